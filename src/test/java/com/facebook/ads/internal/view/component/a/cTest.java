/*
 * Calls the static c.a with landscape, wide portrait and tall portrait inputs, and checks which
 * concrete type comes back and the orientation of its text container's parent. The first call also
 * passes a progress view, whose bar colour is read afterwards. The stacked case is given a 2:1
 * ratio through a(...), and the test checks the height this sets on the media view that was passed
 * in.
 */
package com.facebook.ads.internal.view.component.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.view.adchoices.o;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class cTest {

    /** Robolectric's default screen is a tall portrait one, 320 x 470 px. */
    @Test
    public void picksTheOverlayInLandscapeOrWhenTheVideoLeavesNoRoomElseTheStackedLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        j portrait = new j(Color.BLUE, Color.RED, Color.BLACK, Color.GRAY);
        j landscape = new j(Color.GREEN, Color.YELLOW, Color.BLACK, Color.GRAY);
        // The casts below require this view's first child to be a ProgressBar whose progress
        // drawable is a LayerDrawable.
        o progress = new o(activity);

        // Only this call passes the two trailing arguments, the progress view and null, so it uses
        // a longer overload of c.a than the others. Landscape at 1920 x 1080 must give type a with
        // a horizontal parent.
        b overlay = c.a(activity, (t, d) -> { }, e -> { }, new View(activity), portrait, landscape,
                0, Configuration.ORIENTATION_LANDSCAPE, 1920, 1080, progress, null);
        assertTrue(overlay instanceof a);
        assertEquals(LinearLayout.HORIZONTAL,
                ((LinearLayout) overlay.getTextContainer().getParent()).getOrientation());
        LayerDrawable bar = (LayerDrawable) ((ProgressBar) progress.getChildAt(0)).getProgressDrawable();
        ScaleDrawable done = (ScaleDrawable) bar.findDrawableByLayerId(android.R.id.progress);
        // 0x80FFFF00 is Color.YELLOW, the second colour of the landscape set, with alpha 0x80. The
        // value pins both which set was used and the alpha applied.
        assertEquals(0x80FFFF00, ((ColorDrawable) done.getDrawable()).getColor());

        View media = new View(activity);
        b stacked = c.a(activity, (t, d) -> { }, e -> { }, media, portrait, landscape,
                0, Configuration.ORIENTATION_PORTRAIT, 1920, 1080);
        assertTrue(stacked instanceof d);
        // A 2:1 video across the screen width less both margins is half that width high.
        stacked.a("Title", null, "Install", null, "token", 2.0);
        // The expected value uses integer division, so an odd width left after the two margins
        // loses its half pixel.
        assertEquals((320 - 2 * b.a) / 2, media.getLayoutParams().height);
        // Same portrait orientation but 1080 x 1920 instead of 1920 x 1080: type a comes back
        // here, with a vertical parent rather than a horizontal one.
        b tall = c.a(activity, (t, d) -> { }, e -> { }, new View(activity), portrait, landscape,
                0, Configuration.ORIENTATION_PORTRAIT, 1080, 1920);
        assertTrue(tall instanceof a);
        assertEquals(LinearLayout.VERTICAL,
                ((LinearLayout) tall.getTextContainer().getParent()).getOrientation());
    }
}
