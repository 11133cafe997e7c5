/*
 * Runs AdLoader against a local AdServer that knows two placements, points the loader at it
 * through the system property d.PROPERTY, and records what reaches the listener: a g on success,
 * an a on error. load clears results, sends a request built for one placement and pumps the main
 * looper until the first answer arrives. The tests also cover repeats: a filled placement is
 * answered again without a second request, and an error is followed by a refusal inside the
 * window. A stopped server yields a network error.
 */
package com.facebook.ads.internal.o;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.a;
import com.facebook.ads.internal.protocol.c;
import com.facebook.ads.internal.protocol.f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by the listener callbacks and read by the polling loop; a copy-on-write list lets
     * both touch it without concurrent-modification failures.
     */
    private final List<Object> results = new CopyOnWriteArrayList<Object>();
    private final AdServer server = new AdServer("game_banner", "game_native");
    private AdLoader loader;

    @Before
    public void setUp() throws Exception {
        // The value that start returns becomes the property the loader is pointed at, so the
        // loader reaches this server.
        System.setProperty(d.PROPERTY, server.start());
        loader = new AdLoader(context);
        loader.setListener(new AdLoader.Listener() {
            @Override
            public void onAdLoaded(g response) {
                results.add(response);
            }

            @Override
            public void onAdError(a error) {
                results.add(error);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that later tests in the same JVM are not pointed at a stopped server.
        System.clearProperty(d.PROPERTY);
    }

    /** Loads and waits for the listener; answers arrive through the main looper. AdSdkExample loads through it too. */
    public Object load(String placement) throws InterruptedException {
        results.clear();
        // Every request uses c.a, f.a, a 320x50 size and 2; only the placement changes between
        // tests.
        loader.loadAd(new b(context, placement, c.a, f.a, new b.a(320, 50), 2));
        // Up to 500 rounds of 10 ms, about five seconds; if nothing arrives, results.get(0) throws
        // IndexOutOfBoundsException and the test fails there.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results.get(0);
    }

    @Test
    public void adsReachOnAdLoadedAndARepeatIsAnsweredFromThePayload() throws Exception {
        // Counted before the load so the check below stays relative to events that earlier tests
        // left behind.
        int pending = com.facebook.ads.internal.f.e.b(context);
        g response = (g) load("game_banner");
        // The server answers with two ads, the first titled with the placement's name.
        assertEquals(2, response.f().length());
        assertEquals("Ad 1 for game_banner", response.f().getJSONObject(0).getString("title"));
        // The answer's nonce is kept as a pending event.
        assertEquals(pending + 1, com.facebook.ads.internal.f.e.b(context));

        g replayed = (g) load("game_banner");
        // Still one request: the repeat is answered from the payload kept by the first load.
        assertEquals(1, server.requests());
        assertEquals(response.f().toString(), replayed.f().toString());
    }

    @Test
    public void errorAnswerReachesOnAdErrorWithItsCodeAndARepeatIsRefused() throws Exception {
        a error = (a) load("no_such_placement");
        assertEquals(AdErrorType.NO_FILL, error.a());
        assertEquals("No fill for no_such_placement", error.b());

        // Inside the window with no payload kept, the load is refused without a request.
        assertEquals(AdErrorType.LOAD_TOO_FREQUENTLY, ((a) load("no_such_placement")).a());
        assertEquals(1, server.requests());
    }

    @Test
    public void stoppedServerGivesNetworkError() throws Exception {
        // Stopping the server before the load makes the connection fail, which is expected to come
        // back as NETWORK_ERROR rather than NO_FILL.
        server.stop();
        assertEquals(AdErrorType.NETWORK_ERROR, ((a) load("game_native")).a());
    }
}
