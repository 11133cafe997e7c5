package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Builds the action that a click on an ad runs for a URI; the caller runs it with {@link a#b()}.
 */
public class b {
    /** The token is the ad's log surface the click is logged under, the extras go into that log. */
    public static a a(Context context, com.facebook.ads.internal.m.c adConfig, String token, Uri uri,
            Map<String, String> extras) {
        // Only builds the action; nothing is logged or opened until the caller runs a.b().
        return new a(context, adConfig, token, uri, extras);
    }
}
