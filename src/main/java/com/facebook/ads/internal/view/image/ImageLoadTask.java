/*
 * Loads an image from a URL on a background thread and delivers it to one of three targets held by
 * weak reference: a plain ImageView, a SplitImageView, or a ViewGroup whose bitmap goes to v.a. A
 * caller picks a constructor, chains the optional setters, then calls load. doInBackground fetches
 * the bitmap at the requested size through c and, for split and container targets, derives a
 * second bitmap with a radius-based transform. onPostExecute passes both to applyResult on the
 * main thread. The result array has two slots, fetched bitmap first and processed bitmap second,
 * and either can be null.
 */
package com.facebook.ads.internal.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.internal.d.c;
import com.facebook.ads.internal.util.v;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.FacebookAudienceNetworkThreadBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap[]> {
    private static final String TAG = "d";

    /**
     * Held weakly, so a context or view that goes away can be garbage-collected while the task is
     * still running.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Each constructor sets exactly one of the three target references and leaves the other two
     * null, so the target type is fixed per task.
     */
    @Nullable
    private final WeakReference<SplitImageView> splitViewRef;
    @Nullable
    private final WeakReference<ImageView> imageViewRef;
    @Nullable
    private final WeakReference<ViewGroup> containerRef;
    /**
     * Zero makes doInBackground derive the radius from the bitmap width; only the ViewGroup
     * constructor can set another value.
     */
    private final int blurRadius;
    /**
     * -1 until setSize is called; both sizes are passed unchanged to c.a.
     */
    private int requestWidth;
    private int requestHeight;
    private e listener;
    public boolean skipProcessing = false;

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/view/b/d;-><clinit>()V");
        // staticInitImpl runs, timed by StartTimeStats, only when DexBridge reports the SDK
        // enabled.
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/view/b/d;-><clinit>()V");
            staticInitImpl();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/view/b/d;-><clinit>()V");
        }
    }

    public ImageLoadTask(final ViewGroup container, final int blurRadius) {
        this.requestWidth = -1;
        this.requestHeight = -1;
        this.contextRef = new WeakReference<>(container.getContext());
        this.splitViewRef = null;
        this.imageViewRef = null;
        this.containerRef = new WeakReference<>(container);
        this.blurRadius = blurRadius;
    }

    public ImageLoadTask(final ImageView imageView) {
        this.requestWidth = -1;
        this.requestHeight = -1;
        this.contextRef = new WeakReference<>(imageView.getContext());
        this.splitViewRef = null;
        this.imageViewRef = new WeakReference<>(imageView);
        this.containerRef = null;
        this.blurRadius = 0;
    }

    public ImageLoadTask(final SplitImageView splitImageView) {
        this.requestWidth = -1;
        this.requestHeight = -1;
        this.contextRef = new WeakReference<>(splitImageView.getContext());
        this.splitViewRef = new WeakReference<>(splitImageView);
        this.imageViewRef = null;
        this.containerRef = null;
        this.blurRadius = 0;
    }

    static void staticInitImpl() {
    }

    public ImageLoadTask resetSize() {
        requestWidth = -1;
        requestHeight = -1;
        return this;
    }

    public ImageLoadTask setSize(final int width, final int height) {
        requestWidth = width;
        requestHeight = height;
        return this;
    }

    public ImageLoadTask setListener(final e listener) {
        this.listener = listener;
        return this;
    }

    public ImageLoadTask setSkipProcessing(final boolean skipProcessing) {
        this.skipProcessing = skipProcessing;
        return this;
    }

    /**
     * A null or empty URL returns without starting the task, so neither applyResult nor the
     * listener runs. An AsyncTask instance can execute only once, so each load needs a new task.
     */
    public void load(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FacebookAudienceNetworkThreadBridge.asyncTaskExecuteOnExecutor(this, THREAD_POOL_EXECUTOR, url);
    }

    @Override
    protected void onPostExecute(final Bitmap[] bitmaps) {
        applyResult(bitmaps);
    }

    /**
     * The ImageView receives the fetched bitmap, the SplitImageView receives both, and the
     * container receives only the processed one. The listener is called last, even when both
     * bitmaps are null.
     */
    protected void applyResult(final Bitmap[] bitmaps) {
        if (imageViewRef != null) {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmaps[0]);
            }
        }
        if (splitViewRef != null) {
            final SplitImageView splitView = splitViewRef.get();
            if (splitView != null) {
                splitView.setBitmaps(bitmaps[0], bitmaps[1]);
            }
        }
        if (containerRef != null && containerRef.get() != null) {
            v.a(containerRef.get(), new BitmapDrawable(contextRef.get().getResources(), bitmaps[1]));
        }
        if (listener != null) {
            listener.a();
        }
    }

    @Override
    protected Bitmap[] doInBackground(final String... params) {
        final String url = params[0];
        Bitmap origBitmap = null;
        Bitmap resultBitmap = null;
        final Context context = contextRef.get();
        // With the context gone, two nulls are returned; onPostExecute still runs and still
        // notifies the listener.
        if (context == null) {
            return new Bitmap[]{origBitmap, resultBitmap};
        }
        try {
            final Bitmap bitmap = c.a(context).a(url, requestWidth, requestHeight);
            origBitmap = bitmap;
            // Only a live split or container target gets a second bitmap; for a plain ImageView
            // resultBitmap stays null.
            final boolean needTransform =
                    (splitViewRef != null && splitViewRef.get() != null) ||
                            (containerRef != null && containerRef.get() != null);
            if (needTransform && bitmap != null) { // split ImageView or ViewGroup
                // the original bitmap stays the result if processing fails
                resultBitmap = bitmap;
                if (!skipProcessing) {
                    final com.facebook.ads.internal.q.b.e bitmapTransformer = new com.facebook.ads.internal.q.b.e(bitmap);
                    // Example: with blurRadius 0 and an 800 px wide bitmap, the radius is
                    // round(800 / 40) = 20. Widths below 20 px round to 0.
                    final int radius = blurRadius != 0 ? blurRadius : Math.round(bitmap.getWidth() / 40f);
                    bitmapTransformer.a(radius);
                    resultBitmap = bitmapTransformer.a();
                }
            }
        } catch (Throwable e) {
            // Any Throwable is logged and reported, and whatever was assigned before it stays in
            // the result. If the transform throws, both slots hold the fetched bitmap.
            Log.e(TAG, "Error downloading image: " + url, e);
            com.facebook.ads.internal.j.b.a(com.facebook.ads.internal.j.a.a(e, null));
        }
        return new Bitmap[]{origBitmap, resultBitmap};
    }
}
