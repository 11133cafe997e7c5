package com.facebook.ads.internal.view.image;

/**
 * Told by ImageLoadTask when a load has been delivered to its view.
 */
public interface e {
    /**
     * Called after delivery. Nothing about success or failure is passed.
     */
    void a();
}
