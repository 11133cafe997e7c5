package com.facebook.ads.internal.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen density and small view helpers shared by the ad layouts.
 */
public class v {
    /** The screen's display metrics. */
    public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();

    /** The screen's density factor: pixels per density-independent pixel. */
    public static final float b = a.density;

    /** Density-independent pixels to pixels. */
    public static int a(int dp) {
        // This truncates rather than rounds. For example, 12 dp at density 1.5 gives 18 px, and 5
        // dp at 1.5 gives 7 px (7.5 cut down).
        return (int) (dp * b);
    }

    /** Gives the view a fresh id, so layout rules can anchor other views to it. */
    public static void a(View view) {
        // View.generateViewId needs API 17 or later.
        view.setId(View.generateViewId());
    }

    /** Sets the view's background drawable. */
    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Detaches the view from its parent, if it has one. */
    public static void b(View view) {
        // A parent that is some other ViewParent, or no parent at all, leaves the view where it
        // is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
