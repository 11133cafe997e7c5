package com.facebook.ads.internal.adapters;

/**
 * An ad network adapter: loads one ad and reports to its listener.
 */
public interface AdAdapter {
    /** Loads the ad, reporting to the listener. */
    void a(a listener);

    /** Releases the adapter and its ad. */
    void b();
}
