package com.facebook.ads.internal.n;

/**
 * Listener of a native ad's child ads: a click on a child is reported as a click on the parent.
 */
class e$1$2 implements f {
    final /* synthetic */ e$1 this$1;

    e$1$2(e$1 outer) {
        this.this$1 = outer;
    }

    /** Children load with their parent: nothing to report. */
    @Override
    public void a() {
    }

    @Override
    public void a(com.facebook.ads.internal.protocol.a adError) {
    }

    @Override
    public void b() {
        if (this.this$1.this$0.i != null) {
            this.this$1.this$0.i.b();
        }
    }
}
