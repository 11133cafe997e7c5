/*
 * Holds the ad server's "ads" array beside the common answer fields; its type is always c.
 */
package com.facebook.ads.internal.o;

import com.facebook.ads.internal.h.c;

import org.json.JSONArray;

/**
 * An ad server answer carrying ads.
 */
public class g extends f {
    private final JSONArray ads;

    public g(c cache, String nonce, String hash, String customTabUrl, JSONArray ads) {
        super(a.c, cache, nonce, hash, customTabUrl);
        this.ads = ads;
    }

    public JSONArray f() {
        return ads;
    }
}
