package com.facebook.ads.internal.protocol;

/**
 * The placement type of an ad request. The loader sends the referrer for j and l (AdLoader).
 */
public enum f {
    /**
     * PLACEMENT_TYPE sends name(), so renaming a constant changes the requests.
     */
    a,
    j,
    l
}
