package com.facebook.ads.internal.o;

import com.facebook.ads.internal.h.c;

/**
 * A parsed ad server answer: its type, cache settings, nonce, expected hash and custom-tab URL.
 */
public class f {
    /** The answer's type: a unknown, b error (h), c ads (g). */
    public enum a {
        a,
        b,
        c
    }

    private final a type;
    private final c cache;
    private final String nonce;
    private final String hash;
    private final String customTabUrl;

    /**
     * e gives g kind c, h kind b, and a plain f kind a.
     */
    public f(a type, c cache, String nonce, String hash, String customTabUrl) {
        this.type = type;
        this.cache = cache;
        this.nonce = nonce;
        this.hash = hash;
        this.customTabUrl = customTabUrl;
    }

    public c a() {
        return cache;
    }

    public a b() {
        return type;
    }

    public String c() {
        return nonce;
    }

    public String d() {
        // Null only if a caller passed null; e always passes a string.
        return hash;
    }

    public String e() {
        return customTabUrl;
    }
}
