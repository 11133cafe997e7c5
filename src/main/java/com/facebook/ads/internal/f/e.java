package com.facebook.ads.internal.f;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The pending events: kept in memory, in the order they were made (their time order), until the
 * server acknowledges them or they are dropped.
 */
public class e {
    /**
     * Insertion order keeps the earliest events first for a(context, limit). Keyed by event id, so
     * adding an id already held replaces its event but keeps its place.
     */
    private static final Map<String, a> pending = new LinkedHashMap<>();

    public static synchronized void a(a event, Context context) {
        pending.put(event.a(), event);
    }

    /** All pending events as JSON. */
    public static JSONArray a(Context context) {
        // Not synchronized itself; the call it makes is.
        return a(context, Integer.MAX_VALUE);
    }

    /** The earliest {@code limit} pending events as JSON. */
    public static synchronized JSONArray a(Context context, int limit) {
        JSONArray events = new JSONArray();
        Iterator<a> it = pending.values().iterator();
        while (it.hasNext() && events.length() < limit) {
            try {
                // An event that fails to become JSON is skipped and does not count toward the
                // limit.
                events.put(it.next().c());
            } catch (JSONException ignored) {
            }
        }
        return events;
    }

    public static synchronized int b(Context context) {
        return pending.size();
    }

    public static synchronized void c(Context context) {
        pending.clear();
    }

    public static synchronized boolean c(String eventId) {
        return pending.containsKey(eventId);
    }

    public static synchronized void a(String eventId) {
        pending.remove(eventId);
    }

    /** Keeps the event for another try, one attempt more. */
    public static synchronized void b(String eventId) {
        // An unknown id is ignored.
        a event = pending.get(eventId);
        if (event != null) {
            event.b();
        }
    }
}
