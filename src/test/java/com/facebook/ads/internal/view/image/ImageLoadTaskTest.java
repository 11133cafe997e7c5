/*
 * Serves one generated PNG from a loopback HTTP server and loads it through the task into three
 * targets: a plain ImageView, a split view, and a container whose background is set. The split
 * view surrounds the sharp image with mixed-colour copies. The server counts requests so the test
 * can check that all three loads cost a single fetch. The second test asks for a path the server
 * answers with 404, then checks the empty result and the log entries. GraphicsMode NATIVE makes
 * Robolectric draw real pixels, which the colour checks rely on.
 */
package com.facebook.ads.internal.view.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Incremented on the server's own dispatch thread and read on the test thread, hence an
     * AtomicInteger.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // 80x40, left half red, right half blue: a blur mixes the two at the middle column.
        final Bitmap image = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // Columns 40 to 79 turn blue, so x = 40 is the first blue column and x = 39 the last red
        // one.
        for (int y = 0; y < 40; y++) {
            for (int x = 40; x < 80; x++) {
                image.setPixel(x, y, Color.BLUE);
            }
        }
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and Bitmap.compress ignores the quality value for it, so the decoded
        // pixels match exactly.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back into base; a backlog of 0
        // uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            if (exchange.getRequestURI().getPath().equals("/img.png")) {
                // The size is known up front, so the body is sent with a fixed length; the -1 on
                // the 404 means no body at all.
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void run(ImageLoadTask task, String url) throws Exception {
        task.load(url);
        // load starts the work, and get blocks this thread until it finishes or 10 s pass. idle()
        // then runs any main-thread work the task queued, before the views are read.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap bitmapOf(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void imageReachesImageViewSplitViewAndBackground() throws Exception {
        final ImageView imageView = new ImageView(context);
        run(new ImageLoadTask(imageView), base + "img.png");
        final Bitmap plain = bitmapOf(imageView.getDrawable());
        assertEquals(80, plain.getWidth());
        // Pixel (40, 20) is in the blue half. Blue there shows the image arrived neither blurred
        // nor mirrored left to right, since a mirrored x = 40 would be red.
        assertEquals(Color.BLUE, plain.getPixel(40, 20));

        // A tall view: the wide image takes the middle, blurred mirrored slices fill above and below.
        final SplitImageView split = new SplitImageView(context);
        // The view is measured and laid out at 100 x 200 before the load, so its size is known
        // when the image arrives.
        split.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        split.layout(0, 0, 100, 200);
        final AtomicInteger told = new AtomicInteger();
        run(new ImageLoadTask(split).setListener(told::incrementAndGet), base + "img.png");
        assertEquals(1, told.get());
        // Child 1 holds the sharp image. Children 0 and 2 are the bands, sampled at row 10 on the
        // middle column, where red and blue meet.
        assertEquals(Color.BLUE, bitmapOf(((ImageView) split.getChildAt(1)).getDrawable()).getPixel(40, 20));
        for (int band : new int[]{0, 2}) {
            final int mixed = bitmapOf(((ImageView) split.getChildAt(band)).getDrawable()).getPixel(40, 10);
            // Both channels above zero means the colours were mixed; an unmixed copy would be pure
            // red or pure blue at x = 40.
            assertTrue(Color.red(mixed) > 0 && Color.blue(mixed) > 0);
        }
        // The children sit inside the view wherever the parent puts it, split top and bottom...
        split.layout(0, 50, 100, 250);
        // At width 100 the 80 x 40 image scales to 100 x 50 and is centred in 200: (200 - 50) / 2
        // = 75, so it spans 75 to 125, measured from the view's own top, not from the parent's 50.
        assertEquals("75 125", split.getChildAt(1).getTop() + " " + split.getChildAt(1).getBottom());
        // ...or, in a view wider than the image, left and right.
        split.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        split.layout(30, 0, 430, 100);
        // At height 100 the image scales to 200 x 100 and is centred in 400: (400 - 200) / 2 =
        // 100, so it spans 100 to 300, relative to the view and not to its left edge of 30.
        assertEquals("100 300", split.getChildAt(1).getLeft() + " " + split.getChildAt(1).getRight());

        final FrameLayout container = new FrameLayout(context);
        // The 4 is passed through to the background load; the test checks only that the resulting
        // background mixes both colours at (40, 20).
        run(new ImageLoadTask(container, 4), base + "img.png");
        final int mixed = bitmapOf(container.getBackground()).getPixel(40, 20);
        assertTrue(Color.red(mixed) > 0 && Color.blue(mixed) > 0);

        // The image cache fetched the URL once for all three loads.
        assertEquals(1, hits.get());
    }

    @Test
    public void missingImageIsLoggedAndLeavesTheViewEmpty() throws Exception {
        final ImageView imageView = new ImageView(context);
        run(new ImageLoadTask(imageView), base + "missing.png");
        // bitmapOf would throw if there were no drawable, so this passes only if a BitmapDrawable
        // with a null bitmap was set.
        assertNull(bitmapOf(imageView.getDrawable()));
        assertEquals("Error downloading image: " + base + "missing.png",
                ShadowLog.getLogsForTag("d").get(0).msg);
        assertEquals(java.io.FileNotFoundException.class,
                ShadowLog.getLogsForTag("FBAudienceNetwork").get(0).throwable.getClass());
    }
}
