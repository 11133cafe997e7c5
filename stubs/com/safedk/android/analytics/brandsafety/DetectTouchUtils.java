// Stand-in for the SafeDK monitoring SDK (not available): records the touches on ad web views.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class DetectTouchUtils {
    public static void webViewOnTouch(WebView webView, MotionEvent event) {
        Log.d("SafeDK", "web view touch " + MotionEvent.actionToString(event.getAction()));
    }
}
