package com.facebook.ads.internal.q.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.internal.http.RequestExecutor;

/**
 * The ad SDK's HTTP client for a context, and the device's network state.
 */
public class d {
    public enum a {
        /** connected */
        a,
        /** no connection */
        b
    }

    /** A client whose requests name the app in their User-Agent. */
    public static RequestExecutor a(Context context) {
        RequestExecutor client = new RequestExecutor();
        // The User-Agent is the system's http.agent value followed by the package in brackets,
        // e.g. "<agent> [com.example.app]". If the property is unset, string concatenation gives
        // "null [com.example.app]".
        client.setHeader("User-Agent", System.getProperty("http.agent") + " [" + context.getPackageName() + "]");
        return client;
    }

    /** As a(context); with useReferrer the requests also give the app as their Referer. */
    public static RequestExecutor b(Context context, boolean useReferrer) {
        RequestExecutor client = a(context);
        if (useReferrer) {
            client.setHeader("Referer", "android-app://" + context.getPackageName());
        }
        return client;
    }

    public static a c(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network (null) and a network that is present but not connected both count as
        // b.
        return info != null && info.isConnected() ? a.a : a.b;
    }
}
