package com.facebook.ads.internal.view.e.d;

import android.net.Uri;
import android.view.View;

/**
 * A video player that a video view drives. Its state changes go to its state listener.
 */
public interface c {
    /** Opens the video and prepares it; the player waits in state c for a start. */
    void setup(Uri uri);

    /** Starts or resumes playback, for the given reason. */
    void a(com.facebook.ads.internal.view.e.a.a reason);

    /** Pauses playback; the flag tells whether the user asked for the pause. */
    void a(boolean byUser);

    /** Seeks to the position, in milliseconds. */
    void a(int positionMs);

    /** Stops playback (state a); a later start prepares the same video again. */
    void b();

    /** Stops playback; true also drops the video, so nothing plays until the next setup. */
    void b(boolean dropVideo);

    /** Seeks back to the start of the video. */
    void c();

    /** Whether the last pause was the user's. */
    boolean d();

    /** Releases the player; it plays nothing more. */
    void e();

    d getState();

    int getCurrentPosition();

    int getDuration();

    /** Milliseconds from the first start request until the video played. */
    long getInitialBufferTime();

    int getVideoWidth();

    int getVideoHeight();

    com.facebook.ads.internal.view.e.a.a getStartReason();

    float getVolume();

    /** The volume to play at, 0 to 1; it holds for every later video too. */
    void setRequestedVolume(float volume);

    void setVideoStateChangeListener(e listener);

    View getView();

    /** Where playback controls would hang; a player without controls ignores it. */
    void setControlsAnchorView(View anchor);

    /** Whether the video is shown full screen; a player that always fills its view ignores it. */
    void setFullScreen(boolean fullScreen);

    /** A DASH manifest to play; a player that cannot play DASH keeps playing its URI. */
    void setVideoMPD(String mpd);
}
