package com.facebook.ads.internal.view.e.b;

import com.facebook.ads.internal.j.d;

/** Posted by the video view when its video's size is known or changes. */
public class p extends d {
    private final int a;
    private final int b;

    /**
     * These come from the player's size callback, which can report zero before the size is known.
     */
    public p(int width, int height) {
        a = width;
        b = height;
    }

    public int a() {
        return a;
    }

    public int b() {
        return b;
    }
}
