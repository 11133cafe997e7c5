// Stand-in for the SafeDK monitoring SDK (not available): its trace log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
