package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.n.e;
import com.facebook.ads.internal.n.g;

import java.util.List;

/**
 * A native ad's data as its adapter loaded it: texts, icon and image, video URL and child ads.
 */
public class ab {
    private final String a;
    private final String b;
    private final String c;
    private final g d;
    private final g f;
    private final String h;
    private final List<e> i;

    /**
     * No argument is checked, so nulls reach the getters as given. The children list is held as
     * passed, so later changes to it show through B().
     */
    public ab(String title, String body, String callToAction, g icon, g image, String videoUrl, List<e> children) {
        a = title;
        b = body;
        c = callToAction;
        d = icon;
        f = image;
        h = videoUrl;
        i = children;
    }

    /** The icon, or null. */
    public g l() {
        return d;
    }

    /** The main image, or null. */
    public g m() {
        return f;
    }

    /** The title. */
    public String n() {
        return a;
    }

    /** The body text. */
    public String o() {
        return b;
    }

    /** The call-to-action text. */
    public String p() {
        return c;
    }

    /** The video URL, or null. */
    public String x() {
        return h;
    }

    /** The child ads (a carousel's cards), or null. */
    public List<e> B() {
        return i;
    }
}
