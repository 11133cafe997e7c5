package com.facebook.ads.internal.m;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The event sender's side of the events: what it asks of the payload builder.
 */
public class b {

    /** Callbacks the sender calls around one upload. */
    public interface a {
        /** The payload to send, or null when there is nothing. */
        JSONObject a();

        /** Applies the server's per-event answer codes; false when an event was dropped. */
        boolean a(JSONArray events);

        /** Drops every event. */
        void b();

        /** Removes the events the server acknowledged. */
        void b(JSONArray acknowledgedEvents);

        /** Whether more events wait than one payload may carry. */
        boolean c();
    }
}
