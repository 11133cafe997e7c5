/*
 * Builds a template a for each value of i and checks the layout that results: the container's
 * height, where the ad-choices and media views sit, the action row's height and contents, and
 * which views report taps to the ad's f listener. Each pass creates a fresh ad, click counter and
 * views, so nothing carries over between heights. After template.a(), a tap on the call-to-action
 * no longer counts.
 */
package com.facebook.ads.internal.n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.adapters.ab;
import com.facebook.ads.internal.view.component.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NativeTemplateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachHeightLaysItsPartsAndHandsMediaIconAndCtaToTheAd() {
        // Density 1 under Robolectric: dp are pixels. Action heights: 100 and 120 alone, 300 - 180, (400 - 180) / 2.
        final int[] actionHeights = {100, 120, 120, 110};
        // The first height gets an ad without an icon.
        for (i type : i.values()) {
            // Title, body and call-to-action text stay the same for every height, so only the type
            // and the icon vary.
            final e ad = new e(context, new ab("Title", "Body", "Install", type == i.a ? null : new g("", 50, 50), null, null, null));
            final AtomicInteger clicks = new AtomicInteger();
            ad.a(new f() {
                public void a() {
                }

                public void a(com.facebook.ads.internal.protocol.a adError) {
                }

                public void b() {
                    clicks.incrementAndGet();
                }
            });
            final RelativeLayout container = new RelativeLayout(context);
            final RelativeLayout adChoices = new RelativeLayout(context);
            // Fixed 20x20 params; the test expects this view to end up as the frame's second
            // child, after the column.
            adChoices.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
            final RelativeLayout media = new RelativeLayout(context);
            final a template = new a(context, ad, container, adChoices, media, type, new h(Color.WHITE, Color.BLACK, Color.BLUE));

            // The height comes from type.b() and is set on the container while the template is
            // being built.
            assertEquals(type.b(), container.getLayoutParams().height);
            final ViewGroup frame = (ViewGroup) container.getChildAt(0);
            assertSame(adChoices, frame.getChildAt(1));
            // Measured with 1000 px offered and the type's exact height; the frame is expected to
            // take only 375 px of that width.
            container.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(type.b(), View.MeasureSpec.EXACTLY));
            assertEquals(375, frame.getMeasuredWidth());

            // Expected column child counts: 1 for i.a and i.b (action row only), 2 for i.c (media
            // holder, action row), 3 for i.d (an h component first, then media holder and action
            // row).
            final LinearLayout column = (LinearLayout) frame.getChildAt(0);
            final boolean hasMedia = type == i.c || type == i.d;
            assertEquals(type == i.d ? 3 : hasMedia ? 2 : 1, column.getChildCount());
            if (type == i.d) {
                assertTrue(column.getChildAt(0) instanceof com.facebook.ads.internal.view.component.h);
            }
            if (hasMedia) {
                // media is expected inside a holder placed just before the action row, not as a
                // direct child of the column.
                assertSame(media, ((ViewGroup) column.getChildAt(column.getChildCount() - 2)).getChildAt(0));
            }
            final c action = (c) column.getChildAt(column.getChildCount() - 1);
            // The expected heights are indexed by ordinal, so the declaration order of i must
            // match actionHeights.
            assertEquals(actionHeights[type.ordinal()], action.getLayoutParams().height);
            // The body shows in the action row for 120 and 300 only (in the header for 400).
            assertEquals(type == i.b || type == i.c ? 2 : 1, ((ViewGroup) action.getChildAt(1)).getChildCount());

            // Only the handed views report taps; the media view only where it is shown.
            media.performClick();
            action.getIconView().performClick();
            action.getCallToActionView().performClick();
            assertEquals(hasMedia ? 3 : 2, clicks.get());
            // The same call-to-action tap after a() leaves the count unchanged, so the test
            // expects a() to detach click reporting.
            template.a();
            action.getCallToActionView().performClick();
            assertEquals(hasMedia ? 3 : 2, clicks.get());
        }
    }
}
