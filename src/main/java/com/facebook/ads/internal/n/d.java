package com.facebook.ads.internal.n;

/**
 * Kinds of a native ad's assets that may be cached before the ad is reported loaded.
 */
public enum d {
    /** The icon. */
    b,
    /** The main image, and the images of the child ads. */
    c,
    /** The video. */
    d
}
