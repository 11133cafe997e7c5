package com.facebook.ads.internal.http;

/**
 * Gets the outcome of a request run by a DoHttpRequestTask, on the main thread.
 */
public interface ResponseListener {
  /**
   * Gets answers below status 400; higher codes arrive at onError.
   */
  void onResponse(HttpResponse httpResponse);

  /** A RequestException, carrying the response when the server sent one, or what stopped the request. */
  void onError(Exception exception);
}
