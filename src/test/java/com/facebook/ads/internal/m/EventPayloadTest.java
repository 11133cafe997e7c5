/*
 * Tests g over a d database and the pending events reached through e. Set-up stores a token row
 * and an "early" row 10 s before now. It adds "pending" through e.a, then a "late" row 10 s after
 * now. The tests check that payloads merge the three by time, respect the max_events_in_payload
 * setting, react to answer codes and remove acknowledged events. One test checks what c() reports
 * as events pass the limit.
 */
package com.facebook.ads.internal.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.facebook.ads.internal.e.d;
import com.facebook.ads.internal.f.a;
import com.facebook.ads.internal.f.e;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventPayloadTest {
    private Context context;
    private d store;
    private g payloads;
    private double now;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = new d(context);
        payloads = new g(context, store);
        // Seconds as a double, the unit in which the event rows' times are stored.
        now = System.currentTimeMillis() / 1000.0;
        // Token id t1 is the one every event row below refers to.
        store.getWritableDatabase().execSQL("INSERT INTO tokens VALUES (?, ?)", new Object[] {"t1", "token-one"});
        store("early", now - 10);
        // Created between the two stored rows, so its time is about now, between now-10 and
        // now+10.
        e.a(new a("nonce", "pending"), context);
        store("late", now + 10);
    }

    @After
    public void tearDown() {
        payloads.b();
        store.close();
    }

    private void store(String id, double time) {
        // Values go in by column position, so these rows depend on the events table's exact column
        // order.
        store.getWritableDatabase().execSQL("INSERT INTO events VALUES (?, 't1', 'impression', ?, ?, 's', ?, 0)",
                new Object[] {id, time, now - 100, "{\"k\":\"v\"}"});
    }

    private void limit(int max) {
        // commit() writes at once, so the next payload already uses the new limit.
        context.getSharedPreferences("com.facebook.ads.internal.settings", 0).edit()
                .putInt("max_events_in_payload", max).commit();
    }

    private static String ids(JSONObject payload) throws Exception {
        JSONArray events = payload.getJSONArray("events");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < events.length(); i++) {
            ids.append(i > 0 ? "," : "").append(events.getJSONObject(i).getString("id"));
        }
        return ids.toString();
    }

    private int stored() {
        // The first column of the first row holds the count; try-with-resources closes the cursor.
        try (Cursor count = store.d()) {
            count.moveToFirst();
            return count.getInt(0);
        }
    }

    @Test
    public void payloadMergesStoredAndPendingByTimeAndHonoursTheLimit() throws Exception {
        JSONObject all = payloads.a();
        assertEquals("early,pending,late", ids(all));
        assertEquals("token-one", all.getJSONObject("tokens").getString("t1"));
        JSONObject first = all.getJSONArray("events").getJSONObject(0);
        assertEquals("v", first.getJSONObject("data").getString("k"));
        assertEquals("impression", first.getString("type"));
        assertEquals("nonce", all.getJSONArray("events").getJSONObject(1).getJSONObject("data").getString("nonce"));

        // With a limit of 2, the two earliest events are kept, and the token is still sent.
        limit(2);
        JSONObject capped = payloads.a();
        assertEquals("early,pending", ids(capped));
        assertEquals("token-one", capped.getJSONObject("tokens").getString("t1"));
    }

    @Test
    public void answerCodesDeleteOrCountAnotherAttempt() throws Exception {
        // Codes 1000 and 1999 are expected to remove their events. The stored rows drop from 2 to
        // 1, pending is gone from e, and the call returns false.
        assertFalse(payloads.a(new JSONArray("[{\"id\":\"early\",\"code\":1000},{\"id\":\"pending\",\"code\":1999}]")));
        assertEquals(1, stored());
        assertFalse(e.c("pending"));

        // Codes 2000 and 3000 keep late and make the call return true. Though late is answered
        // twice, its attempt is expected to be "1".
        assertTrue(payloads.a(new JSONArray("[{\"id\":\"late\",\"code\":2000},{\"id\":\"late\",\"code\":3000}]")));
        assertEquals("1", payloads.a().getJSONArray("events").getJSONObject(0).getString("attempt"));
    }

    @Test
    public void acknowledgedEventsAreRemoved() throws Exception {
        // Both a stored event and a pending one are expected to go once acknowledged.
        payloads.b(new JSONArray("[{\"id\":\"early\"},{\"id\":\"pending\"}]"));
        assertEquals("late", ids(payloads.a()));
    }

    @Test
    public void moreThanTheLimitIsReported() {
        // Three events at a limit of 3 are not more than the limit, so c() is false; a fourth
        // stored event makes it true.
        assertFalse(payloads.c());
        limit(3);
        assertFalse(payloads.c());
        store("third", now + 20);
        assertTrue(payloads.c());
    }
}
