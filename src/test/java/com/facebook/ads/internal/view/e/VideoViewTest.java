/*
 * Drives the video view with Robolectric's MediaPlayer shadow and the main looper. video registers
 * a fake file's length with the shadow, and play advances the looper clock. A test therefore sets
 * a URI, starts playback through a(...), and then moves time forward so that posted events run.
 * record subscribes to one event class and logs its simple name, turning the events list into an
 * ordered record of what the view posted. The two static helpers are also imported by other test
 * classes here.
 */
package com.facebook.ads.internal.view.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.view.e.b.b;
import com.facebook.ads.internal.view.e.b.d;
import com.facebook.ads.internal.view.e.b.j;
import com.facebook.ads.internal.view.e.b.l;
import com.facebook.ads.internal.view.e.b.n;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private VideoView view;

    /** A video file that Robolectric's MediaPlayer knows, of the given length. */
    public static Uri video(Context context, int durationMs) {
        // Every call registers this same path, so the shadow applies the last duration registered
        // for it.
        Uri uri = Uri.parse("file:///sdcard/ad.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return uri;
    }

    public static void play(long ms) {
        // Main-thread work, both posted and delayed, runs only when the looper is advanced;
        // idleFor runs everything due within the next ms milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoView(activity);
        activity.setContentView(view);
    }

    private <T extends com.facebook.ads.internal.j.d> void record(final Class<T> type) {
        view.getEventBus().a(new f<T>() {
            @Override
            public Class<T> a() {
                return type;
            }

            @Override
            public void a(T event) {
                // The simple name of a one-letter class is that letter, which is why the expected
                // lists read "l", "j" and so on.
                events.add(type.getSimpleName());
            }
        });
    }

    @Test
    public void playsAFileToTheEndPostingPreparedStartProgressAndCompletion() {
        record(l.class);
        record(j.class);
        record(n.class);
        record(b.class);
        view.setVideoURI(video(activity, 1000));
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        play(1100);
        // The exact count of three n entries ties this test to how often n is posted during a 1000
        // ms file.
        assertEquals(Arrays.asList("l", "j", "n", "n", "n", "b"), events);
        assertEquals(com.facebook.ads.internal.view.e.d.d.g, view.getState());
    }

    @Test
    public void aFileThePlayerCannotOpenPostsTheErrorEvent() {
        Uri uri = Uri.parse("file:///sdcard/broken.mp4");
        // addException makes the shadow throw this IOException when this data source is set, in
        // place of any registered media info.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, uri), new IOException("unreadable"));
        record(d.class);
        record(j.class);
        view.setVideoURI(uri);
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        play(500);
        // Only d is expected, so j, recorded alongside it, must not be posted for a file that
        // failed to open.
        assertEquals(Arrays.asList("d"), events);
        assertEquals(com.facebook.ads.internal.view.e.d.d.h, view.getState());
    }

    @Test
    public void bindsItsPluginsOnCAndUnbindsThemOnD() {
        final List<String> calls = new ArrayList<>();
        com.facebook.ads.internal.view.e.a.c plugin = new com.facebook.ads.internal.view.e.a.c(activity) {
            @Override
            protected void a() {
                calls.add("bound to " + getVideoView());
            }

            @Override
            protected void b() {
                calls.add("unbound from " + getVideoView());
            }
        };
        view.a(plugin);
        // c() is called twice, yet the final list holds a single bound entry, so a second c()
        // without an intervening d() must not bind again.
        view.c();
        view.c();
        // After c() the plugin is a child of the view; after d() it has no parent.
        assertSame(view, plugin.getParent());
        view.d();
        assertNull(plugin.getParent());
        // Both entries include the view's toString, so getVideoView() must still return this view
        // when b() runs during d().
        assertEquals(Arrays.asList("bound to " + view, "unbound from " + view), calls);
    }
}
