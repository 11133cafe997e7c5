/*
 * Hooks the reporter to a video view and records each report as the token followed by its data
 * map, so the expected strings fix the keys, values and order of every report. The first test
 * plays a 1000 ms file with a tracker built with 500, and pauses, resumes and changes the volume
 * at 300 ms. The second test uses the constructor that takes a Bundle and checks that a size
 * change after reporter.a() is no longer reported.
 */
package com.facebook.ads.internal.view.player;

import static com.facebook.ads.internal.view.e.VideoViewTest.play;
import static com.facebook.ads.internal.view.e.VideoViewTest.video;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.ads.internal.view.e.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoViewReporterTest {
    @Test
    public void reportsTheFirstPlayAsStartThenPauseResumeVolumeAndCompletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoView view = new VideoView(activity);
        final List<String> log = new ArrayList<>();
        // A one-element array lets the anonymous tracker change a count declared in the enclosing
        // method.
        final int[] fired = {0};
        List<com.facebook.ads.internal.b.b> trackers = new ArrayList<>();
        trackers.add(new com.facebook.ads.internal.b.b(500) {
            @Override
            protected void a() {
                fired[0]++;
            }
        });
        // The reporter is created before the view joins the activity and before the URI is set.
        // The first expected entry, show at time 0, comes from that early hook-up.
        new VideoViewReporter(activity, (token, data) -> log.add(token + " " + data), view, trackers, "feed");
        activity.setContentView(view);
        view.setVideoURI(video(activity, 1000));
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        play(300);
        // a(true) between the two starts produces the pause entry. The second start is logged as
        // resume, and start appears only once.
        view.a(true);
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        view.setVolume(0f);
        play(800);
        // These strings fix the map's iteration order, as well as the times: 250 for start, 300
        // for the three changes and 1000 for completion.
        assertEquals(Arrays.asList(
                "feed {event=show, time=0}",
                "feed {event=start, time=250, reason=b, buffer=0, fullscreen=false, texture=false}",
                "feed {event=pause, time=300}",
                "feed {event=resume, time=300}",
                "feed {event=volume, time=300, from=1.0, to=0.0}",
                "feed {event=complete, time=1000}"), log);
        assertEquals(1, fired[0]);
    }

    @Test
    public void theSavedStateFormReportsSizeChangesUntilTornDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoView view = new VideoView(activity);
        final List<String> log = new ArrayList<>();
        VideoViewReporter reporter = new VideoViewReporter(activity, (token, data) -> log.add(token + " " + data), view, "feed", new Bundle());
        // Only this size is expected in the log; the 320 x 180 change after reporter.a() must
        // produce nothing.
        view.a(640, 360);
        reporter.a();
        view.a(320, 180);
        assertEquals(Arrays.asList("feed {event=size, time=0, width=640, height=360}"), log);
    }
}
