package com.facebook.ads.internal.view.e.a;

/**
 * Why a video started: a, by itself (autoplay); b, on the user's tap.
 */
public enum a {
    /**
     * Autoplay. Each start request stores its reason, and getStartReason returns the latest one.
     */
    a,
    b
}
