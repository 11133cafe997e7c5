package com.facebook.ads.internal.http;

/**
 * One request: the URL, the method, and the body with its content type (both null for none).
 */
public class HttpRequest {
  final String url;
  final RequestConfig config;
  final String contentType;
  final byte[] body;

  /**
   * Held as given; for a GET both the body and its content type are null.
   */
  public HttpRequest(String url, RequestConfig config, String contentType, byte[] body) {
    this.url = url;
    this.config = config;
    this.contentType = contentType;
    this.body = body;
  }
}
