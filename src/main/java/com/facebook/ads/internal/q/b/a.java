package com.facebook.ads.internal.q.b;

import android.graphics.Bitmap;

/**
 * Makes a new bitmap from a source bitmap and a strength (the blur radius for d).
 */
public interface a {
    /**
     * d returns a new bitmap and never writes to the source.
     */
    Bitmap a(Bitmap source, int radius);
}
