package com.facebook.ads.internal.g;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The device readings sent with requests as the "analog" parameter.
 */
public class a {
    private static Context c;

    /** Keeps the application context that a() reads from. */
    public static void a(Context context) {
        // a() reads this context, so this must run first.
        c = context.getApplicationContext();
    }

    /** The device's available and total memory, in bytes. */
    public static Map<String, String> a() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        Map<String, String> values = new HashMap<>();
        values.put("available_memory", String.valueOf(memory.availMem));
        // Both values are sent as decimal strings of bytes; MemoryInfo.totalMem needs API level
        // 16.
        values.put("total_memory", String.valueOf(memory.totalMem));
        return values;
    }
}
