/*
 * Loads ads against a loopback HTTP server, then checks three things: which asset URLs are
 * fetched, that the cached video file matches the served bytes, and how clicks and adapter release
 * are reported. The serve fixture records each requested path in asked. It answers paths ending in
 * .mp4 with VIDEO and every other path with one PNG. load wires counting listeners into a new e,
 * captures the adapter listener, hands it an ab and pumps the main looper until loaded rises. The
 * counters are atomic and asked is synchronized because the server writes to them off the test
 * thread.
 */
package com.facebook.ads.internal.n;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.ab;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NativeAdLoadTest {
    /**
     * Served for any path ending in .mp4; the first test compares the cached video file with these
     * exact bytes.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A TreeSet keeps the paths sorted and free of duplicates, so comparing asked with an expected
     * set does not depend on request order or repeats.
     */
    private final Set<String> asked = Collections.synchronizedSet(new TreeSet<String>());
    private final AtomicInteger loaded = new AtomicInteger();
    private final AtomicInteger clicks = new AtomicInteger();
    private final AtomicInteger released = new AtomicInteger();
    /**
     * Captured when the adapter's a(listener) is called during ad.a(adapter, allowed); load and
     * the click test then drive the ad through it.
     */
    private com.facebook.ads.internal.adapters.a adapterListener;
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG is encoded once, under the native graphics mode set on the class, and
        // reused for every path that is not a video.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            final String path = exchange.getRequestURI().getPath();
            asked.add(path);
            final byte[] body = path.endsWith(".mp4") ? VIDEO : png.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Loads a new ad with icon, image, video and one child through a test adapter. */
    private e load(Set<d> allowed, e child) throws Exception {
        final e ad = new e(context, null);
        ad.a(new f() {
            public void a() {
                loaded.incrementAndGet();
            }

            public void a(com.facebook.ads.internal.protocol.a adError) {
            }

            public void b() {
                clicks.incrementAndGet();
            }
        });
        ad.a(new AdAdapter() {
            public void a(com.facebook.ads.internal.adapters.a listener) {
                adapterListener = listener;
            }

            public void b() {
                released.incrementAndGet();
            }
        }, allowed);
        // Snapshot taken so the wait below detects this load's callback even when an earlier load
        // in the same test already raised the counter.
        final int before = loaded.get();
        // Handing an ab to the captured listener starts the load; the icon, image and video URLs
        // all point at the local server, and the child's image comes from child().
        adapterListener.a(new ab("Title", "Body", "Go", new g(base + "icon.png", 4, 4),
                new g(base + "img.png", 4, 4), base + "video.mp4", Collections.singletonList(child)));
        // Alternates idling the main looper with 10 ms sleeps for up to ten seconds, so work
        // posted to the main thread runs while downloads proceed elsewhere; the assertion below
        // fails if loaded never rose.
        for (long end = System.currentTimeMillis() + 10000; loaded.get() == before && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(before + 1, loaded.get());
        return ad;
    }

    private e child() {
        // A child with only an image, served as child.png, so its fetch shows up in asked exactly
        // when images are allowed.
        return new e(context, new ab(null, null, null, null, new g(base + "child.png", 4, 4), null, null));
    }

    @Test
    public void cachesOnlyTheAllowedAssetsThenReportsTheAdLoaded() throws Exception {
        // With d.b and d.d allowed, only the icon and the video are requested; neither the main
        // image nor the child's image is.
        final e ad = load(EnumSet.of(d.b, d.d), child());
        assertEquals(new TreeSet<>(java.util.Arrays.asList("/icon.png", "/video.mp4")), asked);
        final File[] videos = new File(context.getCacheDir(), "fb_ad_videos").listFiles();
        assertEquals(1, videos.length);
        assertArrayEquals(VIDEO, Files.readAllBytes(videos[0].toPath()));
        assertEquals("Title", ad.n());

        // Clearing asked isolates the second load: with only d.c allowed, both images are fetched
        // and neither the icon nor the video is.
        asked.clear();
        load(EnumSet.of(d.c), child());
        assertEquals(new TreeSet<>(java.util.Arrays.asList("/child.png", "/img.png")), asked);
    }

    @Test
    public void childAndAdapterClicksReachTheAdsListenerAndTheAdapterIsReleased() throws Exception {
        final e child = child();
        // No asset type is allowed, so nothing is downloaded before loaded fires.
        load(EnumSet.noneOf(d.class), child);
        final View card = new View(context);
        // Registers card both as the child's view and as its only clickable view; the test expects
        // a click on it to reach the parent's f.b().
        child.a(card, Collections.singletonList(card));
        card.performClick();
        // A click reported through the adapter listener is expected to count as the second one.
        adapterListener.a();
        assertEquals(2, clicks.get());
        // Passing a null adapter through the listener is expected to release the current adapter
        // exactly once.
        adapterListener.a((com.facebook.ads.internal.adapters.AdAdapter) null);
        assertEquals(1, released.get());
    }
}
