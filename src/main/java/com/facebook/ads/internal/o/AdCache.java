/*
 * Caches per-request state in three static maps keyed by a string built from the request's fields:
 * a server-supplied timeout, a stored response body, and the time of the last response. Requests
 * whose key fields match share all three entries. isValid decides whether a new load falls inside
 * the window that starts at the recorded time, and getPayload returns the body that was kept for
 * that key, if any.
 */
package com.facebook.ads.internal.o;

import android.text.format.DateUtils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCache {

    private static Map<String, Long> timeouts;
    private static Map<String, String> payloads;
    private static Map<String, Long> timestamps;

    public static void putTimeout(long timeout, b request) {
        timeouts.put(buildKey(request), timeout);
    }

    /**
     * A timeout stored by putTimeout wins; otherwise type b gets 15000 ms and every other type
     * gets -1000 ms, which keeps isValid false as long as elapsed time is not negative.
     */
    private static long getTimeout(String key, com.facebook.ads.internal.protocol.c requestType) {
        if (timeouts.containsKey(key)) {
            return timeouts.get(key);
        }

        switch (requestType){
            case b:
                return 15 * DateUtils.SECOND_IN_MILLIS;
            default:
                return -DateUtils.SECOND_IN_MILLIS;
        }
    }

    public static void putPayload(String payload, b request) {
        payloads.put(buildKey(request), payload);
    }

    /**
     * With no recorded time the key was never answered, so it is not valid and a network request
     * is needed.
     */
    public static boolean isValid(b request) {
        String key = buildKey(request);
        if (!timestamps.containsKey(key)) {
            return false;
        }
        long timestamp = timestamps.get(key);
        long timeout = getTimeout(key, request.b());
        // Example: a type b request with no stored timeout, recorded 10000 ms ago, gives 10000 <
        // 15000, so it is still valid.
        return System.currentTimeMillis() - timestamp < timeout;
    }

    public static void recordTime(b request) {
        timestamps.put(buildKey(request), System.currentTimeMillis());
    }

    public static String getPayload(b request) {
        return payloads.get(buildKey(request));
    }

    /**
     * Null c() puts 0 in both of its slots, so requests without it share a key as long as the
     * other fields match.
     */
    private static String buildKey(b request) {
        return String.format(
                "%s:%s:%s:%d:%d:%d",
                request.a(),
                request.b(),
                request.placementType,
                request.c() == null ? 0 : request.c().a(),
                request.c() == null ? 0 : request.c().b(),
                request.d());
    }

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/o/a;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/o/a;-><clinit>()V");
            initMaps();
            instance.stopMeasure("Lcom/facebook/ads/internal/o/a;-><clinit>()V");
        }
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null payload or a null key passed to a
     * put throws NullPointerException.
     */
    static void initMaps() {
        timeouts = new ConcurrentHashMap<String, Long>();
        timestamps = new ConcurrentHashMap<String, Long>();
        payloads = new ConcurrentHashMap<String, String>();
    }

}
