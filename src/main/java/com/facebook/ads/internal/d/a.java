package com.facebook.ads.internal.d;

/**
 * Told by the asset cache (b) when its queued assets have been fetched.
 */
public interface a {
    /**
     * Called on the main thread once every queued asset was tried, failed ones included.
     */
    void a();
}
