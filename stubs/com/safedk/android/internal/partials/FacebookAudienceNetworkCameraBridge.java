// Stand-in for the SafeDK monitoring SDK (not available): starts the Activity it wraps.
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

public class FacebookAudienceNetworkCameraBridge {
    public static void activityStartActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
