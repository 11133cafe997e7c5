package com.facebook.ads.internal.h;

import org.json.JSONObject;

/**
 * What an ad server answer says about caching: the window and payload rule for its request, and the
 * settings it sends for the SDK (l.a).
 */
public class c {
    private final a cache;
    private final JSONObject settings;

    public c(a cache, JSONObject settings) {
        this.cache = cache;
        this.settings = settings;
    }

    public a a() {
        return cache;
    }

    public JSONObject b() {
        return settings;
    }

    /** How long the answer stands for its request, and whether its body may be replayed. */
    public static class a {
        private final long timeout;
        private final boolean allowPayload;

        /**
         * With allowPayload false the answer's body is not to be replayed for its request, even
         * within the timeout.
         */
        public a(long timeout, boolean allowPayload) {
            this.timeout = timeout;
            this.allowPayload = allowPayload;
        }

        public long d() {
            return timeout;
        }

        public boolean e() {
            return allowPayload;
        }
    }
}
