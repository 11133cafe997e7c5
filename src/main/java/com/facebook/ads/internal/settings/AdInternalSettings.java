package com.facebook.ads.internal.settings;

import android.content.Context;

/**
 * Settings of the ad SDK kept in the SDK's shared preferences, next to those of l.a.
 */
public class AdInternalSettings {
    /** Whether the SDK runs in test mode. */
    public static boolean isTestMode(Context context) {
        // Read through the application context, so every context sees the same preferences. It is
        // false until test_mode is stored.
        return context.getApplicationContext()
                .getSharedPreferences("com.facebook.ads.internal.settings", Context.MODE_PRIVATE)
                .getBoolean("test_mode", false);
    }
}
