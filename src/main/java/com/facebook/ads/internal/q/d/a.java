package com.facebook.ads.internal.q.d;

import android.content.Context;
import android.util.Log;

/**
 * Reports a fault that the SDK does not stop for, to the app's log.
 */
public class a {
    public static void a(Throwable fault, Context context) {
        // This only logs the fault and never rethrows it, so the caller carries on.
        Log.e("FBAudienceNetwork", "Reported by " + context.getPackageName(), fault);
    }
}
