package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.internal.util.web.UrlOpener;

import java.util.HashMap;
import java.util.Map;

/**
 * A click action built by {@link b}: {@link #b()} logs the click to the ad's config, then opens
 * the URI.
 */
public class a {
    private final Context a;
    private final com.facebook.ads.internal.m.c b;
    private final String c;
    private final Uri d;
    private final Map<String, String> e;

    a(Context context, com.facebook.ads.internal.m.c adConfig, String token, Uri uri, Map<String, String> extras) {
        a = context;
        b = adConfig;
        c = token;
        d = uri;
        e = extras;
    }

    /** The click is logged first, so it counts even when no app can open the URI. */
    public void b() {
        Map<String, String> data = new HashMap<>(e);
        data.put("event", "click");
        b.a(c, data);
        UrlOpener.openUrl(new UrlOpener(), a, d, c);
    }
}
