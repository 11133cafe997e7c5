package com.facebook.ads.internal.view;

/**
 * A view of a full-screen ad; it reports to the screen showing it through its listener {@link a}.
 */
public interface FullScreenAdView {

    /** What an ad view tells the screen showing it. */
    interface a {
        /** An event of the ad, named by the broadcast action the screen sends for it. */
        void a(String event);
    }
}
