package com.facebook.ads.internal.adapters;

/**
 * The ad's texts and links as its info bar shows them.
 */
public class ad {
    private final String a;
    private final String c;
    private final String d;
    private final String e;
    private final String h;
    private final String j;

    /**
     * The argument order differs from the field letters: callToAction lands in e and clickUrl in
     * h, read back by q() and p().
     */
    public ad(String title, String subtitle, String iconUrl, String callToAction, String clickUrl, String token) {
        a = title;
        c = subtitle;
        d = iconUrl;
        e = callToAction;
        h = clickUrl;
        j = token;
    }

    /** The token that the ad's events are logged under. */
    public String b() {
        return j;
    }

    /** The title. */
    public String f() {
        return a;
    }

    /** The subtitle. */
    public String g() {
        return c;
    }

    /** The icon's URL. */
    public String i() {
        return d;
    }

    /** The URL that a click on the call to action opens. */
    public String p() {
        return h;
    }

    /** The call-to-action text. */
    public String q() {
        return e;
    }
}
