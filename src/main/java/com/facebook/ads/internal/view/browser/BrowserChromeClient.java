/*
 * Forwards a WebView's chrome events to the BrowserView that owns it. Console messages at LOG
 * level that have text go to the view's viewability tracker. Each progress change goes to the
 * tracker and, with titles, to the listener when one is set. Both are looked up through
 * BrowserView's static accessors on every event, so a listener set after this client is created is
 * still reached.
 */
package com.facebook.ads.internal.view.browser;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 Handles processing console logs from the WebView instance. This must be added to the WebView
 class to receive console log messages.
 */
class BrowserChromeClient extends WebChromeClient {
    private final BrowserView browserView;

    BrowserChromeClient(BrowserView browserView) {
        this.browserView = browserView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        // Only LOG-level messages with text are passed on; empty messages and other levels are
        // dropped.
        if (!TextUtils.isEmpty(message) &&
                consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            BrowserView.getViewabilityTracker(browserView).onConsoleLog(message);
        }
        // Returning true reports every message as handled, including dropped ones, so the WebView
        // does not write it to its default console log.
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // The tracker is told of every progress step, whatever its value; only the listener
        // receives the number.
        BrowserView.getViewabilityTracker(browserView).onProgress();
        // The listener is optional and may be null until setListener is called.
        if (BrowserView.getListener(browserView) != null) {
            BrowserView.getListener(browserView).onProgressChanged(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (BrowserView.getListener(browserView) != null) {
            BrowserView.getListener(browserView).onReceivedTitle(title);
        }
    }
}
