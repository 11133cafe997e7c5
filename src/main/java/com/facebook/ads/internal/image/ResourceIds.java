package com.facebook.ads.internal.image;

import android.graphics.Color;

/**
 * The ad SDK's built-in icons. Their art is missing: each is a placeholder, one solid shape in a
 * colour of its own.
 */
public enum ResourceIds {
    CLOSE_ICON(Color.RED, false),
    BROWSER_ICON(Color.BLUE, true),
    CHROME_ICON(Color.GREEN, true),
    PADLOCK_ICON(Color.DKGRAY, false),
    AD_CHOICES_ICON(Color.CYAN, false),
    SOUND_ON(Color.MAGENTA, true),
    SOUND_OFF(Color.YELLOW, false);

    /**
     * Colour as a packed ARGB int from android.graphics.Color; both fields are package-private, so
     * only this package reads them.
     */
    final int color;
    final boolean circle;

    ResourceIds(int color, boolean circle) {
        this.color = color;
        this.circle = circle;
    }
}
