/*
 * Builds the bar under test with 64, a colour set, a reporting callback, a string callback and two
 * flags, gives it an ad record, and checks its layout in each orientation. texts collects visible
 * TextView strings depth-first, so the expected list fixes their order as well as their content.
 * After switching to landscape, the test clicks the action child and expects a logged event, a
 * reporting entry and a VIEW intent for the ad's URL.
 */
package com.facebook.ads.internal.view.d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.adapters.ad;
import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.view.e.b.z;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    /**
     * Visits a view before its children, in child-index order. Visibility is checked only on
     * TextViews themselves, so the children of a hidden ViewGroup are still visited.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                texts(((ViewGroup) view).getChildAt(k), out);
            }
        }
    }

    @Test
    public void showsTheAdsTextsAndLaysOutByOrientation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> log = new ArrayList<>();
        a bar = new a(activity, 64, new j(Color.BLUE, Color.GREEN, Color.BLACK, Color.GRAY),
                (token, data) -> log.add(token + " " + data.get("event")), log::add, true, false);
        // The expected visible texts further down are the first, second and fourth strings of this
        // record; the null field adds none, and the URL and token are never shown.
        bar.setInfo(new ad("Title", "site.test", null, "Install", "https://ad.test/go", "tok"));

        bar.a(Configuration.ORIENTATION_PORTRAIT);
        bar.a();
        // Both children are captured once, in portrait, and reused by the landscape checks. Those
        // checks therefore need the same two views to survive the orientation change, which the
        // child count of 2 also checks.
        View content = bar.getChildAt(0);
        View action = bar.getChildAt(1);
        assertEquals(LinearLayout.VERTICAL, bar.getOrientation());
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, action.getLayoutParams().width);
        assertEquals(View.VISIBLE, action.getVisibility());
        List<String> shown = new ArrayList<>();
        texts(bar, shown);
        assertEquals("[Title, site.test, Install]", shown.toString());

        bar.a(Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(LinearLayout.HORIZONTAL, bar.getOrientation());
        assertEquals(2, bar.getChildCount());
        // In a horizontal LinearLayout a width of 0 leaves the child's width to its layout weight,
        // while the action keeps wrap_content.
        assertEquals(0, content.getLayoutParams().width);
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, action.getLayoutParams().width);

        action.performClick();
        // The string callback's entry, z.e.a(), must come first. It is followed by the reporting
        // entry, built from the ad's last field and the event value click.
        assertEquals("[" + z.e.a() + ", tok click]", log.toString());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://ad.test/go"), opened.getData());
    }
}
