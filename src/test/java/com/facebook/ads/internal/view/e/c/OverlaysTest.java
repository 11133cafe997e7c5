/*
 * Attaches five overlay views to one video view, sets a 3000 ms file, and checks how they change
 * as playback runs and when they are tapped. The overlays react only to what the view posts, so
 * each check follows a play call that advances the main looper. State is read through visibility,
 * the remaining-time text, the first rectangle the line draws and how many paths a child draws,
 * all through Robolectric's canvas shadow.
 */
package com.facebook.ads.internal.view.e.c;

import static com.facebook.ads.internal.view.e.VideoViewTest.play;
import static com.facebook.ads.internal.view.e.VideoViewTest.video;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.internal.view.e.VideoView;
import com.facebook.ads.internal.view.e.d.d;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    private VideoView view;
    private c timeLeft;
    private h checkBox;
    private k spinner;
    private l button;
    private n line;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoView(activity);
        activity.setContentView(view);
        // The placeholder is replaced by the remaining time as mm:ss. The first test expects 00:02
        // after 600 ms of the 3000 ms file, and 00:00 at the end.
        timeLeft = new c(activity, "{{REMAINING_TIME}} left");
        checkBox = new h(activity);
        spinner = new k(activity);
        button = new l(activity);
        line = new n(activity);
        view.a(timeLeft);
        view.a(checkBox);
        view.a(spinner);
        view.a(button);
        view.a(line);
        view.setVideoURI(video(activity, 3000));
    }

    /** Paths the box draws: one for the play triangle (checked), two for the pause bars. */
    private static int paths(View box) {
        // getPathPaintHistoryCount counts the drawPath calls on this shadowed canvas, so the
        // result is the number of path shapes the child drew.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        box.draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }

    /** Width of the progress line's fill on a 300 px line. */
    private float filled() {
        // Laying the line out at 300 px fixes the scale, so the fill's right edge is the played
        // fraction times 300.
        line.layout(0, 0, 300, 10);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 10, Bitmap.Config.ARGB_8888));
        line.draw(canvas);
        // Index 0 reads the first rectangle drawn on this canvas.
        return shadowOf(canvas).getDrawnRect(0).right;
    }

    @Test
    public void overlaysFollowTheEventsOfAPlayingFile() {
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, checkBox.getVisibility());
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        play(600);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, checkBox.getVisibility());
        assertEquals("00:02 left", ((TextView) timeLeft.getChildAt(0)).getText().toString());
        // the last progress event, 500 ms and a bit into 3000 ms, fills a sixth of the line
        assertEquals(55f, filled(), 5f);
        assertEquals(2, paths(checkBox.getChildAt(0)));
        assertEquals(2, paths(button.getChildAt(0)));
        // Another 3000 ms runs well past the end. The line is then expected to be empty and both
        // icons back to a single path.
        play(3000);
        assertEquals("00:00 left", ((TextView) timeLeft.getChildAt(0)).getText().toString());
        assertEquals(0f, filled(), 0f);
        assertEquals(1, paths(checkBox.getChildAt(0)));
        assertEquals(1, paths(button.getChildAt(0)));
    }

    @Test
    public void aTapPausesAndResumesThePlayback() {
        view.a(com.facebook.ads.internal.view.e.a.a.b);
        play(300);
        // Only an ACTION_UP is dispatched, with no ACTION_DOWN before it; the box still has to act
        // on it, as the state change that follows shows.
        checkBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(d.e, view.getState());
        assertEquals(1, paths(checkBox.getChildAt(0)));
        assertEquals(1, paths(button.getChildAt(0)));
        // Each button click moves between d.e and d.d, and the box's path count follows (1, then
        // 2), so both views track the same state.
        button.performClick();
        assertEquals(d.d, view.getState());
        assertEquals(2, paths(checkBox.getChildAt(0)));
        button.performClick();
        assertEquals(d.e, view.getState());
    }
}
