package com.facebook.ads.internal.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.ads.internal.q.a.h;
import com.safedk.android.internal.partials.FacebookAudienceNetworkFilesBridge;
import com.safedk.android.internal.partials.FacebookAudienceNetworkNetworkBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The image cache, one per application context. a(url, width, height) gives the bitmap from the
 * file in the cache folder, else from the network (then kept there).
 * Its download and file naming also serve the video cache (b).
 */
public class c {
    /**
     * Keyed by application context, so there is one cache per app; weak keys let a context be
     * collected.
     */
    private static final Map<Context, c> caches = new WeakHashMap<>();

    /** Downloaded image files, named by the MD5 of their URL. */
    private final File imageFolder;

    private c(Context context) {
        imageFolder = new File(context.getCacheDir(), "fb_ad_images");
    }

    /**
     * Synchronized so two threads asking at once get the same instance.
     */
    public static synchronized c a(Context context) {
        final Context app = context.getApplicationContext();
        c cache = caches.get(app);
        if (cache == null) {
            cache = new c(app);
            caches.put(app, cache);
        }
        return cache;
    }

    /**
     * The image at the URL. A width and height of -1 keep its own size; otherwise it is decoded
     * at the smallest power-of-two reduction that stays at least that size.
     */
    public Bitmap a(String url, int width, int height) throws IOException, NoSuchAlgorithmException {
        final File file = new File(imageFolder, b(url));
        if (!file.exists()) {
            a(url, file);
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Any width or height that is not positive, not only -1, decodes at full size.
        if (width > 0 && height > 0) {
            // First pass reads only the dimensions, so the sample size is chosen before any pixels
            // are decoded.
            options.inJustDecodeBounds = true;
            a(file, options);
            options.inSampleSize = 1;
            // Example: a 1000x800 image asked at 200x200 stops at 4 (250x200); 8 would give
            // 125x100, below the request.
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
        }
        final Bitmap bitmap = a(file, options);
        // A file that does not decode is deleted, so the next call downloads it again instead of
        // failing on it every time.
        if (bitmap == null) {
            file.delete();
            throw new IOException("Not an image: " + url);
        }
        return bitmap;
    }

    private static Bitmap a(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = FacebookAudienceNetworkFilesBridge.fileInputStreamCtor(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The name of the URL's cache file: the MD5 of the URL, in hex. */
    static String b(String url) throws NoSuchAlgorithmException {
        // Hashing turns any URL into a file name of fixed length with no path characters.
        return h.a(MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8)));
    }

    /** Downloads the URL into the file, through a temporary file so no partial file is left. */
    static void a(String url, File file) throws IOException {
        final File folder = file.getParentFile();
        // The folder may not exist yet on the first download.
        folder.mkdirs();
        final HttpURLConnection connection =
                (HttpURLConnection) FacebookAudienceNetworkNetworkBridge.urlOpenConnection(new URL(url));
        // The temporary file sits in the target folder, so the final rename stays within one
        // directory.
        final File part = File.createTempFile(file.getName(), ".part", folder);
        try (InputStream in = FacebookAudienceNetworkNetworkBridge.urlConnectionGetInputStream(connection);
             OutputStream out = new FileOutputStream(part)) {
            final byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed read leaves no partial file behind; the error still reaches the caller.
            part.delete();
            throw e;
        } finally {
            // Disconnects on success and failure alike.
            connection.disconnect();
        }
        // A failed rename drops the download without an exception; the target file then stays
        // absent.
        if (!part.renameTo(file)) {
            part.delete();
        }
    }
}
