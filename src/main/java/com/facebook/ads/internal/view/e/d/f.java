/*
 * Drives one android.media.MediaPlayer through the states of d and reports each change and each
 * video size to an e listener. a(Uri) releases any earlier player and builds a new one with the
 * kept surface and volume, then prepares it asynchronously. A start asked for while preparing is
 * kept in i and carried out by onPrepared. Field p decides which MediaPlayer calls are made, so
 * each call matches the player's state. Fields j and k time the first start of each video.
 */
package com.facebook.ads.internal.view.e.d;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * The android.media.MediaPlayer that both players (a, b) drive: it plays their video onto the
 * surface they hand it and reports its states to their listener.
 */
class f implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
    private final Context a;
    private MediaPlayer b;
    private Surface c;
    private e o;
    /**
     * A new instance is idle until a(Uri) is called.
     */
    private d p = d.a;
    private com.facebook.ads.internal.view.e.a.a f;
    private float g = 1.0f;
    private boolean h;
    private boolean i;
    /**
     * -1 means not yet set for the current video: j for when a start was first asked, k for the
     * delay until playback began.
     */
    private long j = -1;
    private long k = -1;
    private boolean l;

    f(Context context) {
        a = context;
    }

    /** Log each state change (the texture-view player's test mode). */
    void d(boolean log) {
        l = log;
    }

    /**
     * The surface is kept in c so a player built later by a(Uri) is given it too.
     */
    void a(Surface surface) {
        c = surface;
        if (b != null) {
            b.setSurface(surface);
        }
    }

    void a(e listener) {
        o = listener;
    }

    /**
     * e() sets p directly, so the reset it does reaches neither the log nor the listener.
     */
    private void a(d state) {
        p = state;
        if (l) {
            Log.d("VideoPlayer", "state " + state);
        }
        if (o != null) {
            o.a(state);
        }
    }

    void a(Uri uri) {
        // Releasing first keeps at most one MediaPlayer alive and drops a start left pending for
        // the old video.
        e();
        j = -1;
        k = -1;
        b = new MediaPlayer();
        b.setOnPreparedListener(this);
        b.setOnCompletionListener(this);
        b.setOnErrorListener(this);
        b.setOnVideoSizeChangedListener(this);
        // The volume set through a(float) carries over to each new player.
        b.setVolume(g, g);
        if (c != null) {
            b.setSurface(c);
        }
        try {
            // Only IOException is caught; on it the state becomes failed, b stays set and it is
            // never prepared.
            b.setDataSource(a, uri);
        } catch (IOException e) {
            a(d.h);
            return;
        }
        a(d.b);
        b.prepareAsync();
    }

    void a(com.facebook.ads.internal.view.e.a.a reason) {
        f = reason;
        // Only the first start request after a(Uri) is timed: asked at 1000 ms and started at 1250
        // ms gives k = 250.
        if (j < 0) {
            j = SystemClock.elapsedRealtime();
        }
        if (p == d.c || p == d.e || p == d.g) {
            n();
        } else if (p == d.a && b != null) {
            // Stopped: prepare the same video again and start once it is ready
            i = true;
            a(d.b);
            b.prepareAsync();
        } else if (p == d.b) {
            i = true;
        }
    }

    void b(boolean byUser) {
        // A pause clears a pending start, so when preparing ends the player only reports prepared.
        i = false;
        if (p == d.d) {
            h = byUser;
            b.pause();
            a(d.e);
        }
    }

    void a(int positionMs) {
        // Seeks are ignored while idle, preparing or failed.
        if (p == d.c || p == d.d || p == d.e || p == d.g) {
            b.seekTo(positionMs);
        }
    }

    /**
     * true releases the player, so playing again needs a(Uri); false stops it and keeps the video
     * for a later a(reason).
     */
    void c(boolean dropVideo) {
        i = false;
        if (b == null || p == d.b && !dropVideo) {
            // Still preparing: only the pending start is called off
            return;
        }
        if (dropVideo) {
            b.release();
            b = null;
        } else if (p == d.c || p == d.d || p == d.e || p == d.g) {
            // From failed, nothing is called on the player, but the state still becomes idle.
            b.stop();
        }
        a(d.a);
    }

    boolean d() {
        return h;
    }

    void e() {
        if (b != null) {
            b.release();
            b = null;
        }
        i = false;
        p = d.a;
    }

    d f() {
        return p;
    }

    int g() {
        // Position and duration are 0 until the player has been prepared.
        return b != null && p != d.a && p != d.b && p != d.h ? b.getCurrentPosition() : 0;
    }

    int h() {
        return b != null && p != d.a && p != d.b && p != d.h ? b.getDuration() : 0;
    }

    long i() {
        // 0 until the current video has first played.
        return Math.max(k, 0);
    }

    int j() {
        return b != null ? b.getVideoWidth() : 0;
    }

    int k() {
        return b != null ? b.getVideoHeight() : 0;
    }

    com.facebook.ads.internal.view.e.a.a l() {
        return f;
    }

    float m() {
        return g;
    }

    void a(float volume) {
        g = volume;
        if (b != null) {
            b.setVolume(volume, volume);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        a(d.c);
        if (i) {
            i = false;
            n();
        }
    }

    /**
     * Callers reach this only in states where b is set.
     */
    private void n() {
        b.start();
        if (k < 0) {
            k = SystemClock.elapsedRealtime() - j;
        }
        a(d.d);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        a(d.g);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        a(d.h);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (o != null) {
            o.a(width, height);
        }
    }
}
