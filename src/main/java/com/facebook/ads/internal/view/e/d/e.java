package com.facebook.ads.internal.view.e.d;

/**
 * Told by a video player when its state changes and when its video's size is known.
 */
public interface e {
    void a(d state);

    /**
     * Passed straight on from the MediaPlayer's size callback, so either value can be zero.
     */
    void a(int width, int height);
}
