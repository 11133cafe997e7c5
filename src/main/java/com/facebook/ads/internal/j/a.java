package com.facebook.ads.internal.j;

import android.util.Log;

/**
 * One entry of the SDK's own log: an error it caught, or a timed event of a kind in b.
 */
public class a {
    /** Kinds of timed events. */
    public enum b {
        /** An ad finished loading; the time is the load's duration in milliseconds. */
        a
    }

    private final b c;
    private final String d;
    private final long e;
    private final Throwable f;
    private final String g;

    /**
     * Either the error or the kind is set, never both; a(String) tests the error first.
     */
    private a(b kind, String placement, long millis, Throwable error, String extra) {
        c = kind;
        d = placement;
        e = millis;
        f = error;
        g = extra;
    }

    /** An error, with an optional note. */
    public static a a(Throwable error, String extra) {
        return new a(null, null, 0, error, extra);
    }

    /** A timed event for an ad placement, with an optional note. */
    public static a a(b kind, String placement, long millis, String extra) {
        return new a(kind, placement, millis, null, extra);
    }

    /** Writes the entry to the Android log under the given tag. */
    void a(String tag) {
        // An entry with an error always logs as an error, whatever else it holds; all others log
        // at debug level.
        if (f != null) {
            Log.e(tag, "error" + (g != null ? ": " + g : ""), f);
        } else {
            // For example a load of 250 ms for a native placement, with no note, logs "a NATIVE
            // 250ms".
            Log.d(tag, c + " " + d + " " + e + "ms" + (g != null ? " " + g : ""));
        }
    }
}
