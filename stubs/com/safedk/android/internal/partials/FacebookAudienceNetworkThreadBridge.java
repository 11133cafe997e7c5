// Stand-in for the SafeDK monitoring SDK (not available): runs the task it wraps on the executor.
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class FacebookAudienceNetworkThreadBridge {
    /** Generic, so the params array keeps the task's own element type (doInBackground casts it). */
    @SafeVarargs
    public static <P> AsyncTask<P, ?, ?> asyncTaskExecuteOnExecutor(AsyncTask<P, ?, ?> task, Executor executor, P... params) {
        ThreadBridge.sendThreadReport("com.facebook.ads");
        return task.executeOnExecutor(executor, params);
    }
}
