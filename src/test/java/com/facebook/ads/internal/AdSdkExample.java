/*
 * Runs a whole ad flow under Robolectric in one test. It loads two placements through
 * AdLoaderTest's set-up, then builds a view from the first ad and taps it. It also plays a
 * generated video with a reporter and plugins attached. What it checks is printed rather than
 * asserted, so it fails only when a step throws.
 */
package com.facebook.ads.internal;

import static com.facebook.ads.internal.view.e.VideoViewTest.play;
import static com.facebook.ads.internal.view.e.VideoViewTest.video;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.facebook.ads.internal.adapters.ad;
import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.o.AdLoaderTest;
import com.facebook.ads.internal.o.g;
import com.facebook.ads.internal.protocol.a;
import com.facebook.ads.internal.view.e.VideoView;
import com.facebook.ads.internal.view.player.VideoViewReporter;
import com.facebook.ads.internal.view.player.plugins.MuteButtonView;
import com.facebook.ads.internal.view.player.plugins.ThumbnailPlugin;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the ad SDK's caller (its public API is not in the project): loads ads from the stand-in
 * server, shows the first in the info bar, taps it, plays a video and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample {
    @Test
    public void loadShowTapAndPlayAnAd() throws Exception {
        // AdLoaderTest's set-up starts standin.AdServer for two placements, points
        // com.facebook.ads.server_url at it and listens to an AdLoader; load() waits for the answer.
        AdLoaderTest loads = new AdLoaderTest();
        // setUp is called by hand because this class does not extend AdLoaderTest; tearDown runs
        // in finally, so the server stops even if a step throws.
        loads.setUp();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The result is cast to g; if load returns another type the cast throws and the test
            // fails.
            JSONArray ads = ((g) loads.load("game_banner")).f();
            for (int i = 0; i < ads.length(); i++) {
                System.out.println("onAdLoaded: " + ads.getJSONObject(i).getString("title"));
            }
            // An unknown placement is expected to come back as an a, not a g.
            a error = (a) loads.load("no_such_placement");
            System.out.println("onAdError: " + error.a() + " (" + error.b() + ")");

            // One logging lambda is shared by the bar and the video reporter, so both write to the
            // same output in call order.
            com.facebook.ads.internal.m.c log =
                    (token, data) -> System.out.println("logged: " + token + " " + data);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            activity.setContentView(root);
            com.facebook.ads.internal.view.d.a bar = new com.facebook.ads.internal.view.d.a(
                    activity, 64, new j(Color.BLUE, Color.GREEN, Color.BLACK, Color.GRAY), log,
                    event -> { }, true, false);
            bar.setInfo(new ad(ads.getJSONObject(0).getString("title"), "ad.test", null, "Install",
                    "https://ad.test/game_banner", "game_banner"));
            bar.a(activity.getResources().getConfiguration().orientation);
            bar.a();
            root.addView(bar);
            // The shadow records the started intent instead of launching it; if nothing was
            // started it returns null and the next line throws.
            bar.getChildAt(1).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println("started: " + started.getAction() + " " + started.getData());

            // The reporter is created before the video is played, so it is in place before
            // playback starts.
            VideoView video = new VideoView(activity);
            new VideoViewReporter(activity, log, video, "game_banner");
            MuteButtonView mute = new MuteButtonView(activity);
            video.a(mute);
            video.a(new ThumbnailPlugin(activity));
            root.addView(video);
            video.setVideoURI(video(activity, 1000));
            video.a(com.facebook.ads.internal.view.e.a.a.b);
            play(300);
            mute.performClick();
            play(800);
        } finally {
            loads.tearDown();
        }
    }
}
