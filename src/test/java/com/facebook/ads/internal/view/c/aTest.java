/*
 * Builds an activity, subscribes a listener for one event class on a video view's event bus, and
 * then clicks the button under test. The button is given a landing URL, a label, a colour, that
 * view, a reporting callback and a token. The assertions fix an order: the bus listener's entry
 * comes before the callback's, and a VIEW intent for the landing URL is started afterwards.
 */
package com.facebook.ads.internal.view.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.view.e.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    @Test
    public void aTapPostsTheClickEventThenRunsTheClickAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoView video = new VideoView(activity);
        final List<String> log = new ArrayList<>();
        // The anonymous subscriber names its event class through a() and receives events through
        // a(event). It logs a plain marker so its place relative to the callback can be checked.
        video.getEventBus().a(new f<com.facebook.ads.internal.view.e.b.a>() {
            @Override
            public Class<com.facebook.ads.internal.view.e.b.a> a() {
                return com.facebook.ads.internal.view.e.b.a.class;
            }

            @Override
            public void a(com.facebook.ads.internal.view.e.b.a event) {
                log.add("event");
            }
        });
        // The callback logs the token it receives followed by the data map's "event" value, so
        // "app-1 click" means the token passed here and an event value of click.
        a button = new a(activity, "https://ad.test/land", "Install", Color.BLUE, video,
                (token, data) -> log.add(token + " " + data.get("event")), "app-1");

        button.performClick();

        // The list's order is what is asserted: one bus entry first, then exactly one callback
        // entry.
        assertEquals("[event, app-1 click]", log.toString());
        // getNextStartedActivity returns null if the click started nothing, and the getAction call
        // below would then throw.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://ad.test/land"), opened.getData());
    }
}
