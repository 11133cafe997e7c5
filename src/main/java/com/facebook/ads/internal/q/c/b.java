package com.facebook.ads.internal.q.c;

import android.webkit.WebView;

import com.facebook.ads.internal.util.v;

/**
 * What the ad web views do to a WebView when it is set up and before it is destroyed.
 */
public class b {
    /** Takes the WebView out of its parent: the platform wants it detached before destroy(). */
    public static void a(WebView webView) {
        v.b(webView);
    }

    /** Removes the JavaScript interfaces that older platforms expose to every page. */
    public static void b(WebView webView) {
        // A removal takes effect from the next page load, so this must run before content is
        // loaded.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
