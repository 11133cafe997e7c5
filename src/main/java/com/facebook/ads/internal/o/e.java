/*
 * Turns an ad server answer body into an f through the shared stateless instance from a(): the
 * optional "cache" object becomes cache settings, the common fields are read, and "type" picks the
 * subclass.
 */
package com.facebook.ads.internal.o;

import com.facebook.ads.internal.h.c;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the ad server's JSON answer: {"type": "ads" or "error", "cache": {"timeout_ms", "allow_payload",
 * "settings"}, "nonce", "hash", "custom_tab_url", "ads": [...], "code", "message"}.
 */
public class e {
    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    public f a(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        c cache = null;
        JSONObject cacheJson = json.optJSONObject("cache");
        if (cacheJson != null) {
            JSONObject settings = cacheJson.optJSONObject("settings");
            // When "cache" is present, a missing "timeout_ms" throws JSONException; missing
            // "settings" becomes an empty object.
            cache = new c(new c.a(cacheJson.getLong("timeout_ms"), cacheJson.optBoolean("allow_payload")),
                    settings != null ? settings : new JSONObject());
        }
        String nonce = json.optString("nonce", null);
        String hash = json.optString("hash");
        String customTabUrl = json.optString("custom_tab_url", null);
        String type = json.optString("type");
        if ("ads".equals(type)) {
            return new g(cache, nonce, hash, customTabUrl, json.getJSONArray("ads"));
        }
        if ("error".equals(type)) {
            return new h(cache, json.optString("message", null), json.getInt("code"));
        }
        // Any other or missing type gives a plain f of type a, keeping nonce, hash and URL.
        return new f(f.a.a, cache, nonce, hash, customTabUrl);
    }
}
