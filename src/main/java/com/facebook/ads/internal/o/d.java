package com.facebook.ads.internal.o;

/**
 * Where ad requests go: the ad server's URL, from the system property {@value #PROPERTY}.
 */
public class d {
    public static final String PROPERTY = "com.facebook.ads.server_url";

    public static String a() {
        // Null when the property is not set.
        return System.getProperty(PROPERTY);
    }
}
