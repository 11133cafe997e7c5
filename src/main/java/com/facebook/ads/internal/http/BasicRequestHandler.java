/*
 * Supplies default HTTP plumbing for a request handler: opening an HttpURLConnection from a URL
 * string, setting method, input/output flags and headers from a RequestConfig, getting streams,
 * writing a body, reading a response into a byte array and judging failures. Opening the
 * connection and getting its streams go through the SafeDK network bridge rather than calling the
 * connection directly. The logger chosen at construction is the only state, and it is read only in
 * onError.
 */
package com.facebook.ads.internal.http;

import com.safedk.android.internal.partials.FacebookAudienceNetworkNetworkBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public abstract class BasicRequestHandler implements RequestHandler {
  private final DebugLogger logger;
  public BasicRequestHandler() {
    // With no logger given, a DefaultLogger is used.
    this(new DefaultLogger());
  }
  public BasicRequestHandler(DebugLogger debugLogger) {
    logger = debugLogger;
  }
  @Override
  public HttpURLConnection openConnection(String url)
    throws IOException {
    // A malformed string makes new URL throw MalformedURLException, which is an IOException. The
    // cast holds only for URLs whose scheme yields an HttpURLConnection, such as http or https.
    return (HttpURLConnection) FacebookAudienceNetworkNetworkBridge.urlOpenConnection(new URL(url));
  }
  @Override
  public void prepareConnection(HttpURLConnection connection, RequestConfig requestConfig, String contentType)
    throws ProtocolException {
    // This must run before the connection connects. setRequestMethod throws ProtocolException if
    // the method is not accepted or the connection is already connected.
    connection.setRequestMethod(requestConfig.getMethod());
    connection.setDoOutput(requestConfig.isDoOutput());
    connection.setDoInput(requestConfig.isDoInput());
    // A null content type leaves the header unset, while the UTF-8 charset header is set on every
    // call.
    if (contentType != null) {
      connection.setRequestProperty("Content-Type", contentType);
    }
    connection.setRequestProperty("Accept-Charset", "UTF-8");
  }
  @Override
  public OutputStream getOutputStream(HttpURLConnection connection)
    throws IOException {
    return FacebookAudienceNetworkNetworkBridge.urlConnectionGetOutputStream(connection);
  }
  @Override
  public void writeBody(OutputStream outputStream, byte[] body)
    throws IOException {
    // Writes the whole array in one call and neither flushes nor closes the stream, so the caller
    // must do both.
    outputStream.write(body);
  }
  @Override
  public boolean onError(RequestException requestException) {
    // true only when the failed request still produced a response with a positive status code
    boolean hasStatus = false;
    HttpResponse httpResponse = requestException.getResponse();
    // Logging and the stack trace happen only when the logger is enabled, and they never change
    // the result.
    if (logger.isEnabled()) {
      logger.log("BasicRequestHandler.onError got");
      requestException.printStackTrace();
    }
    // A response with status 404 gives true. A response with status 0 or -1, or no response at
    // all, gives false.
    if (httpResponse != null) {
      if (httpResponse.getStatusCode() > 0) {
        hasStatus = true;
      }
    }
    return hasStatus;
  }
  @Override
  public byte[] readFully(InputStream inputStream)
    throws IOException {
    // Reads in 16384-byte chunks until read returns -1 at end of stream. An empty stream gives a
    // zero-length array, and the stream is left open.
    byte[] bytes = new byte[16384];
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    while (true) {
      int bytesRead = inputStream.read(bytes);
      if (bytesRead != -1) {
        byteArrayOutputStream.write(bytes, 0, bytesRead);
      } else {
        break;
      }
    }
    byteArrayOutputStream.flush();
    return byteArrayOutputStream.toByteArray();
  }
  @Override
  public InputStream getInputStream(HttpURLConnection connection)
    throws IOException {
    return FacebookAudienceNetworkNetworkBridge.urlConnectionGetInputStream(connection);
  }
}
