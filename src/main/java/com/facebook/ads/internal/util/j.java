package com.facebook.ads.internal.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers.
 */
public class j {
    /** The map as a JSON object's text, e.g. {"a":"1"}. */
    public static String a(Map<String, String> map) {
        // An empty map gives "{}".
        return new JSONObject(map).toString();
    }
}
