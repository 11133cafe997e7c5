package com.facebook.ads.internal.n;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.ab;

import java.util.ArrayList;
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
        B = System.currentTimeMillis();
        adapter.a(new e$1(this, allowed));
    }

    /** The main image. */
    public g j() {
        return c.m();
    }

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
        D();
        for (View clickView : clickViews) {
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
}
