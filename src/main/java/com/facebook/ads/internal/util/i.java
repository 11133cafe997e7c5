package com.facebook.ads.internal.util;

import android.view.View;

/**
 * The part a view plays in an ad layout, kept as the view's tag so tools and tests can find it.
 */
public enum i {
    /** An image of the ad's media. */
    n;

    /** Tags the view with its part. */
    public static void a(View view, i part) {
        // This replaces any tag the view held before, so the tag cannot be used for anything else.
        view.setTag(part);
    }
}
