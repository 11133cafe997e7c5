package com.facebook.ads.internal.view.player.plugins;

import static com.facebook.ads.internal.view.e.b_2Test.play;
import static com.facebook.ads.internal.view.e.b_2Test.video;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.facebook.ads.internal.image.ResourceBitmaps;
import com.facebook.ads.internal.image.ResourceIds;
import com.facebook.ads.internal.view.e.b_2;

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
    private b_2 view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new b_2(activity);
        activity.setContentView(view);
    }

    /** The icon the button shows: the colour at its centre tells sound on from sound off. */
    private static String icon(MuteButtonView button) {
        Bitmap shown = ((BitmapDrawable) button.getDrawable()).getBitmap();
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        Bitmap on = ResourceBitmaps.getBitmap(ResourceIds.SOUND_ON);
        return centre == on.getPixel(on.getWidth() / 2, on.getHeight() / 2) ? "on" : "off";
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
        assertEquals(View.GONE, thumbnail.getVisibility());
        play(1000);
        assertEquals(View.VISIBLE, thumbnail.getVisibility());
    }
}
