/*
 * Attaches one plugin at a time to a VideoView inside a started activity and checks how it reacts
 * to playback and taps. The plugins are a skip control i, a progress bar o, an AudioFocusPlugin,
 * an ActionLabelView and an AdChoicesView. Each test adds its plugin and calls start, which sets a
 * video from VideoViewTest.video and passes a.b to view.a. It then moves on with
 * VideoViewTest.play and inspects the plugin's child views, the view's state, the audio manager
 * shadow or the activities started.
 */
package com.facebook.ads.internal.view.adchoices;

import static com.facebook.ads.internal.view.e.VideoViewTest.play;
import static com.facebook.ads.internal.view.e.VideoViewTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.internal.j.f;
import com.facebook.ads.internal.view.e.VideoView;
import com.facebook.ads.internal.view.e.d.d;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdChoicesPluginsTest {
    private Activity activity;
    private VideoView view;

    @Before
    public void setUp() {
        // Animators jump to their end: an idle would else run each to its end, moving the clock on
        // to the next progress event, whose animator it runs as well, through to the video's end.
        ValueAnimator.setDurationScale(0);
        // setup() takes the activity through resume, so the content view is attached before any
        // plugin is added.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoView(activity);
        activity.setContentView(view);
    }

    private void start() {
        view.setVideoURI(video(activity, 3000));
        view.a(com.facebook.ads.internal.view.e.a.a.b);
    }

    @Test
    public void skipButtonCountsDownThenSkips() {
        // A countdown of 1 with two labels: Skip in 1 is shown while counting down, Skip once it
        // is over.
        i skip = new i(activity, 1, "Skip in", "Skip");
        view.a(skip);
        start();
        play(600);
        TextView label = (TextView) skip.getChildAt(0);
        assertEquals("Skip in 1", label.getText().toString());
        // A tap during the countdown is expected to leave the state at d.d; after 500 ms more the
        // label reads Skip, and a tap moves the state to d.a.
        label.performClick();
        assertEquals(d.d, view.getState());
        play(500);
        assertEquals("Skip", label.getText().toString());
        label.performClick();
        assertEquals(d.a, view.getState());
    }

    @Test
    public void progressBarFollowsThePositionAndIsResetOnCompletion() {
        o bar = new o(activity);
        view.a(bar);
        start();
        play(600);
        ProgressBar progress = (ProgressBar) bar.getChildAt(0);
        // at the last progress event, some 500 ms into 3000 ms, it moved to 250 ms further on
        assertTrue(String.valueOf(progress.getProgress()), progress.getProgress() >= 2500 && progress.getProgress() <= 2850);
        // Playing past the video's end is expected to reset the bar to 0.
        play(3000);
        assertEquals(0, progress.getProgress());
    }

    @Test
    public void audioFocusIsAskedOnPlayGivenUpOnPauseAndItsLossPauses() {
        view.a(new AudioFocusPlugin(activity));
        ShadowAudioManager audio = shadowOf((AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE));
        start();
        // Focus is expected to be requested once playback runs, for gain on the music stream.
        play(300);
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        // view.a(true) followed by play(10) is expected to abandon focus with the same listener
        // that requested it.
        view.a(true);
        play(10);
        assertEquals(request.listener, audio.getLastAbandonedAudioFocusListener());
        // Playback is restarted so that the focus loss below finds a running video; the loss is
        // expected to move the state to d.e.
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        play(10);
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(d.e, view.getState());
    }

    @Test
    public void actionLabelPostsTheClickLogsItAndOpensTheLink() {
        final List<String> logged = new ArrayList<>();
        // Records each logged call as the token, a space and the data map.
        com.facebook.ads.internal.m.c adConfig = new com.facebook.ads.internal.m.c() {
            @Override
            public void a(String token, Map<String, String> data) {
                logged.add(token + " " + data);
            }
        };
        final List<Object> posted = new ArrayList<>();
        // Subscribes to b.a events on the view's event bus to count what the label posts when
        // clicked.
        view.getEventBus().a(new f<com.facebook.ads.internal.view.e.b.a>() {
            @Override
            public Class<com.facebook.ads.internal.view.e.b.a> a() {
                return com.facebook.ads.internal.view.e.b.a.class;
            }

            @Override
            public void a(com.facebook.ads.internal.view.e.b.a event) {
                posted.add(event);
            }
        });
        ActionLabelView label = new ActionLabelView(activity, "https://example.com/app", adConfig, "surface", "Install");
        view.a(label);
        start();
        TextView text = (TextView) label.getChildAt(0);
        assertEquals("Install", text.getText().toString());
        // One click is expected to give one posted event, one log line for surface with
        // event=click, and a VIEW intent for the link.
        text.performClick();
        assertEquals(1, posted.size());
        assertEquals(java.util.Arrays.asList("surface {event=click}"), logged);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/app"), intent.getData());
    }

    @Test
    public void adChoicesBadgeExpandsOpensItsLinkAndCollapses() {
        AdChoicesView adChoices = new AdChoicesView(activity, "https://example.com/choices", "ad-1",
                new float[]{1, 1, 1, 1});
        view.a(adChoices);
        start();
        play(100);
        View badge = adChoices.getChildAt(0);
        TextView text = (TextView) ((AdChoicesView.AdChoicesLayout) badge).getChildAt(1);
        // The text starts collapsed at width 0.
        assertEquals(0, text.getLayoutParams().width);
        // The first tap only expands the text over the next 400 ms; no link is opened.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        play(400);
        assertTrue(text.getLayoutParams().width > 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A second tap while expanded opens the choices link.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/choices"), intent.getData());
        // After 3500 ms more the text has collapsed again, so the next tap opens nothing.
        play(3500);
        assertEquals(0, text.getLayoutParams().width);
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
