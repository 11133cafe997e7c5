package com.facebook.ads.internal.n;

/**
 * Told what happens to a native ad.
 */
public interface f {
    /** The ad loaded, its allowed assets cached. */
    void a();

    /** The load failed. */
    void a(com.facebook.ads.internal.protocol.a adError);

    /** The ad was clicked. */
    void b();
}
