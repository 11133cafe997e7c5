package com.facebook.ads.internal.http;

/**
 * Runs a request and reports its outcome later.
 */
public interface RequestTask {
  /**
   * Returns without waiting; the outcome is reported later.
   */
  void execute(HttpRequest httpRequest);
}
