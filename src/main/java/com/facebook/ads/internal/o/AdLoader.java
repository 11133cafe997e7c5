/*
 * Loads an ad for a request and reports the outcome through a Listener. loadAd cancels any
 * in-flight request and checks connectivity. It then answers from AdCache while the cache window
 * is open, or submits a network request on a shared thread pool. The response callback records the
 * response time in AdCache and hands the body to parseResponse. That method applies the server's
 * cache settings, may store the body and checks a hash before reporting. Each outcome ends in
 * notifyLoaded or notifyError, and adRequest, requestParams and activeRequest are state shared
 * between the caller's thread, the pool thread and the callbacks.
 */
package com.facebook.ads.internal.o;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.ads.internal.http.HttpResponse;
import com.facebook.ads.internal.http.RequestException;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.internal.protocol.a;
import com.facebook.ads.internal.protocol.i;
import com.facebook.ads.internal.util.l;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

public class AdLoader {

    private final Context context;
    private final e parser;
    private final com.facebook.ads.internal.l.a settings;
    private final String sessionId;

    /**
     * Replaced on each loadAd that passes the network check; the callbacks use it as the AdCache
     * key for timestamps, timeouts and payloads.
     */
    private b adRequest;

    /**
     * Null when nothing is in flight; the callbacks clear it before parsing so that the
     * cancelRequest called from the notify methods does nothing.
     */
    private com.facebook.ads.internal.http.RequestExecutor activeRequest;
    private Map<String, String> requestParams;

    private Listener listener;

    public interface Listener {
        void onAdLoaded(g response);

        void onAdError(a error);
    }

    public AdLoader(Context context) {
        this.context = context.getApplicationContext();

        parser = e.a();
        settings = new com.facebook.ads.internal.l.a(this.context);
        this.sessionId = d.a();
    }

    /**
     * The listener is told first, then any still-active request is cancelled.
     */
    private void notifyLoaded(g response) {
        if (listener != null) {
            listener.onAdLoaded(response);
        }
        cancelRequest();
    }

    private void notifyError(a error) {
        if (listener != null) {
            listener.onAdError(error);
        }
        cancelRequest();
    }

    /**
     * Parses the body and reports exactly one outcome. Parsing errors or cast failures inside the
     * try end in PARSER_FAILURE carrying the exception message, which may be null.
     */
    private void parseResponse(String body) {
        try {
            f parsed = parser.a(body);

            com.facebook.ads.internal.h.c cache = parsed.a();
            if (cache != null) {
                settings.a(cache.b());
                // The server timeout is stored for success and error responses alike, so it also
                // governs how long LOAD_TOO_FREQUENTLY applies.
                AdCache.putTimeout(cache.a().d(), adRequest);
            }

            String error;

            switch (parsed.b()) {
                case c:
                    g response = (g) parsed;
                    if (cache != null) {
                        if (cache.a().e()) {
                            // The body is kept only when the server flag e() allows it; a later
                            // loadAd inside the window then replays it through this method without
                            // network.
                            AdCache.putPayload(body, adRequest);
                        }

                        String clientRequestId = null;
                        if (requestParams != null) {
                            clientRequestId = requestParams.get("CLIENT_REQUEST_ID");
                        }
                        String nonce = parsed.c();
                        // Both hashes need a nonempty nonce and a nonempty client request id;
                        // otherwise verification and event logging are skipped.
                        if(!TextUtils.isEmpty(nonce) && !TextUtils.isEmpty(clientRequestId)) {
                            final StringBuilder sb = new StringBuilder();

                            // apply ROT13 to each letter
                            for (int i = 0; i < "qo290s8p6q174sr59pr123o45pr7pp29".length(); i++) {
                                // Letters a to m and A to M move up 13 places, n to z and N to Z
                                // move down 13, and digits pass unchanged. For example 'a' becomes
                                // 'n', 'z' becomes 'm' and '2' stays '2'. The result is the suffix
                                // appended in both hashes below.
                                char rawValue = "qo290s8p6q174sr59pr123o45pr7pp29".charAt(i);
                                char obfuscatedValue = rawValue;
                                if ((rawValue >= 'a' && rawValue <= 'm') || (rawValue >= 'A' && rawValue <= 'M')) {
                                    obfuscatedValue = (char) (rawValue + 13);
                                } else if ((rawValue >= 'n' && rawValue <= 'z') || (rawValue >= 'N' && rawValue <= 'Z')) {
                                    obfuscatedValue = (char) (rawValue - 13);
                                }
                                sb.append(obfuscatedValue);
                            }

                            // The input is the client id, then the nonce, then the suffix, encoded
                            // as ISO-8859-1 and hashed with SHA-1. A mismatch with parsed.d() only
                            // reports an i event; loading still goes on.
                            byte[] hashInput = (clientRequestId + nonce + sb).getBytes("iso-8859-1");
                            MessageDigest digest = MessageDigest.getInstance("SHA-1");
                            digest.update(hashInput, 0, hashInput.length);
                            String hash = com.facebook.ads.internal.q.a.h.a(digest.digest());
                            if(!parsed.d().equals(hash)) {
                                com.facebook.ads.internal.q.d.a.a(new i(), context);
                            }

                            // The same parts in a different order (nonce first) give a second
                            // SHA-1 that serves as the event id, computed with a fresh
                            // MessageDigest.
                            byte[] eventIdInput = (nonce + clientRequestId + sb).getBytes("iso-8859-1");
                            digest = MessageDigest.getInstance("SHA-1");
                            digest.update(eventIdInput, 0, eventIdInput.length);

                            String generatedEventId = com.facebook.ads.internal.q.a.h.a(digest.digest());

                            com.facebook.ads.internal.f.e.a(new com.facebook.ads.internal.f.a(nonce, generatedEventId), context);
                        }
                        if(!TextUtils.isEmpty(parsed.e()) && !TextUtils.isEmpty(clientRequestId)) {
                            new com.facebook.ads.internal.k.a(context, clientRequestId, parsed.e()).a();
                        }
                    }
                    // Success is reported even when the response had no cache object.
                    notifyLoaded(response);
                    return;
                case b:
                    h errorResponse = (h) parsed;
                    error = errorResponse.f();
                    // The error code maps to an AdErrorType, with ERROR_MESSAGE as the default;
                    // when the message is null, the whole body is used instead.
                    a errorObj = a.a(
                            AdErrorType.adErrorTypeFromCode(
                                    errorResponse.g(),
                                    AdErrorType.ERROR_MESSAGE),
                            error != null ? error : body);
                    notifyError(errorObj);
                    return;
                default:
                    notifyError(a.a(AdErrorType.UNKNOWN_RESPONSE, body));
            }
        } catch (Exception e) {
            notifyError(a.a(AdErrorType.PARSER_FAILURE, e.getMessage()));
        }
    }

    private com.facebook.ads.internal.http.ResponseListener createCallback() {
        return new com.facebook.ads.internal.http.ResponseListener() {

            // The time is recorded even on failure, so the cache window also starts after a failed
            // request. An error body of type b becomes a typed error. A JSON failure is ignored,
            // and anything else falls back to NETWORK_ERROR with the exception message.
            void handleRequestException(RequestException exception) {
                AdCache.recordTime(adRequest);
                activeRequest = null;

                com.facebook.ads.internal.protocol.a error = null;

                try {
                    HttpResponse response = exception.getResponse();

                    if (response != null) {
                        String body = response.getBody();
                        f parsed = parser.a(body);

                        if (parsed.b() == f.a.b) {
                            h errorResponse = (h) parsed;
                            String errorMessage = errorResponse.f();
                            AdErrorType errorType = AdErrorType.adErrorTypeFromCode(
                                    errorResponse.g(),
                                    AdErrorType.ERROR_MESSAGE);

                            error = com.facebook.ads.internal.protocol.a.a(
                                    errorType,
                                    errorMessage != null ? errorMessage : body);
                        }
                    }
                } catch (JSONException e) {
                }

                if (error == null) {
                    error = com.facebook.ads.internal.protocol.a.a(AdErrorType.NETWORK_ERROR, exception.getMessage());
                }

                notifyError(error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                // A null response is ignored: no time is recorded, activeRequest stays set and the
                // listener hears nothing.
                if (response != null) {
                    String body = response.getBody();
                    AdCache.recordTime(adRequest);
                    activeRequest = null;
                    parseResponse(body);
                }
            }

            @Override
            public void onError(Exception exception) {
                // The class must match exactly. Subclasses of RequestException take the generic NETWORK_ERROR
                // branch.
                if (RequestException.class.equals(exception.getClass())) {
                    handleRequestException((RequestException) exception);
                } else {
                    notifyError(com.facebook.ads.internal.protocol.a.a(AdErrorType.NETWORK_ERROR, exception.getMessage()));
                }
            }
        };
    }

    /**
     * Calls c(1) then b(1) on the in-flight executor and clears it, so repeated calls are
     * harmless.
     */
    public void cancelRequest() {
        if (activeRequest != null) {
            activeRequest.c(1);
            activeRequest.b(1);
            activeRequest = null;
        }
    }

    private static l threadFactory;
    private static ThreadPoolExecutor executor;

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/o/c;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/o/c;-><clinit>()V");
            initExecutor();
            instance.stopMeasure("Lcom/facebook/ads/internal/o/c;-><clinit>()V");
        }
    }

    static void initExecutor() {
        threadFactory = new l();
        // A cached pool creates threads on demand through factory l; it is static, so every
        // AdLoader shares it.
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(threadFactory);
    }

    public void loadAd(final b request) {
        // Any earlier in-flight request is stopped before adRequest is replaced.
        cancelRequest();

        // Without a connection the error is reported before adRequest changes.
        if (com.facebook.ads.internal.q.c.d.c(context) == com.facebook.ads.internal.q.c.d.a.b) {
            notifyError(new a(AdErrorType.NETWORK_ERROR, "No network connection"));
            return;
        }

        adRequest = request;

        com.facebook.ads.internal.g.a.a(context);

        // Inside the window a stored payload is replayed on the caller's thread; without one the
        // load is refused. Example: with the 15 s default, a second loadAd 5 s after a response
        // whose body was not stored gives LOAD_TOO_FREQUENTLY.
        if (AdCache.isValid(adRequest)) {
            String response = AdCache.getPayload(adRequest);
            if (response != null) {
                parseResponse(response);
                return;
            }
            notifyError(a.a(AdErrorType.LOAD_TOO_FREQUENTLY, null));
            return;
        }

        // The rest runs on a pool thread, so the listener is called from that thread.
        executor.submit(new Runnable() {
            @Override
            public void run() {

                com.facebook.ads.internal.c.b.a(context);

                // When e().a() is true, a(debuggable) runs and any protocol exception from it is
                // reported. After that, the error from e().b() is reported as well, and no request
                // is sent.
                if (request.e().a()) {
                    try {
                        request.e().a(com.facebook.ads.internal.c.b.debuggable);
                    } catch (com.facebook.ads.internal.protocol.b e) {
                        notifyError(a.a(e));
                    }
                    notifyError(request.e().b());
                    return;
                }

                requestParams = request.f();

                try{
                    // Adds the Base64 (no wrap) of the package name, a space and the installer
                    // package name. Any failure is ignored, and the request goes out without this
                    // entry.
                    requestParams.put("M_BANNER_KEY", new String(Base64.encode((context.getPackageName() + " " + context.getPackageManager().getInstallerPackageName(context.getPackageName())).getBytes(), Base64.NO_WRAP)));
                }catch (Exception e){}

                try {
                    boolean useReferrer = false;
                    // Placement types l and j, or a null placement type, ask for the referrer
                    // variant of the executor.
                    if(request.placementType == com.facebook.ads.internal.protocol.f.l || request.placementType == com.facebook.ads.internal.protocol.f.j || request.placementType == null) {
                        useReferrer = true;
                    }
                    activeRequest = com.facebook.ads.internal.q.c.d.b(context, useReferrer);
                    // Sends with the session id, the parameters encoded by the executor's b().a,
                    // and a fresh callback bound to this loader's state.
                    activeRequest.a(
                            sessionId,
                            activeRequest.b().a(requestParams),
                            createCallback());
                } catch (Exception e) {
                    // Any exception while building or sending becomes AD_REQUEST_FAILED.
                    notifyError(a.a(AdErrorType.AD_REQUEST_FAILED, e.getMessage()));
                }
            }
        });
    }

    /**
     * A null listener is allowed; outcomes are then dropped, though cancellation still happens.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
