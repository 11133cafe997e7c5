// Stand-in for the SafeDK monitoring SDK (not available): records the creatives' resources and
// passes each web view response through unchanged.
package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;
import android.webkit.WebResourceResponse;

public class CreativeInfoManager {
    public static void onResourceLoaded(String sdk, String url) {
        Log.d("SafeDK", sdk + " resource " + url);
    }

    public static WebResourceResponse onWebViewResponse(String sdk, String url, WebResourceResponse response) {
        onResourceLoaded(sdk, url);
        return response;
    }
}
