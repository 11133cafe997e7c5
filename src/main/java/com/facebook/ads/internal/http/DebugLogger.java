/*
 * A debug log sink, with a switch saying whether logging is on.
 */
package com.facebook.ads.internal.http;

public interface DebugLogger {
  boolean isEnabled();

  void log(String message);
}
