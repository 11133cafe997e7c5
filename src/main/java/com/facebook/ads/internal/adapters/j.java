package com.facebook.ads.internal.adapters;

import android.graphics.Color;

/**
 * An ad layout's colours: the call-to-action colour and the text colours, each for a light
 * background or for a dark one (texts laid over the video or over a dark gradient).
 */
public class j {
    private final int a;
    private final int b;
    private final int c;
    private final int d;

    /**
     * Only the accent has a dark variant here; the title and body colours over a dark background
     * are fixed in b() and c().
     */
    public j(int accentOnLight, int accentOnDark, int titleOnLight, int textOnLight) {
        a = accentOnLight;
        b = accentOnDark;
        c = titleOnLight;
        d = textOnLight;
    }

    /** The call-to-action colour. */
    public int a(boolean overDark) {
        return overDark ? b : a;
    }

    /** The title colour; white over a dark background. */
    public int b(boolean overDark) {
        return overDark ? Color.WHITE : c;
    }

    /** The body text colour; a lighter white over a dark background. */
    public int c(boolean overDark) {
        // Alpha 0xCC is 204 of 255, about 80% opaque white.
        return overDark ? 0xCCFFFFFF : d;
    }
}
