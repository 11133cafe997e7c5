/*
 * AsyncTask that requests a URL in the background and reports the outcome to a listener.
 * doInBackground hands the URL array to a(String...). That method rejects empty or placeholder
 * URLs, appends an "analog" parameter and then every entry of params, and makes up to two attempts
 * through the client returned by d.a(context). An attempt uses b(url, p) when extraParams is
 * non-empty and a(url, null) otherwise. The response field carries each attempt's response from
 * a(String) back to a(String...), which wraps an HTTP 200 response in an f and returns null
 * otherwise. onPostExecute passes that value, null included, to the listener's a(f), and
 * cancellation calls the listener's a().
 */
package com.facebook.ads.internal.q.c;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.internal.http.HttpResponse;
import com.facebook.ads.internal.http.p;
import com.facebook.ads.internal.util.j;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e extends AsyncTask {
    private static final String TAG = e.class.getSimpleName();
    // URLs that are never requested.
    private static Set<String> placeholderUrls = null;

    private Map<String, String> params;

    private Map<String, String> extraParams;

    private Context context;

    private a listener;
    private HttpResponse response;

    public e(Context context) {
        this(context, null, null);
    }

    public e(Context context, Map<String, String> params) {
        this(context, params, null);
    }

    public e(Context context, Map<String, String> params, Map<String, String> extraParams) {
        this.context = context;
        // Both maps are copied, so later changes to the caller's maps do not alter the request.
        this.params = params != null ? new HashMap<>(params) : null;
        this.extraParams = extraParams != null ? new HashMap<>(extraParams) : null;
    }

    /**
     * Returns url unchanged when url, name or value is empty; otherwise it appends name=value. For
     * example "/p" with ("k","a b") gives "/p?k=a+b", and then ("m","1") gives "/p?k=a+b&m=1".
     */
    private String a(String url, String name, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }

        if (TextUtils.isEmpty(value)) {
            return url;
        }

        String paramSplitter = url.contains("?") ? "&" : "?";
        // Only the value is encoded, not the name; the one-argument URLEncoder.encode uses the
        // platform default charset.
        url += paramSplitter + name + "=" + (URLEncoder.encode(value));
        return url;
    }

    /**
     * Succeeds only on status 200, so any other status, including other 2xx codes and redirects,
     * counts as a failed attempt; exceptions are logged and also return false.
     */
    private boolean a(String url) {
        com.facebook.ads.internal.http.RequestExecutor httpClient = d.a(context);

        try {
            if (extraParams != null && extraParams.size() != 0) {
                p requestParams = new p();
                requestParams.a(extraParams);

                response = httpClient.b(url, requestParams);
            } else
                response = httpClient.a(url, null);
            if (response != null && response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error opening url: " + url, e);
        }

        return false;
    }

    private String b(String url) {
        try {
            url = a(url, "analog", j.a(com.facebook.ads.internal.g.a.a()));
        } catch (Exception e) {
            // The URL is used unchanged.
        }

        return url;
    }

    protected f a(String... urlStrings) {
        // Only the first element is used, so callers must pass at least one URL.
        String url = urlStrings[0];
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The static initializer fills this set on both branches, so it is never null here; the
        // literal strings "#" and "null" are skipped without a request.
        if (placeholderUrls.contains(url)) {
            return null;
        }

        // The analog parameter is appended before params, so it comes first in the query.
        url = b(url);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url = a(url, param.getKey(), param.getValue());
            }
        }

        // Up to two attempts.
        int retries = 1;
        // Trace: retries 1 passes (1<=2) and becomes 2, then 2 passes and becomes 3, and 3 fails;
        // the attempts run back to back with no delay.
        while (retries++ <= 2) {
            if (a(url)) {
                // Wraps the response field that the successful a(String) call just stored.
                return new f(response);
            }
        }

        return null;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    /**
     * Called from onPostExecute, which AsyncTask runs on the main thread.
     */
    protected void a(f result) {
        if (listener != null) {
            listener.a(result);
        }
    }

    /**
     * a(f) receives the result, which is null on failure; a() is called on cancellation.
     */
    public interface a {
        void a(f result);

        void a();
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute when the task is cancelled, so the
        // listener receives exactly one of its two callbacks.
        if (listener != null)
            listener.a();
    }

    static void safedk_e_clinit_af6abc091d146106e74bedcf2edb90f8() {
        Set<String> set = new HashSet<>();
        set.add("#");
        set.add("null");
        placeholderUrls = set;
    }

    @Override
    protected Object doInBackground(Object[] inputParamsArr) {
        // The cast requires the task to be started with an actual String[] array.
        return this.a((String[])inputParamsArr);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.a((f)result);
    }

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/e;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats.getInstance().startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/q/c/e;-><clinit>()V");
            safedk_e_clinit_af6abc091d146106e74bedcf2edb90f8();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/e;-><clinit>()V");
        } else {
            // Requests run with the SDK disabled too, so they still need the filter set.
            safedk_e_clinit_af6abc091d146106e74bedcf2edb90f8();
        }
    }

}
