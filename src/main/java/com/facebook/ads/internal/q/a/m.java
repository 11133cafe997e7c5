package com.facebook.ads.internal.q.a;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.UUID;

public class m {
    private static volatile boolean b;
    private static final String a;
    private static double c;
    private static String d;

    static {
        // This string object doubles as the lock in a(); a literal is interned, so other code
        // could lock the same object.
        a = "m";
        // SafeDK start-up measurement of the class initializer
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/a/m;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/a/m;-><clinit>()V");
            safedk_m_clinit_262656205d6ad883805720cc5a57d8db();
            instance.stopMeasure("Lcom/facebook/ads/internal/q/a/m;-><clinit>()V");
        }
    }

    public static void a() {
        // Double-checked so the timestamp and UUID are set once per process; b is volatile and set
        // after them, so a thread that sees true skips the lock and reads both.
        if (!b) {
            synchronized (a) {
                if (!b) {
                    // Seconds since the epoch with a fractional part. b() and c() return 0.0 and
                    // null until a() has run.
                    c = System.currentTimeMillis() / 1000.0;
                    d = UUID.randomUUID().toString();
                    b = true;
                }
            }
        }
    }

    public static double b() {
        return c;
    }

    public static String c() {
        return d;
    }

    public m() {
    }

    static void safedk_m_clinit_262656205d6ad883805720cc5a57d8db() {
    }
}
