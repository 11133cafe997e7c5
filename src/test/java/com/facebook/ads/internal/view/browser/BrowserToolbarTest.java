/*
 * Checks BrowserToolbar in one test: the title and subtitle follow setTitle and setUrl, and the
 * open button fires a VIEW intent for the current URL. about:blank disables that button and hides
 * the subtitle, and the first child calls the listener's onClose. Children are picked by index (0
 * close, 1 TitleSubtitleView, 2 open button), so reordering the toolbar's children breaks the
 * test.
 */
package com.facebook.ads.internal.view.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowserToolbarTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void toolbarFollowsTitleAndUrlAndHandlesTaps() {
        // An activity that resolves VIEW intents for an http URL is registered; with it in place,
        // the open button is expected to be visible right after construction.
        ResolveInfo chrome = new ResolveInfo();
        chrome.activityInfo = new ActivityInfo();
        chrome.activityInfo.packageName = "com.android.chrome";
        chrome.activityInfo.name = "Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com")), chrome);
        BrowserToolbar toolbar = new BrowserToolbar(activity);
        final boolean[] closed = {false};
        toolbar.setListener(new BrowserToolbar.Listener() {
            public void onClose() { closed[0] = true; }
        });
        TitleSubtitleView titles = (TitleSubtitleView) toolbar.getChildAt(1);
        TextView subtitle = (TextView) titles.getChildAt(1);
        View button = toolbar.getChildAt(2);
        assertEquals(View.VISIBLE, button.getVisibility());

        toolbar.setTitle("Page");
        toolbar.setUrl("https://a.test/x");
        assertEquals("Page", ((TextView) titles.getChildAt(0)).getText().toString());
        // The subtitle shows only the host of the URL.
        assertEquals("a.test", subtitle.getText().toString());
        // An https URL gets a start drawable on the subtitle; the http URL below clears it.
        assertNotNull(subtitle.getCompoundDrawablesRelative()[0]);
        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://a.test/x"), intent.getData());
        toolbar.setUrl("http://a.test/");
        assertNull(subtitle.getCompoundDrawablesRelative()[0]);

        // about:blank disables the button and hides the subtitle, so a click then starts nothing.
        toolbar.setUrl("about:blank");
        assertFalse(button.isEnabled());
        assertEquals(View.GONE, subtitle.getVisibility());
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An empty title hides the title view.
        toolbar.setTitle("");
        assertEquals(View.GONE, titles.getChildAt(0).getVisibility());
        toolbar.getChildAt(0).performClick();
        assertTrue(closed[0]);
    }
}
