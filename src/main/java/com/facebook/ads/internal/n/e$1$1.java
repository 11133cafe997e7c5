package com.facebook.ads.internal.n;

import com.facebook.ads.internal.adapters.ab;

/**
 * Told when a native ad's assets are cached: keeps the loaded data and reports the ad loaded.
 */
class e$1$1 implements com.facebook.ads.internal.d.a {
    final /* synthetic */ e$1 this$1;
    final /* synthetic */ ab val$nativeAdDataModel;

    e$1$1(e$1 outer, ab nativeAdDataModel) {
        this.this$1 = outer;
        this.val$nativeAdDataModel = nativeAdDataModel;
    }

    @Override
    public void a() {
        this.this$1.this$0.c = this.val$nativeAdDataModel;
        if (this.this$1.this$0.i != null) {
            this.this$1.this$0.i.a();
        }
    }
}
