// Stand-in for the SafeDK monitoring SDK (not available): runs the task it wraps on the executor.
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class FacebookAudienceNetworkThreadBridge {
    @SuppressWarnings("unchecked")
    public static AsyncTask asyncTaskExecuteOnExecutor(AsyncTask task, Executor executor, Object... params) {
        ThreadBridge.sendThreadReport("com.facebook.ads");
        return task.executeOnExecutor(executor, params);
    }
}
