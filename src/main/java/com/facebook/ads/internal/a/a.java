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
    private final Context context;
    private final com.facebook.ads.internal.m.c adConfig;
    private final String token;
    private final Uri uri;
    private final Map<String, String> extras;

    a(Context context, com.facebook.ads.internal.m.c adConfig, String token, Uri uri, Map<String, String> extras) {
        this.context = context;
        this.adConfig = adConfig;
        this.token = token;
        this.uri = uri;
        this.extras = extras;
    }

    /** The click is logged first, so it counts even when no app can open the URI. */
    public void b() {
        // Copied so the "event" key added next stays out of the caller's map; an extras entry
        // named "event" is replaced by "click".
        Map<String, String> data = new HashMap<>(extras);
        data.put("event", "click");
        adConfig.a(token, data);
        // Opened under the same token the click was just logged with.
        UrlOpener.openUrl(new UrlOpener(), context, uri, token);
    }
}
