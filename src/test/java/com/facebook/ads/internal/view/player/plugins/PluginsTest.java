/*
 * Attaches a mute button and then a thumbnail to a video view and checks that each follows the
 * view's state. For the button, the test checks its icon and the volume after clicks and after
 * setVolume. For the thumbnail, it checks visibility before, during and after playback of a 1000
 * ms file. icon samples one drawn pixel near the icon's top-left corner to tell the two icons
 * apart, which needs NATIVE graphics so that pixels are really drawn.
 */
package com.facebook.ads.internal.view.player.plugins;

import static com.facebook.ads.internal.view.e.VideoViewTest.play;
import static com.facebook.ads.internal.view.e.VideoViewTest.video;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.facebook.ads.internal.view.e.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginsTest {
    private Activity activity;
    private VideoView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoView(activity);
        activity.setContentView(view);
    }

    /** What the button draws, white tint included: the icon's corner is white for the square (sound off) only. */
    private static String icon(MuteButtonView button) {
        button.layout(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        // The sample is two pixels inside the padding corner; any colour other than pure white
        // counts as on.
        return drawn.getPixel(button.getPaddingLeft() + 2, button.getPaddingTop() + 2) == Color.WHITE ? "off" : "on";
    }

    @Test
    public void muteButtonTogglesTheVolumeAndItsIconFollowsIt() {
        MuteButtonView button = new MuteButtonView(activity);
        view.a(button);
        view.setVideoURI(video(activity, 1000));
        assertEquals("on", icon(button));
        button.performClick();
        assertEquals(0f, view.getVolume(), 0f);
        assertEquals("off", icon(button));
        // 0.5 counts as on, so the next click mutes. The click after that restores 1, not the
        // earlier 0.5.
        view.setVolume(0.5f);
        assertEquals("on", icon(button));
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
        // 300 ms into playback the thumbnail is gone; another 1000 ms passes the file's end, and
        // it is visible again.
        assertEquals(View.GONE, thumbnail.getVisibility());
        play(1000);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
    }
}
