package com.facebook.ads.internal.view.e.d;

/**
 * A video player's state: a idle (nothing prepared, or stopped), b preparing, c prepared,
 * d playing, e paused, g playback completed, h failed.
 */
public enum d {
    a,
    b,
    c,
    d,
    e,
    g,
    /**
     * Set when setDataSource throws IOException or the MediaPlayer reports an error. Start
     * requests do nothing in this state.
     */
    h
}
