package com.facebook.ads.internal.n;

import android.text.TextUtils;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.ab;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.Iterator;
import java.util.Set;

/**
 * Load listener for a native ad manager. It pre-caches only the asset kinds present in the allowed
 * set, then forwards results to this$0.i.
 */
class e$1 extends com.facebook.ads.internal.adapters.a {
    final /* synthetic */ e this$0;
    final /* synthetic */ Set val$a;

    e$1(e outer, Set allowed) {
        this.this$0 = outer;
        this.val$a = allowed;
    }

    @Override
    public void b() {
        // Impressions are recorded per native ad, so this path must never be reached.
        throw new IllegalStateException("Native ads manager their own impressions.");
    }

    @Override
    public void a(AdAdapter adAdapter) {
        if (this.this$0.k != null) {
            this.this$0.k.b();
        }

    }

    @Override
    public void a(ab nativeAdDataModel) {
        // Load latency is logged before the null check, so it is reported even when no model
        // arrives.
        com.facebook.ads.internal.j.b.a(com.facebook.ads.internal.j.a.a(com.facebook.ads.internal.j.a.b.a, AdPlacementType.NATIVE.toString(), System.currentTimeMillis() - this.this$0.B, null));
        if (nativeAdDataModel != null) {
            if (this.val$a.contains(d.b) && nativeAdDataModel.l() != null) {
                this.this$0.h.a(nativeAdDataModel.l().a(), nativeAdDataModel.l().c(), nativeAdDataModel.l().b());
            }

            // Images of child ads in B() are also cached, but only when d.c is allowed.
            if (this.val$a.contains(d.c)) {
                if (nativeAdDataModel.m() != null) {
                    this.this$0.h.a(nativeAdDataModel.m().a(), nativeAdDataModel.m().c(), nativeAdDataModel.m().b());
                }

                if (nativeAdDataModel.B() != null) {
                    Iterator iterator = nativeAdDataModel.B().iterator();

                    while(iterator.hasNext()) {
                        e cnc = (e) iterator.next();
                        if (cnc.j() != null) {
                            this.this$0.h.a(cnc.j().a(), cnc.j().c(), cnc.j().b());
                        }
                    }
                }
            }

            if (this.val$a.contains(d.d) && !TextUtils.isEmpty(nativeAdDataModel.x())) {
                this.this$0.h.a(nativeAdDataModel.x());
            }

            // Registered after all cache requests, so its callback follows queueing of every
            // asset.
            this.this$0.h.a(new e$1$1(this, nativeAdDataModel));
            if (this.this$0.i != null && nativeAdDataModel.B() != null) {
                e$1$2 listener = new e$1$2(this);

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
        if (this.this$0.i != null) {
            this.this$0.i.a(adError);
        }

    }

    @Override
    public void a() {
        if (this.this$0.i != null) {
            this.this$0.i.b();
        }

    }
}
