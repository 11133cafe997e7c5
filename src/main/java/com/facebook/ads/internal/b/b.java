package com.facebook.ads.internal.b;

/**
 * A tracker that fires once, the first time playback reaches its position.
 */
public abstract class b {
    private final int a;
    private boolean b;

    public b(int positionMs) {
        a = positionMs;
    }

    /** Told each playback position; fires at the first one at or past this tracker's. */
    public void a(int positionMs) {
        if (!b && positionMs >= a) {
            b = true;
            a();
        }
    }

    /** What the tracker does when it fires, e.g. count the view of the video. */
    protected abstract void a();
}
