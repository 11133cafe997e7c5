package com.facebook.ads.internal.q.c;

import com.facebook.ads.internal.http.HttpResponse;

/**
 * What e reports after a request the server answered with 200.
 */
public class f {
    private final HttpResponse a;

    /**
     * Keeps the given response itself, not a copy, and a() hands back that same object.
     */
    public f(HttpResponse response) {
        a = response;
    }

    public HttpResponse a() {
        return a;
    }
}
