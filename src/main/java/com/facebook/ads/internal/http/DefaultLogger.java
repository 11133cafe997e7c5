package com.facebook.ads.internal.http;

import android.util.Log;

/**
 * Logs to logcat when debug logging is switched on for its tag.
 */
public class DefaultLogger implements DebugLogger {
  private static final String TAG = "FBAdsHttp";

  @Override
  public boolean isEnabled() {
    // Off by default; switched on with "adb shell setprop log.tag.FBAdsHttp DEBUG".
    return Log.isLoggable(TAG, Log.DEBUG);
  }

  @Override
  public void log(String message) {
    Log.d(TAG, message);
  }
}
