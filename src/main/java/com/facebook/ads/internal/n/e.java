package com.facebook.ads.internal.n;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.ab;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A native ad: loads its data through an adapter, caching the allowed assets first, and takes
 * the views that show it, so that a tap on one of them is reported as a click.
 */
public class e {
    final com.facebook.ads.internal.d.b h;
    f i;
    AdAdapter k;
    /** When the load started. */
    long B;
    /** The loaded data. */
    ab c;
    private final List<View> a = new ArrayList<View>();

    /** The data is null for an ad still to load, given for a child ad. */
    public e(Context context, ab data) {
        h = new com.facebook.ads.internal.d.b(context);
        c = data;
    }

    public void a(f listener) {
        i = listener;
    }

    /** Loads the ad through the adapter; only assets of the allowed kinds are cached. */
    public void a(AdAdapter adapter, Set<d> allowed) {
        k = adapter;
        // Start time for the load-duration entry logged when the data arrives.
        B = System.currentTimeMillis();
        // A new listener per load, holding this load's allowed kinds.
        adapter.a(new LoadListener(allowed));
    }

    /** The main image. */
    public g j() {
        // These getters dereference c, which is null for an ad still to load until its assets are
        // cached.
        return c.m();
    }

    /**
     * The image that is cached under kind d.b.
     */
    public g l() {
        return c.l();
    }

    /** The title. */
    public String n() {
        return c.n();
    }

    /** The body text. */
    public String o() {
        return c.o();
    }

    /** The call-to-action text. */
    public String p() {
        return c.p();
    }

    /** Takes the views showing the ad (within the given one): a tap on any of them is a click. */
    public void a(View view, List<View> clickViews) {
        // Views from an earlier call are released first, so a view left out of the new list stops
        // reporting clicks.
        D();
        for (View clickView : clickViews) {
            // Replaces any click listener the view already had; D() later sets it to null, not
            // back to the old one.
            clickView.setOnClickListener(v -> {
                if (i != null) {
                    i.b();
                }
            });
            a.add(clickView);
        }
    }

    /** Releases the views taken by a(View, List). */
    public void D() {
        for (View clickView : a) {
            clickView.setOnClickListener(null);
        }
        a.clear();
    }

    /**
     * Load listener for a native ad manager. It pre-caches only the asset kinds present in the
     * allowed set, then forwards results to the ad's listener i.
     */
    private class LoadListener extends com.facebook.ads.internal.adapters.a {
        private final Set<d> allowed;

        LoadListener(Set<d> allowed) {
            this.allowed = allowed;
        }

        @Override
        public void b() {
            // Impressions are recorded per native ad, so this path must never be reached.
            throw new IllegalStateException("Native ads manager their own impressions.");
        }

        @Override
        public void a(AdAdapter adAdapter) {
            if (k != null) {
                k.b();
            }

        }

        @Override
        public void a(ab nativeAdDataModel) {
            // Load latency is logged before the null check, so it is reported even when no model
            // arrives.
            com.facebook.ads.internal.j.b.a(com.facebook.ads.internal.j.a.a(com.facebook.ads.internal.j.a.b.a, AdPlacementType.NATIVE.toString(), System.currentTimeMillis() - B, null));
            if (nativeAdDataModel != null) {
                // Each kind is checked on its own; an empty allowed set requests no caching, but
                // the listener below is still registered.
                if (allowed.contains(d.b) && nativeAdDataModel.l() != null) {
                    h.a(nativeAdDataModel.l().a(), nativeAdDataModel.l().c(), nativeAdDataModel.l().b());
                }

                // Images of child ads in B() are also cached, but only when d.c is allowed.
                if (allowed.contains(d.c)) {
                    if (nativeAdDataModel.m() != null) {
                        h.a(nativeAdDataModel.m().a(), nativeAdDataModel.m().c(), nativeAdDataModel.m().b());
                    }

                    if (nativeAdDataModel.B() != null) {
                        Iterator iterator = nativeAdDataModel.B().iterator();

                        while(iterator.hasNext()) {
                            // The cast requires B() to hold only e instances; any other element
                            // throws ClassCastException.
                            e childAd = (e) iterator.next();
                            if (childAd.j() != null) {
                                h.a(childAd.j().a(), childAd.j().c(), childAd.j().b());
                            }
                        }
                    }
                }

                // TextUtils.isEmpty treats null and "" alike, so no video is requested for either.
                if (allowed.contains(d.d) && !TextUtils.isEmpty(nativeAdDataModel.x())) {
                    h.a(nativeAdDataModel.x());
                }

                // Registered after all cache requests, so its callback follows queueing of every
                // asset.
                h.a(new AssetsCachedListener(nativeAdDataModel));
                // Children get a listener only if this ad has one when the data arrives; a
                // listener set later does not reach them.
                if (i != null && nativeAdDataModel.B() != null) {
                    ChildAdListener listener = new ChildAdListener();

                    e child;
                    // The same listener object is attached to every child ad.
                    for(Iterator iterator = nativeAdDataModel.B().iterator(); iterator.hasNext(); child.a(listener)) {
                        child = (e) iterator.next();
                    }
                }

            }
        }

        @Override
        public void a(com.facebook.ads.internal.protocol.a adError) {
            if (i != null) {
                // A failed load logs no duration entry; only a successful data callback logs one.
                i.a(adError);
            }

        }

        @Override
        public void a() {
            // The adapter's a() is reported to the ad's listener as a click.
            if (i != null) {
                i.b();
            }

        }
    }

    /**
     * Told when a native ad's assets are cached: keeps the loaded data and reports the ad loaded.
     */
    private class AssetsCachedListener implements com.facebook.ads.internal.d.a {
        private final ab nativeAdDataModel;

        AssetsCachedListener(ab nativeAdDataModel) {
            this.nativeAdDataModel = nativeAdDataModel;
        }

        @Override
        public void a() {
            // The data is set before the callback, so the listener can already use the getters
            // inside it.
            c = nativeAdDataModel;
            if (i != null) {
                i.a();
            }
        }
    }

    /**
     * Listener of a native ad's child ads: a click on a child is reported as a click on the parent.
     */
    private class ChildAdListener implements f {
        /** Children load with their parent: nothing to report. */
        @Override
        public void a() {
        }

        /**
         * Child errors are not passed on.
         */
        @Override
        public void a(com.facebook.ads.internal.protocol.a adError) {
        }

        @Override
        public void b() {
            // i is read at click time, so the parent's current listener gets the click.
            if (i != null) {
                i.b();
            }
        }
    }
}
