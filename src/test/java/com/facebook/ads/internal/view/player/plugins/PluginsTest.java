package com.facebook.ads.internal.view.player.plugins;

import static com.facebook.ads.internal.view.e.b_2Test.play;
import static com.facebook.ads.internal.view.e.b_2Test.video;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.internal.view.e.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private Activity activity;
    private b_2 view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new b_2(activity);
        activity.setContentView(view);
    }

    /**
     * The icon the button last showed, read from its trace (Robolectric's bitmaps keep no drawn
     * pixels): its c() shows sound on, its d() sound off.
     */
    private static String icon() {
        String shown = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SafeDK")) {
            if (item.msg.endsWith("/view/e/c/f;->c()V")) {
                shown = "on";
            } else if (item.msg.endsWith("/view/e/c/f;->d()V")) {
                shown = "off";
            }
        }
        return shown;
    }

    @Test
    public void muteButtonTogglesTheVolumeAndItsIconFollowsIt() {
        MuteButtonView button = new MuteButtonView(activity);
        view.a(button);
        view.setVideoURI(video(activity, 1000));
        assertEquals("on", icon());
        button.performClick();
        assertEquals(0f, view.getVolume(), 0f);
        assertEquals("off", icon());
        view.setVolume(0.5f);
        assertEquals("on", icon());
        button.performClick();
        assertEquals(0f, view.getVolume(), 0f);
        button.performClick();
        assertEquals(1f, view.getVolume(), 0f);
    }

    @Test
    public void thumbnailHidesWhilePlayingAndShowsAgainOnCompletion() {
        ThumbnailPlugin thumbnail = new ThumbnailPlugin(activity);
        view.a(thumbnail);
        view.setVideoURI(video(activity, 1000));
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        play(300);
        assertEquals(View.GONE, thumbnail.getVisibility());
        play(1000);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
    }
}
