package com.facebook.ads.internal.c;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * What the SDK knows of the device and app it runs in.
 */
public class b {
    /** Whether the app is debuggable. */
    public static boolean b_3;

    public static void a(Context context) {
        b_3 = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
