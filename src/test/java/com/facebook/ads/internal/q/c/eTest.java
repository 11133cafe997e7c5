/*
 * Runs the task e against a loopback HTTP server that fails the first request with 500 and answers
 * ok afterwards. The tests check the retry, the parameters sent and that the URL # is never
 * requested. run installs an e.a callback, starts e through execute with one URL, and polls while
 * idling the main looper until either callback sets done.
 */
package com.facebook.ads.internal.q.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.safedk.android.internal.DexBridge;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class eTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String url;
    /** "<method> <query> <body>" of every request the server got */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Set only by the a(f) callback; it stays null when only a() fires.
     */
    private f result;
    private boolean done;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // fails the first request with 500 and answers 200 "ok" afterwards
        server.createContext("/", exchange -> {
            // The body is read in full before responding, so POST parameters show up in the
            // record.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The size is read after adding, so only the very first request gets 500.
            int status = requests.size() == 1 ? 500 : 200;
            // Length 2 matches the two-byte ok body sent with either status.
            exchange.sendResponseHeaders(status, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/open";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private f run(e task, String target) throws InterruptedException {
        task.a(new e.a() {
            @Override
            public void a(f r) {
                result = r;
                done = true;
            }

            @Override
            public void a() {
                done = true;
            }
        });
        // The cast passes the String array as the varargs array itself, so the URL is the only
        // parameter.
        task.execute((Object[]) new String[] {target});
        // Sleeps first so the background work can finish, then idles the looper so the callback is
        // delivered; gives up after about five seconds, and assertTrue(done) reports that.
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done);
        return result;
    }

    @Test
    public void appendsParametersAndTriesASecondTimeAfterAFailure() throws Exception {
        // g.a.a(context) runs before the request; the assertions below then expect an analog
        // parameter containing available_memory first in the query.
        com.facebook.ads.internal.g.a.a(context);
        // The first map is expected in the query, with a b encoded as a+b, and the second map as
        // the POST body p=1.
        f r = run(new e(context, Collections.singletonMap("q", "a b"), Collections.singletonMap("p", "1")), url);
        assertEquals("ok", r.a().getBody());
        // Two requests: the first gets 500 and one retry gets ok.
        assertEquals(2, requests.size());
        String second = requests.get(1);
        assertTrue(second, second.startsWith("POST analog=%7B%22") && second.endsWith("&q=a+b p=1"));
        assertTrue(second, second.contains("available_memory"));
    }

    @Test
    public void placeholderUrlIsNotRequested() throws Exception {
        // The URL # ends with a null result instead of a response.
        assertNull(run(new e(context), "#"));
        // a URL that is tried fails and logs; a filtered one is never tried
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("Error opening url")));
    }

    /** A sandbox of its own, so that e is first loaded here, while the SDK is disabled. */
    @Test
    @Config(instrumentedPackages = "com.facebook.ads.internal.q.c")
    public void placeholderUrlIsFilteredWhenTheSdkWasDisabledAtLoad() throws Exception {
        // Must run before the first use of e in this sandbox.
        DexBridge.setSDKEnabled("com.facebook.ads", false);
        e task = new e(context);
        assertNull(run(task, "#"));
        // A request that threw in the background would end cancelled.
        assertFalse(task.isCancelled());
        // The server received no request at all.
        assertTrue(requests.isEmpty());
    }
}
