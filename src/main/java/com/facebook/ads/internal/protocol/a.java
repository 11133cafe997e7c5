package com.facebook.ads.internal.protocol;

/**
 * An ad load error.
 */
public class a {
}
