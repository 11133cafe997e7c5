/*
 * Runs DoHttpRequestTask against an in-process HTTP server on a loopback port. The handler echoes
 * the method, query and body, so each test can see exactly what was sent. A path of /fail answers
 * 500 instead. run() turns the task's asynchronous callback into a return value by polling the
 * main looper.
 */
package com.facebook.ads.internal.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DoHttpRequestTaskTest {
    private HttpServer server;
    private String url;
    private final AtomicInteger hits = new AtomicInteger();
    private Object outcome;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // answers "<method> <query> <body>", or 500 "boom" on /fail
        server.createContext("/", exchange -> {
            // Counts every request that reaches the handler, so a repeated send would show up.
            hits.incrementAndGet();
            // getQuery() is null without a query string, so a POST to /x echoes "null". A GET of
            // /x?a=1 with an empty body echoes "GET a=1 ".
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int status = exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200;
            byte[] bytes = (status == 500 ? "boom" : reply).getBytes(StandardCharsets.UTF_8);
            // The length is known in advance, so the reply is sent with a fixed length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Whichever callback fires stores its argument in outcome for run() to return.
     */
    private final ResponseListener listener = new ResponseListener() {
        @Override
        public void onResponse(HttpResponse httpResponse) {
            outcome = httpResponse;
        }

        @Override
        public void onError(Exception exception) {
            outcome = exception;
        }
    };

    /** Runs the request and idles the main looper until the listener has been called. */
    private Object run(HttpRequest request) throws InterruptedException {
        // Cleared first so a result from an earlier request cannot be mistaken for this one.
        outcome = null;
        new DoHttpRequestTask(new RequestExecutor(), listener).execute(request);
        // Waits up to 500 × 10 ms, about 5 s, idling the main looper each time so a callback
        // posted to it runs. On timeout it returns null, and the caller's next access throws.
        for (int i = 0; i < 500 && outcome == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void getAndPostDeliverStatusAndBody() throws Exception {
        HttpResponse get = (HttpResponse) run(new HttpRequest(url + "/x?a=1", RequestConfig.GET, null, null));
        assertEquals(200, get.getStatusCode());
        assertEquals("GET a=1 ", get.getBody());

        // The test expects the space in "v w" to be encoded as %20, not +.
        p params = new p().a(Collections.singletonMap("k", "v w"));
        HttpResponse post = (HttpResponse) run(new HttpRequest(url + "/x", RequestConfig.POST,
                "application/x-www-form-urlencoded", params.b().getBytes(StandardCharsets.UTF_8)));
        assertEquals(200, post.getStatusCode());
        assertEquals("POST null k=v%20w", post.getBody());
    }

    @Test
    public void serverErrorDeliversRequestExceptionWithTheResponse() throws Exception {
        // The 500 arrives through onError, not onResponse; the exception still carries the status
        // and body.
        RequestException error = (RequestException) run(new HttpRequest(url + "/fail", RequestConfig.GET, null, null));
        assertEquals(500, error.getResponse().getStatusCode());
        assertEquals("boom", error.getResponse().getBody());
        // the server answered, so the request is not sent again
        assertEquals(1, hits.get());
    }
}
