package com.facebook.ads.internal.q.c;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * What the ad web views do to a WebView when it is set up and before it is destroyed.
 */
public class b {
    /** Takes the WebView out of its parent: the platform wants it detached before destroy(). */
    public static void a(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    /** Removes the JavaScript interfaces that older platforms expose to every page. */
    public static void b(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
