package com.facebook.ads.internal.view.e.d;

import android.net.Uri;
import android.view.View;

/**
 * A video player that a video view drives. Its state changes go to its state listener. Both
 * players (a, b) drive their MediaPlayer, f, the same way; they differ in the view they draw on.
 */
public interface c {
    /** The MediaPlayer that plays this player's video. */
    f f();

    /** Opens the video and prepares it; the player waits in state c for a start. */
    default void setup(Uri uri) {
        // The previous MediaPlayer is released first, so setup discards the current video, its
        // position and the start timing.
        f().a(uri);
    }

    /** Starts or resumes playback, for the given reason. */
    default void a(com.facebook.ads.internal.view.e.a.a reason) {
        f().a(reason);
    }

    /** Pauses playback; the flag tells whether the user asked for the pause. */
    default void a(boolean byUser) {
        f().b(byUser);
    }

    /** Seeks to the position, in milliseconds. */
    default void a(int positionMs) {
        f().a(positionMs);
    }

    /** Stops playback (state a); a later start prepares the same video again. */
    default void b() {
        // While the video is preparing, this only cancels a pending start. The prepare still
        // finishes in state c.
        f().c(false);
    }

    /** Stops playback; true also drops the video, so nothing plays until the next setup. */
    default void b(boolean dropVideo) {
        f().c(dropVideo);
    }

    /** Seeks back to the start of the video. */
    default void c() {
        // Like any seek, this is ignored unless the video is prepared, playing, paused or
        // completed.
        f().a(0);
    }

    /** Whether the last pause was the user's. */
    default boolean d() {
        return f().d();
    }

    /** Releases the player; it plays nothing more. */
    default void e() {
        f().e();
    }

    default d getState() {
        return f().f();
    }

    default int getCurrentPosition() {
        return f().g();
    }

    default int getDuration() {
        return f().h();
    }

    /** Milliseconds from the first start request until the video played. */
    default long getInitialBufferTime() {
        return f().i();
    }

    default int getVideoWidth() {
        return f().j();
    }

    default int getVideoHeight() {
        return f().k();
    }

    default com.facebook.ads.internal.view.e.a.a getStartReason() {
        return f().l();
    }

    default float getVolume() {
        return f().m();
    }

    /** The volume to play at, 0 to 1; it holds for every later video too. */
    default void setRequestedVolume(float volume) {
        f().a(volume);
    }

    default void setVideoStateChangeListener(e listener) {
        f().a(listener);
    }

    default View getView() {
        // This works only because both players are Views. Any other implementer would throw
        // ClassCastException here.
        return (View) this;
    }

    /** Where playback controls would hang; a player without controls ignores it. */
    default void setControlsAnchorView(View anchor) {
    }

    /** Whether the video is shown full screen; a player that always fills its view ignores it. */
    default void setFullScreen(boolean fullScreen) {
    }

    /** A DASH manifest to play; a player that cannot play DASH keeps playing its URI. */
    default void setVideoMPD(String mpd) {
    }
}
