package com.facebook.ads.internal.b;

/**
 * A tracker that fires once, the first time playback reaches its position.
 */
public abstract class b {
    private final int thresholdMs;
    private boolean fired;

    public b(int positionMs) {
        thresholdMs = positionMs;
    }

    /** Told each playback position; fires at the first one at or past this tracker's. */
    public void a(int positionMs) {
        // Fires at most once: a position past the threshold fires even if the exact one was
        // skipped (2500 fires on 3000), and seeking back never fires again.
        if (!fired && positionMs >= thresholdMs) {
            fired = true;
            a();
        }
    }

    /** What the tracker does when it fires, e.g. count the view of the video. */
    protected abstract void a();
}
