/*
 * Handles navigation and loading events for one BrowserView. Page start and finish are passed to
 * the view's listener when one is set. Every loaded resource URL and every intercepted response is
 * reported to CreativeInfoManager. Any URL whose scheme is not in BrowserView's allowed set is
 * handed to an ACTION_VIEW intent instead of being loaded in the WebView.
 */
package com.facebook.ads.internal.view.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.FacebookAudienceNetworkCameraBridge;
import com.safedk.android.internal.partials.FacebookAudienceNetworkNetworkBridge;
import com.safedk.android.utils.Logger;

/**
 Handles processing web events from the WebView instance. Allows WebView to handle URI
 intents and emits events back to the listener.
 */
class BrowserWebViewClient extends WebViewClient {
    private final BrowserView browserView;

    BrowserWebViewClient(BrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Every resource URL is reported after the default handling, including images and scripts
        // inside the page.
        CreativeInfoManager.onResourceLoaded("com.facebook.ads", url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/a/f$2;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // The finished page is reported to the network bridge first; the listener is notified
        // afterwards, inside the timed onPageFinishedImpl.
        FacebookAudienceNetworkNetworkBridge.webViewOnPageFinished(webView, url);
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.facebook.ads",
                "Lcom/facebook/ads/internal/view/a/f$2;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        onPageFinishedImpl(webView, url);
        instance.stopMeasure("Lcom/facebook/ads/internal/view/a/f$2;->onPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (BrowserView.getListener(browserView) != null) {
            BrowserView.getListener(browserView).onPageStarted(url);
        }
    }

    public void onPageFinishedImpl(WebView webView, String url) {
        // Default handling runs before the listener sees the finished URL.
        super.onPageFinished(webView, url);
        if (BrowserView.getListener(browserView) != null) {
            BrowserView.getListener(browserView).onPageFinished(url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String urlStr) {
        WebResourceResponse webResourceResponse= super.shouldInterceptRequest(view, urlStr);
        // The WebView uses whatever the manager returns. The default super call returns null,
        // which lets the WebView load the request itself unless the manager supplies a response.
        WebResourceResponse finalResponse = CreativeInfoManager.onWebViewResponse(
                "com.facebook.ads", urlStr, webResourceResponse );
        return finalResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
        // Uri.parse does not validate its input. A relative string such as "page" has a null
        // scheme, which is not in the allowed set, so it is sent to an intent.
        Uri uri = Uri.parse(urlStr);

        if (!BrowserView.getAllowedSchemes().contains(uri.getScheme())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                BrowserWebViewClient.startActivitySafely(browserView.getContext(), intent);
                // True tells the WebView not to load the URL, because another app was asked to
                // handle it.
                return true;
            } catch (ActivityNotFoundException ex) {
                Log.w(BrowserView.getLogTag(), "Activity not found to handle URI.", ex);
                // False lets the WebView try to load the URL itself when no app can handle it.
                return false;
            } catch (Exception ex) {
                Log.e(BrowserView.getLogTag(), "Unknown exception occurred when trying to handle URI.", ex);
                return false;
            }
        }
        // URLs with http and https schemes return false and load inside the WebView.
        return false;
    }

    // Starts the activity after reporting the intent as an ad click.
    public static void startActivitySafely(Context context, Intent intent) {

        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        // A null intent returns before the click is reported or any activity is started.
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, "com.facebook.ads");

        FacebookAudienceNetworkCameraBridge.activityStartActivity(context, intent);
    }

}
