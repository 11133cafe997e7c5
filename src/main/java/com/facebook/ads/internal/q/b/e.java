/*
 * Keeps one source bitmap and makes a transformed copy of it through a `d` instance, held as its
 * `a` transformer. Calling a(int) runs the transform with the given radius and stores the output,
 * and a() returns that stored output until the next call. a() returns null if a(int) has not been
 * called yet. When the SDK is enabled, the static initializer also sets up a fixed thread pool
 * sized to the processor count.
 */
package com.facebook.ads.internal.q.b;

import android.graphics.Bitmap;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds a source bitmap and the last result produced from it by the transformer.
 */
public class e {

    private final a transformer;

    /**
     * The source image to transform.
     */
    private final Bitmap source;

    /**
     * The resulted image.
     */
    private Bitmap result;

    /**
     * Processor count, set in the static initializer; it stays 0 when the SDK is disabled, because
     * the initializer body is then skipped.
     */
    static int a = 0;

    /**
     * Fixed pool with one thread per processor, for example 8 threads on an 8-core device; it
     * stays null when the SDK is disabled.
     */
    static ExecutorService b = null;

    private static volatile boolean c = true;

    public e(Bitmap source) {
        this.source = source;
        this.transformer = new d();
    }

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/b/e;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/b/e;-><clinit>()V");

            safedk_e_clinit_45291a370171fb75e467465bde14b7ef();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/b/e;-><clinit>()V");
        }
    }

    static void safedk_e_clinit_45291a370171fb75e467465bde14b7ef() {
        a = Runtime.getRuntime().availableProcessors();
        b = Executors.newFixedThreadPool(a);
    }

    public Bitmap a() {
        return result;
    }


    public Bitmap a(int radius) {
        // Each call replaces the stored result, so a() always reflects the latest radius used.
        result = transformer.a(source, radius);
        return result;
    }
}
