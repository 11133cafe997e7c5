package com.facebook.ads.internal.n;

/**
 * Heights of the native ad template, in dp.
 */
public enum i {
    /**
     * Heights grow from a to d; b() returns dp, not pixels.
     */
    a(100),
    b(120),
    c(300),
    d(400);

    private final int e;

    i(int height) {
        e = height;
    }

    public int b() {
        return e;
    }
}
