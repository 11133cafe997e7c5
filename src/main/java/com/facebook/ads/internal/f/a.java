package com.facebook.ads.internal.f;

import com.facebook.ads.internal.q.a.m;
import com.facebook.ads.internal.util.r;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event not in the event store: the ad server's nonce under the event id derived from it,
 * taken at the time it is made, in the current session.
 */
public class a {
    private final String a;
    private final String b;
    private final double c;
    private final double d;
    private final String e;
    /**
     * Attempts so far, kept only in memory.
     */
    private int f;

    public a(String nonce, String eventId) {
        m.a();
        a = nonce;
        b = eventId;
        // Seconds since the epoch with a millisecond fraction, e.g. 1500 ms gives 1.5.
        c = System.currentTimeMillis() / 1000.0;
        d = m.b();
        e = m.c();
    }

    String a() {
        return b;
    }

    /** Counts one more attempt to send it. */
    void b() {
        f++;
    }

    /** The event as the payload carries it, with the stored events' keys. */
    JSONObject c() throws JSONException {
        JSONObject event = new JSONObject();
        event.put("id", b);
        event.put("type", "nonce");
        event.put("time", r.a(c));
        event.put("session_time", r.a(d));
        event.put("session_id", e);
        event.put("data", new JSONObject().put("nonce", a));
        // Sent as a string: "0" for a new event, "2" after two b() calls.
        event.put("attempt", String.valueOf(f));
        return event;
    }
}
