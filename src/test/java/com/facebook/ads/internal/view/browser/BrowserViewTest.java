/*
 * Exercises BrowserView through the WebViewClient and WebChromeClient it installs, read back from
 * the Robolectric shadow. Callbacks are forwarded to the BrowserListener in order, and console
 * logs reach the viewability tracker. URLs with a scheme other than http or https are opened as
 * started activities. The tracker turns ready on draw once both timings and a scroll range are
 * set.
 */
package com.facebook.ads.internal.view.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void listenerAndTrackerHearWhatTheClientsAreTold() {
        BrowserView view = new BrowserView(activity);
        final List<String> heard = new ArrayList<>();
        view.setListener(new BrowserView.BrowserListener() {
            public void onPageStarted(String url) { heard.add("started " + url); }
            public void onProgressChanged(int progress) { heard.add("progress " + progress); }
            public void onReceivedTitle(String title) { heard.add("title " + title); }
            public void onPageFinished(String url) { heard.add("finished " + url); }
        });
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // The clients are called directly; no page is actually loaded.
        client.onPageStarted(view, "https://a.test/", null);
        chrome.onProgressChanged(view, 40);
        chrome.onReceivedTitle(view, "A");
        // Only the LOG-level message is expected in consoleLogs; the ERROR-level one is dropped.
        chrome.onConsoleMessage(new ConsoleMessage("kept", "", 1, ConsoleMessage.MessageLevel.LOG));
        chrome.onConsoleMessage(new ConsoleMessage("dropped", "", 1, ConsoleMessage.MessageLevel.ERROR));
        client.onPageFinished(view, "https://a.test/");
        assertEquals(Arrays.asList("started https://a.test/", "progress 40", "title A",
                "finished https://a.test/"), heard);
        assertEquals(Arrays.asList("kept"), BrowserView.getViewabilityTracker(view).consoleLogs);

        view.executeJavascript("f()");
        // The script is expected to go through evaluateJavascript, recorded by the shadow as the
        // last one evaluated.
        assertEquals("f()", shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void onlyHttpAndHttpsLoadInPlace() {
        BrowserView view = new BrowserView(activity);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A market URL is taken over and handed to a started activity carrying that URI; an https
        // URL stays in the view and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
        assertEquals(Uri.parse("market://details?id=x"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(client.shouldOverrideUrlLoading(view, "https://a.test/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void trackerIsReadyOnceDomScrollReadyDrawAndLoadFinishAreRecorded() {
        // The range is fixed at 100 so the tracker sees a nonzero scroll range.
        BrowserView view = new BrowserView(activity) {
            @Override
            protected int computeVerticalScrollRange() {
                return 100;
            }
        };
        ViewabilityTracker tracker = BrowserView.getViewabilityTracker(view);
        // The DOM-content and load-finish times alone leave the tracker not ready; the draw that
        // follows marks it ready, and not by timeout.
        view.setDomContentLoadedMs(1);
        view.setLoadFinishMs(2);
        assertFalse(tracker.ready);
        view.onDraw(new Canvas());
        assertTrue(tracker.ready);
        assertFalse(tracker.readyByTimeout);
    }
}
