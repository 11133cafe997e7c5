package com.facebook.ads.internal.view.e.b;

/**
 * The video ad's events, each with the broadcast action its screen sends for it.
 */
public enum z {
    /** A click on the ad's call to action. */
    e("com.facebook.ads.video.clicked");

    /**
     * The broadcast action string. A receiver matches it only by the exact same text.
     */
    private final String f;

    z(String action) {
        f = action;
    }

    /** The broadcast action. */
    public String a() {
        return f;
    }
}
