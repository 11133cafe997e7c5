package com.facebook.ads.internal.view.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows what a BrowserView's page tells about itself: its console logs, its load progress and
 * when the page has become ready.
 */
class ViewabilityTracker {
    private final BrowserView browserView;

    /**
     * Grows by one entry per console message and is never trimmed here.
     */
    final List<String> consoleLogs = new ArrayList<String>();

    /** The page's load progress at the last report, 0 to 100. */
    int progress;

    boolean ready;

    /** As given with the last ready signal; false when the page's own milestones made it ready. */
    boolean readyByTimeout;

    ViewabilityTracker(BrowserView browserView) {
        this.browserView = browserView;
    }

    void onConsoleLog(String message) {
        consoleLogs.add(message);
    }

    void onProgress() {
        // Reads the view's current progress, so the value is whatever the view holds at the moment
        // of the call.
        progress = browserView.getProgress();
    }

    void setReady(boolean byTimeout) {
        // ready is never set back to false here. A later call only replaces readyByTimeout.
        ready = true;
        readyByTimeout = byTimeout;
    }
}
