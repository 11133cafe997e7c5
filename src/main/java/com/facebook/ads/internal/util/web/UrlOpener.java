package com.facebook.ads.internal.util.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.safedk.android.internal.partials.FacebookAudienceNetworkCameraBridge;

/**
 * Opens a link of an ad in the app that shows it (the browser for web links).
 */
public class UrlOpener {
    /** The token names the ad the link belongs to; the link opens the same for every ad. */
    public static void openUrl(UrlOpener opener, Context context, Uri uri, String token) {
        opener.open(context, uri);
    }

    /** A new task, as the context may be no Activity. */
    private void open(Context context, Uri uri) {
        // ACTION_VIEW lets the system choose the handling app by the URI's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is started through the bridge class rather than context.startActivity.
        FacebookAudienceNetworkCameraBridge.activityStartActivity(context, intent);
    }
}
