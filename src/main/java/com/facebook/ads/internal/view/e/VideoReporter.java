package com.facebook.ads.internal.view.e;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the video reporter VideoViewReporter: turns what it is told about a video's
 * playback into the ad's video events, logged through the ad's config under the reporter's
 * surface, and tells its trackers each playback position.
 */
public class VideoReporter {
    /** What the reporter reads from the video view. */
    public interface a {
        /** Whether the video plays through the texture-view player. */
        boolean g();

        int getCurrentPosition();

        long getInitialBufferTime();

        com.facebook.ads.internal.view.e.a.a getVideoStartReason();

        float getVolume();

        /** Whether the video is shown full screen. */
        boolean i();
    }

    private final com.facebook.ads.internal.m.c b;
    private final a c;
    private final List<com.facebook.ads.internal.b.b> d;
    private final String e;
    private boolean f;
    private float g;

    public VideoReporter(Context context, com.facebook.ads.internal.m.c adConfig, a videoView,
               List<com.facebook.ads.internal.b.b> trackers, String logSurface) {
        this(context, adConfig, videoView, trackers, logSurface, null);
    }

    /** A reporter restored from a state saved after the start ("started") does not log it again. */
    public VideoReporter(Context context, com.facebook.ads.internal.m.c adConfig, a videoView,
               List<com.facebook.ads.internal.b.b> trackers, String logSurface,
               @Nullable Bundle initialState) {
        b = adConfig;
        c = videoView;
        d = trackers;
        e = logSurface;
        // With no saved state, or no "started" key in it, the start is logged on the first
        // playback position.
        f = initialState != null && initialState.getBoolean("started");
        // The volume at construction is the baseline that the first e() logs from.
        g = videoView.getVolume();
    }

    /**
     * Playback reached the position: the first time, the start is logged with its reason and the
     * time the video took to play; every time, the trackers are told.
     */
    protected void a(int positionMs) {
        // f makes the start a one-off for each reporter.
        if (!f) {
            f = true;
            a("start", positionMs,
                    "reason", String.valueOf(c.getVideoStartReason()),
                    "buffer", String.valueOf(c.getInitialBufferTime()),
                    "fullscreen", String.valueOf(c.i()),
                    "texture", String.valueOf(c.g()));
        }
        // The trackers are told on every call, including the first, after any start log.
        for (com.facebook.ads.internal.b.b tracker : d) {
            tracker.a(positionMs);
        }
    }

    /** Playback completed, counted as ending at the position. */
    protected void b(int positionMs) {
        a("complete", positionMs);
    }

    protected void a(int width, int height) {
        a("size", c.getCurrentPosition(), "width", String.valueOf(width), "height", String.valueOf(height));
    }

    /** The volume was set: logged from the last volume logged to the view's volume. */
    protected void e() {
        a(g, c.getVolume());
    }

    protected void a(float from, float to) {
        // g is updated before logging, so the next e() logs from this volume.
        g = to;
        a("volume", c.getCurrentPosition(), "from", String.valueOf(from), "to", String.valueOf(to));
    }

    /** The view's volume. */
    protected float l() {
        return c.getVolume();
    }

    /** The video was skipped. */
    protected void i() {
        a("skip", c.getCurrentPosition());
    }

    protected void j() {
        a("pause", c.getCurrentPosition());
    }

    protected void k() {
        a("resume", c.getCurrentPosition());
    }

    /** The view was attached to a window. */
    protected void b() {
        a("show", c.getCurrentPosition());
    }

    /** The view was detached from its window. */
    protected void c() {
        a("hide", c.getCurrentPosition());
    }

    private void a(String event, int positionMs, String... data) {
        // A LinkedHashMap keeps the order event, time, then the data pairs as given.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("event", event);
        params.put("time", String.valueOf(positionMs));
        // data is read as key and value pairs, so a trailing unpaired key is dropped. For example,
        // ("width", "640", "height") keeps only width. A data key of "event" or "time" replaces
        // the fixed value.
        for (int i = 0; i + 1 < data.length; i += 2) {
            params.put(data[i], data[i + 1]);
        }
        // Logged through the ad config under the surface e given at construction.
        b.a(e, params);
    }
}
