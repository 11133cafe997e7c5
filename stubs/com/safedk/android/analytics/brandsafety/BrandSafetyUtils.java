// Stand-in for the SafeDK monitoring SDK (not available): records the ad clicks it is shown.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdk) {
        Log.d("SafeDK", sdk + " ad click: " + intent.getData());
    }
}
