package com.facebook.ads.internal.j;

/**
 * The SDK's own error and event log.
 */
public class b {
    /**
     * Every entry shares this tag, so one logcat filter shows all of the SDK's entries.
     */
    private static final String TAG = "FBAudienceNetwork";

    /** Records the entry. */
    public static void a(a entry) {
        entry.a(TAG);
    }
}
