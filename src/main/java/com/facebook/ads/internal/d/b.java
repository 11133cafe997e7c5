package com.facebook.ads.internal.d;

import android.content.Context;
import android.os.AsyncTask;

import com.safedk.android.internal.partials.FacebookAudienceNetworkThreadBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Caches a loading ad's assets: images in the image cache (c), videos as files of their own. The
 * requests queue up; a(listener) fetches them off the main thread, then tells the listener on the
 * main thread. An asset that fails is logged and skipped.
 */
public class b {
    private final Context appContext;
    private final List<Callable<?>> queue = new ArrayList<Callable<?>>();

    public b(Context context) {
        // Application context, so tasks that run after the ad is gone hold no activity.
        appContext = context.getApplicationContext();
    }

    /** Queues the image at the URL, decoded for the given size. */
    public void a(String url, int width, int height) {
        queue.add(() -> c.a(appContext).a(url, width, height));
    }

    /** Queues the video at the URL, kept in the cache folder under the MD5 of its URL. */
    public void a(String url) {
        queue.add(() -> {
            // Same MD5 naming as the image cache, so one URL always maps to one file and a cached
            // video is reused.
            final File file = new File(new File(appContext.getCacheDir(), "fb_ad_videos"), c.b(url));
            if (!file.exists()) {
                c.a(url, file);
            }
            return file;
        });
    }

    /** Fetches the queued assets, then tells the listener. */
    public void a(final a listener) {
        // The queue is copied and cleared here, so requests queued while this fetch runs go to the
        // next a(listener) call.
        final List<Callable<?>> tasks = new ArrayList<Callable<?>>(queue);
        queue.clear();
        FacebookAudienceNetworkThreadBridge.asyncTaskExecuteOnExecutor(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (Callable<?> task : tasks) {
                    try {
                        // Results are dropped; what counts is the file each task leaves in the
                        // cache folder.
                        task.call();
                    } catch (Exception ex) {
                        com.facebook.ads.internal.j.b.a(com.facebook.ads.internal.j.a.a(ex, "Error caching an ad asset"));
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Runs on the main thread even when every task failed or nothing was queued.
                listener.a();
            }
        }, AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
