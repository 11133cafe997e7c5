package com.facebook.ads.internal.j;

/**
 * An event posted on an event bus ({@link e}); its class tells which handlers get it.
 */
public abstract class d {
}
