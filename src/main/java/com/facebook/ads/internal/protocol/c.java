package com.facebook.ads.internal.protocol;

/**
 * The type of an ad request. By default only b's answers are kept for a while (AdCache).
 */
public enum c {
    /**
     * REQUEST_TYPE sends the constant's name, so renaming one changes the requests.
     */
    a,
    b
}
