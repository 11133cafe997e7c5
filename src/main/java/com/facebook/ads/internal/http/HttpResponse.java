package com.facebook.ads.internal.http;

import java.nio.charset.StandardCharsets;

/**
 * The server's answer: status code and body.
 */
public class HttpResponse {
  private final int statusCode;
  private final byte[] body;

  public HttpResponse(int statusCode, byte[] body) {
    this.statusCode = statusCode;
    this.body = body;
  }

  public int getStatusCode() {
    return statusCode;
  }

  /** The body read as UTF-8 text. */
  public String getBody() {
    // A new String on each call; bytes that are not valid UTF-8 become replacement characters.
    return new String(body, StandardCharsets.UTF_8);
  }
}
