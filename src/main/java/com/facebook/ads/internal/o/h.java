package com.facebook.ads.internal.o;

import com.facebook.ads.internal.h.c;

/**
 * An ad server answer carrying an error: its message and code.
 */
public class h extends f {
    private final String message;
    private final int code;

    public h(c cache, String message, int code) {
        // Nonce and URL are always null and the hash "", whatever the error answer held.
        super(a.b, cache, null, "", null);
        this.message = message;
        this.code = code;
    }

    public String f() {
        return message;
    }

    public int g() {
        return code;
    }
}
