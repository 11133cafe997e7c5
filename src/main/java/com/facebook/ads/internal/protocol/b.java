package com.facebook.ads.internal.protocol;

/**
 * A failure that carries the kind of ad load error it stands for.
 */
public class b extends Exception {
    private final AdErrorType a;

    public b(AdErrorType type, String message) {
        // a.a(b) turns this into an error of the same kind and message.
        super(message);
        a = type;
    }

    public AdErrorType a() {
        return a;
    }
}
