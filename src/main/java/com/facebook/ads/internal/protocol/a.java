package com.facebook.ads.internal.protocol;

import android.text.TextUtils;

/**
 * An ad load error: its kind and message (the kind's own message when none is given).
 */
public class a {
    private final AdErrorType a;
    private final String b;

    public a(AdErrorType type, String message) {
        a = type;
        // A null or empty message takes the kind's default, e.g. NO_FILL gives "No Fill"; the type
        // must not be null.
        b = TextUtils.isEmpty(message) ? type.getDefaultErrorMessage() : message;
    }

    public static a a(AdErrorType type, String message) {
        return new a(type, message);
    }

    public static a a(b exception) {
        return new a(exception.a(), exception.getMessage());
    }

    public AdErrorType a() {
        return a;
    }

    public String b() {
        return b;
    }
}
