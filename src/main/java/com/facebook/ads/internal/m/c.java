package com.facebook.ads.internal.m;

import java.util.Map;

/**
 * The ad's config as the ad's views use it: the log that their events about the ad go to.
 */
public interface c {
    /** Logs one event of the ad, under the given token (the ad's surface), with its data. */
    void a(String token, Map<String, String> data);
}
