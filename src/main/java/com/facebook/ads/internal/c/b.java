package com.facebook.ads.internal.c;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * What the SDK knows of the device and app it runs in.
 */
public class b {
    /** Whether the app is debuggable. */
    public static boolean debuggable;

    public static void a(Context context) {
        // Read from the application's flags; the field stays false until this runs.
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
