// Stand-in for the SafeDK monitoring SDK (not available): performs the network calls it wraps.
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FacebookAudienceNetworkNetworkBridge {
    public static URLConnection urlOpenConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static OutputStream urlConnectionGetOutputStream(HttpURLConnection connection) throws IOException {
        return connection.getOutputStream();
    }

    public static InputStream urlConnectionGetInputStream(HttpURLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /** Only observes the finished page; the client's own callback does the work. */
    public static void webViewOnPageFinished(WebView webView, String url) {
    }
}
