package com.facebook.ads.internal.n;

/**
 * An image of a native ad: its URL and size in pixels.
 */
public class g {
    private final String a;
    private final int b;
    private final int c;

    /**
     * Arguments are width then height, but b holds the height and c the width, as b() and c()
     * return them.
     */
    public g(String url, int width, int height) {
        a = url;
        b = height;
        c = width;
    }

    public String a() {
        return a;
    }

    /** The height. */
    public int b() {
        return b;
    }

    /** The width. */
    public int c() {
        return c;
    }
}
