package com.facebook.ads.internal.http;

/**
 * The request method and whether the request sends a body.
 */
public enum RequestConfig {
  GET("GET", false),
  /**
   * doOutput lets HttpURLConnection take a request body; GET sends none.
   */
  POST("POST", true);

  private final String method;
  private final boolean doOutput;

  RequestConfig(String method, boolean doOutput) {
    this.method = method;
    this.doOutput = doOutput;
  }

  public String getMethod() {
    return method;
  }

  public boolean isDoOutput() {
    return doOutput;
  }

  public boolean isDoInput() {
    // Every request reads the response.
    return true;
  }
}
