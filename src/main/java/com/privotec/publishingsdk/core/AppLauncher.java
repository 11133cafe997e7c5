package com.privotec.publishingsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a promoted app's link. */
public class AppLauncher {

    /** Opens link, or when it is null the app's page for bundleId in the given store. */
    public void OpenAppImpl(String store, String bundleId, String link, Activity activity) {
        String url = link != null ? link
                : ("amazon".equals(store) ? "amzn://apps/android?p=" : "market://details?id=") + bundleId;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
