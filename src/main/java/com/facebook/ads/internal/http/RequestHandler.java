package com.facebook.ads.internal.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

/**
 * The steps of one HTTP exchange, in the order RequestExecutor runs them.
 */
public interface RequestHandler {
  /**
   * Whatever these throw, RequestExecutor wraps it and may send the request again.
   */
  HttpURLConnection openConnection(String url) throws IOException;

  void prepareConnection(HttpURLConnection connection, RequestConfig requestConfig, String contentType)
    throws ProtocolException;

  OutputStream getOutputStream(HttpURLConnection connection) throws IOException;

  void writeBody(OutputStream outputStream, byte[] body) throws IOException;

  InputStream getInputStream(HttpURLConnection connection) throws IOException;

  byte[] readFully(InputStream inputStream) throws IOException;

  /** Whether the failure came with the server's answer (such a request is not sent again). */
  boolean onError(RequestException requestException);
}
