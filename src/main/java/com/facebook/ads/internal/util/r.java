package com.facebook.ads.internal.util;

import java.util.Locale;

public class r {

    /** A time in seconds as text with millisecond precision, whatever the device's locale. */
    public static String a(double seconds) {
        return String.format(Locale.US, "%.3f", seconds);
    }
}
