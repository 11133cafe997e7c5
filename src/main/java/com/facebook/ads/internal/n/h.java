package com.facebook.ads.internal.n;

/**
 * Colours of a native ad template: background, text and call-to-action button.
 */
public class h {
    private final int a;
    private final int e;
    private final int f;

    /**
     * Packed ARGB ints; b(), c() and d() return them in constructor order.
     */
    public h(int backgroundColor, int textColor, int buttonColor) {
        a = backgroundColor;
        e = textColor;
        f = buttonColor;
    }

    public int b() {
        return a;
    }

    public int c() {
        return e;
    }

    public int d() {
        return f;
    }
}
