package com.facebook.ads.internal.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP client: runs a request through a RequestHandler's steps and returns the response, or
 * hands it to a DoHttpRequestTask to run in the background.
 */
public class RequestExecutor {
  private static final String FORM = "application/x-www-form-urlencoded;charset=UTF-8";
  private final RequestHandler requestHandler = new BasicRequestHandler() {};
  private final Map<String, String> headers = new HashMap<>();
  /**
   * Milliseconds, applied to connect and to read separately.
   */
  private int timeout = 30000;
  /**
   * Total sends, not retries: 3 means one send plus up to two more.
   */
  private int attempts = 3;

  /** A header sent with every request of this client. */
  public void setHeader(String name, String value) {
    headers.put(name, value);
  }

  /** GET, with the parameters (null for none) appended to the URL. */
  public HttpResponse a(String url, p params) throws RequestException {
    // An empty query leaves the URL as it is.
    String query = params == null ? "" : params.b();
    if (!query.isEmpty()) {
      // Example: "/ads?v=1" with "b=2" becomes "/ads?v=1&b=2"; "/ads" becomes "/ads?b=2".
      url += (url.contains("?") ? "&" : "?") + query;
    }
    return handle(new HttpRequest(url, RequestConfig.GET, null, null));
  }

  /** POST, with the parameters as a form body. */
  public HttpResponse b(String url, p params) throws RequestException {
    return handle(post(url, params));
  }

  /** POST in the background; the listener gets the response or the error. */
  public void a(String url, p params, ResponseListener responseListener) {
    // The body is built here, on the caller's thread, before the task starts.
    new DoHttpRequestTask(this, responseListener).execute(post(url, params));
  }

  public p b() {
    return new p();
  }

  /** Connect and read timeout, in milliseconds. */
  public void b(int millis) {
    timeout = millis;
  }

  /** How many times a request is sent while no answer comes back. */
  public void c(int count) {
    attempts = count;
  }

  private static HttpRequest post(String url, p params) {
    // params must not be null here, unlike for a GET.
    return new HttpRequest(url, RequestConfig.POST, FORM, params.b().getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Sends the request; an answer with status 400 or more is thrown as a RequestException carrying
   * it. A failure without an answer is tried again up to the attempt count.
   */
  public HttpResponse handle(HttpRequest request) throws RequestException {
    int attempt = 0;
    while (true) {
      HttpURLConnection connection = null;
      try {
        connection = requestHandler.openConnection(request.url);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // Headers go on before the body is written, as HttpURLConnection rejects them once
        // connected.
        for (Map.Entry<String, String> header : headers.entrySet()) {
          connection.setRequestProperty(header.getKey(), header.getValue());
        }
        requestHandler.prepareConnection(connection, request.config, request.contentType);
        if (request.body != null) {
          OutputStream outputStream = requestHandler.getOutputStream(connection);
          requestHandler.writeBody(outputStream, request.body);
          // Closing finishes the body before the response is read.
          outputStream.close();
        }
        return read(connection);
      } catch (Exception exception) {
        // Any failure is wrapped, so callers only ever see a RequestException.
        RequestException error = exception instanceof RequestException
          ? (RequestException) exception : new RequestException(exception, null);
        // The handler is asked first, so a failure that came with an answer is never sent again.
        // With 3 attempts, sends 1 and 2 retry and the third failure is thrown; 0 or 1 means a
        // single send.
        if (requestHandler.onError(error) || ++attempt >= attempts) {
          throw error;
        }
      } finally {
        if (connection != null) {
          // Each attempt gets its own connection, freed before any retry.
          connection.disconnect();
        }
      }
    }
  }

  private HttpResponse read(HttpURLConnection connection) throws IOException, RequestException {
    // The status is read first, so it is known even when getInputStream throws for a code of 400
    // or more.
    int statusCode = connection.getResponseCode();
    InputStream inputStream;
    try {
      inputStream = requestHandler.getInputStream(connection);
    } catch (IOException exception) {
      // an error status: its body, if any, is on the error stream
      InputStream errorStream = connection.getErrorStream();
      // No error stream gives an empty body, never null.
      byte[] body = errorStream == null ? new byte[0] : requestHandler.readFully(errorStream);
      throw new RequestException(exception, new HttpResponse(statusCode, body));
    }
    try {
      return new HttpResponse(statusCode, requestHandler.readFully(inputStream));
    } finally {
      inputStream.close();
    }
  }
}
