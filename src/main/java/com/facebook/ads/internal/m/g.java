/*
 * Assembles a JSON payload with "tokens" and "events" from the event store and, when
 * l.a.g(context) is true, from the pending events held by f.e, and applies the server's per-event
 * responses. a() chooses a capped build, which asks the store and f.e for at most l.a.j(context)
 * events and merges them by time within that cap, or a full build that merges everything.
 * Responses remove event ids through a(String), which goes to f.e when f.e.c(id) is true and to
 * the store otherwise. c() compares the combined store and f.e count with the same limit. The only
 * instance state is the context and store given to the constructor.
 */
package com.facebook.ads.internal.m;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.VisibleForTesting;

import com.facebook.ads.internal.util.r;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds event payloads from the event store and the pending events, and applies the server's responses to them.
 */

public class g implements b.a {
    private static final String TAG = "g";
    private Context context;
    /**
     * Read through the cursors from d(), a(int), e() and f(), and written by a(String) for single
     * ids and by g() and b() in b().
     */
    private com.facebook.ads.internal.e.d store;

    static {
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/m/g;-><clinit>()V");
        // The timed hook has an empty body, so when the check passes the measurement brackets a
        // no-op.
        if (DexBridge.isSDKEnabled("com.facebook.ads")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.facebook.ads", "Lcom/facebook/ads/internal/m/g;-><clinit>()V");
            safedk_g_clinit_3ad4437a2310233aa7d144bf7466deb4();
            instance.stopMeasure("Lcom/facebook/ads/internal/m/g;-><clinit>()V");
        }
    }

    /**
     * Keeps the context for every l.a settings lookup and f.e call, and the store for every cursor
     * read and removal.
     */
    @VisibleForTesting
    public g(Context context, com.facebook.ads.internal.e.d store) {
        this.context = context;
        this.store = store;
    }

    static void safedk_g_clinit_3ad4437a2310233aa7d144bf7466deb4() {
    }

    /**
     * Uses the combined length as the limit, so no event is dropped by the cap. A null array
     * counts as 0, so 3 pending events and a null stored array give a limit of 3, and the
     * 3-argument merge then returns the pending array itself.
     */
    private static JSONArray a(JSONArray pendingEvents, JSONArray storedEvents) {
        int limit = 0;
        if (pendingEvents != null) {
            limit =
                    limit + pendingEvents.length();
        }
        if (storedEvents != null) {
            limit =
                    limit + storedEvents.length();
        }
        return a(pendingEvents, storedEvents, limit);
    }

    /**
     * The output is in time order only if each input is already ascending by "time". When one
     * input is null the other array object is returned as is, with no cap applied. Entries that
     * are not objects or have no numeric "time" are skipped and do not use up the limit. With both
     * inputs present and a limit of 0 the result is empty.
     */
    private static JSONArray a(JSONArray pendingEvents, JSONArray storedEvents, int limit) {
        // Modified mergesort comparison:
        // Instead of placing all events in a single output, we truncate when we have reached the limit.
        if (pendingEvents == null) return storedEvents;
        if (storedEvents == null) return pendingEvents;
        int pendingIdx = 0;
        int storedIdx = 0;
        int pendingLen = pendingEvents.length();
        int storedLen = storedEvents.length();
        JSONArray mergedArray = new JSONArray();
        JSONObject pendingObject = null;
        JSONObject storedObject = null;
        // Double.MAX_VALUE marks a side that holds no event yet, and is reset whenever a held
        // event is placed or fails to read.
        double pendingTime = Double.MAX_VALUE;
        double storedTime = Double.MAX_VALUE;
        // Each pass reads at most one new entry into each empty slot, so an event read on one side
        // stays held until it is placed.
        while ((pendingIdx < pendingLen || storedIdx < storedLen) && limit > 0) {
            if (storedIdx < storedLen && storedObject == null) {
                storedTime = Double.MAX_VALUE;
                try {
                    storedObject = storedEvents.getJSONObject(storedIdx);
                    storedTime = storedObject.getDouble("time");
                } catch (JSONException e) {
                    storedObject = null;
                }
                storedIdx++;
            }
            if (pendingIdx < pendingLen && pendingObject == null) {
                pendingTime = Double.MAX_VALUE;
                try {
                    pendingObject = pendingEvents.getJSONObject(pendingIdx);
                    pendingTime = pendingObject.getDouble("time");
                } catch (JSONException e) {
                    pendingObject = null;
                }
                pendingIdx++;
            }
            // Both reads on this pass failed. Nothing is placed and the limit stays the same.
            if (pendingObject == null && storedObject == null) continue;
            // On equal times the pending event wins, because only a strictly smaller stored
            // time picks the stored side.
            boolean pickPending = pendingObject != null && !(storedTime < pendingTime);
            if (pickPending) {
                mergedArray.put(pendingObject);
                pendingObject = null;
                pendingTime = Double.MAX_VALUE;
            } else {
                mergedArray.put(storedObject);
                storedObject = null;
                storedTime = Double.MAX_VALUE;
            }
            // Only placed events count toward the limit.
            limit--;
        }
        // Add an event that was read but not placed yet
        if (limit <= 0) return mergedArray;
        if (pendingObject != null) {
            mergedArray.put(pendingObject);
            return mergedArray;
        }
        if (storedObject != null) {
            mergedArray.put(storedObject);
        }
        return mergedArray;
    }

    /**
     * Either branch returns null when there are no events to send or when building the JSON
     * throws.
     */
    @Override
    public JSONObject a() {
        // A positive value selects the size-capped payload. Zero or less sends everything
        // the store holds.
        int limit = com.facebook.ads.internal.l.a.j(context);
        if (limit > 0) {
            return a(limit);
        }
        return d();
    }

    /**
     * Returns false when any entry has a code from 1000 to 1999. Those ids are removed. Code 1 and
     * codes from 2000 to 2999 call f.e.b(id), but only when caching is on and store.b(id) is
     * false. Any other code, and any entry without a string "id" or int "code", is skipped without
     * changing the result. For example, code 2500 with caching on and store.b(id) false reaches
     * f.e.b(id).
     */
    @Override
    public boolean a(JSONArray events) {
        boolean allValid = true;
        // Read once, so every entry in this response is judged with the same setting.
        boolean caching = com.facebook.ads.internal.l.a.g(context);
        for (int i = 0; i < events.length(); i++) {
            try {
                JSONObject event = events.getJSONObject(i);
                String id = event.getString("id");
                int code = event.getInt("code");
                if (code == 1) {
                    if (store.b(id) || !caching) {
                        continue;
                    }
                } else if (code >= 1000 && code < 2000) {
                    // Delete but don't resend.
                    a(id);
                    allValid = false;
                    continue;
                } else if (code < 2000 || code >= 3000) {
                    continue;
                } else if (store.b(id) || !caching) {
                    continue;
                }
                // Reached only for code 1 or codes 2000 to 2999, and only when both skip checks
                // failed.
                com.facebook.ads.internal.f.e.b(id);
            } catch (JSONException e) {
            }
        }
        return allValid;
    }

    @Override
    public void b() {
        store.g();
        store.b();
        com.facebook.ads.internal.f.e.c(context);
    }

    /**
     * Each id goes through a(String), so it is removed from f.e or from the store, wherever it
     * lives. Entries without a string "id" are skipped.
     */
    @Override
    public void b(JSONArray acknowledgedEvents) {
        // Remove every listed event
        int length = acknowledgedEvents.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject event = acknowledgedEvents.getJSONObject(i);
                String id = event.getString("id");
                a(id);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * True only when the limit is positive and the store count plus f.e.b(context) is larger than
     * it. For example, a limit of 100, 90 stored events and 15 from f.e give 105, which returns
     * true. The f.e count is added whether or not caching is on.
     */
    @Override
    public boolean c() {
        int maxEvents = com.facebook.ads.internal.l.a.j(context);
        if (maxEvents < 1) return false;
        Cursor cursor = null;
        int size = 0;
        try {
            cursor = store.d();
            if (cursor.moveToFirst()) {
                // The count is taken from the first column of the first row. An empty cursor
                // leaves it at 0.
                size = cursor.getInt(0);
            }
            size = size + com.facebook.ads.internal.f.e.b(context);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return size > maxEvents;
    }

    /**
     * The parameter is passed both to store.a and as the merge limit, so the pending and stored
     * events together never exceed it. Returns null when no events exist or when building the JSON
     * fails. Both cursors are closed in every case.
     */
    private JSONObject a(int limit) {
        Cursor summaryCursor = null;
        Cursor selectionCursor = null;
        try {
            summaryCursor = store.d();
            selectionCursor = store.a(limit);

            JSONObject tokens = null;
            JSONArray events = null;
            // tokens and events are built from the same cursor. a(Cursor) reads forward from the
            // unread position and leaves the cursor at the end, and c(Cursor) rewinds before it
            // reads the events.
            if (selectionCursor.getCount() > 0) {
                tokens = a(selectionCursor);
                events = c(selectionCursor);
            }

            if (com.facebook.ads.internal.l.a.g(context)) {
                JSONArray pendingEvents = com.facebook.ads.internal.f.e.a(context, limit);
                if (pendingEvents != null && pendingEvents.length() > 0) {
                    // When the selection was empty, events is still null here, and the merge
                    // returns the pending array unchanged.
                    events = a(pendingEvents, events, limit);
                }
            }

            // With no events from either source the result is null, even when tokens were built.
            if (events != null) {
                final JSONObject object = new JSONObject();
                if (tokens != null) {
                    object.put("tokens", tokens);
                }
                object.put("events", events);
                return object;
            }
        } catch (JSONException e) {
        } finally {
            if (summaryCursor != null) {
                summaryCursor.close();
            }
            if (selectionCursor != null) {
                selectionCursor.close();
            }
        }
        return null;
    }

    /**
     * Builds tokens and events only when both the token cursor and the event cursor have rows.
     * Pending events are then merged with no cap, so the payload can hold every stored and pending
     * event.
     */
    private JSONObject d() {
        JSONObject tokens;
        JSONArray events;
        Cursor tokenCursor = null;
        Cursor eventCursor = null;
        try {
            tokenCursor = store.f();
            eventCursor = store.e();
            tokens = null;
            events = null;
            if (tokenCursor.getCount() > 0 && eventCursor.getCount() > 0) {
                tokens = a(tokenCursor);
                events = b(eventCursor);
            }

            if (com.facebook.ads.internal.l.a.g(context)) {
                JSONArray pendingEvents = com.facebook.ads.internal.f.e.a(context);
                if (pendingEvents != null && pendingEvents.length() > 0) {
                    events = a(pendingEvents, events);
                }
            }

            if (events != null) {
                final JSONObject object = new JSONObject();
                if (tokens != null) {
                    object.put("tokens", tokens);
                }
                object.put("events", events);
                return object;
            }
        } catch (JSONException e) {
        } finally {
            if (tokenCursor != null) {
                tokenCursor.close();
            }
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return null;
    }

    /**
     * Maps column 0 to column 1 for each remaining row. A repeated key keeps the last value. The
     * cursor is not rewound, so the caller must pass one that has not been read yet.
     */
    private JSONObject a(Cursor tokenCursor) throws JSONException {
        JSONObject tokens = new JSONObject();
        while (tokenCursor.moveToNext()) {
            tokens.put(tokenCursor.getString(0), tokenCursor.getString(1));
        }
        return tokens;
    }

    /**
     * The single removal path used by both response handlers. When f.e.c(id) is true the id goes
     * to f.e.a, otherwise it goes to store.a, so it is never sent to both.
     */
    private void a(String id) {
        if (com.facebook.ads.internal.f.e.c(id)) {
            com.facebook.ads.internal.f.e.a(id);
        } else {
            store.a(id);
        }
    }

    /**
     * Rewinds and reads each column by the index constants in e.c. A null data column becomes an
     * empty object. A data string that is not valid JSON throws, and the caller then returns null
     * for the whole payload.
     */
    private JSONArray b(Cursor eventCursor) throws JSONException {
        JSONArray events = new JSONArray();
        eventCursor.moveToPosition(-1);
        while (eventCursor.moveToNext()) {
            JSONObject event = new JSONObject();
            event.put("id", eventCursor.getString(com.facebook.ads.internal.e.c.a.a));
            event.put("token_id", eventCursor.getString(com.facebook.ads.internal.e.c.b.a));
            event.put("type", eventCursor.getString(com.facebook.ads.internal.e.c.d.a));
            event.put("time", r.a(eventCursor.getDouble(com.facebook.ads.internal.e.c.e.a)));
            event.put("session_time", r.a(eventCursor.getDouble(com.facebook.ads.internal.e.c.f.a)));
            event.put("session_id", eventCursor.getString(com.facebook.ads.internal.e.c.g.a));
            String dataString = eventCursor.getString(com.facebook.ads.internal.e.c.h.a);
            event.put("data", dataString != null ? new JSONObject(dataString) : new JSONObject());
            event.put("attempt", eventCursor.getString(com.facebook.ads.internal.e.c.i.a));
            events.put(event);
        }
        return events;
    }

    /**
     * Reads by fixed positions, so it depends on the column order of the cursor from store.a(int):
     * 0 is the token id, 2 the event id, and 4 to 9 are type, time, session time, session id, data
     * and attempt. Columns 1 and 3 are not read.
     */
    private JSONArray c(Cursor eventCursor) throws JSONException {
        JSONArray events = new JSONArray();
        eventCursor.moveToPosition(-1);
        while (eventCursor.moveToNext()) {
            JSONObject event = new JSONObject();
            event.put("id", eventCursor.getString(2));
            event.put("token_id", eventCursor.getString(0));
            event.put("type", eventCursor.getString(4));
            event.put("time", r.a(eventCursor.getDouble(5)));
            event.put("session_time", r.a(eventCursor.getDouble(6)));
            event.put("session_id", eventCursor.getString(7));
            String dataString = eventCursor.getString(8);
            event.put("data", dataString != null ? new JSONObject(dataString) : new JSONObject());
            event.put("attempt", eventCursor.getString(9));
            events.put(event);
        }
        return events;
    }
}
