package com.facebook.ads.internal.e;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * The event store over SQLite: the tokens (token_id, token) and the events that refer to them.
 * Cursors are the caller's to close.
 */
public class d extends SQLiteOpenHelper {
    private static final String TOKENS = "tokens";

    public d(Context context) {
        // Schema version 1; onCreate runs only when the database file is first made.
        super(context, "ads_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TOKENS + " (token_id TEXT PRIMARY KEY, token TEXT)");
        // The events table comes from c, so its columns follow c's indexes.
        db.execSQL(c.create());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** One row, one column: the number of stored events. */
    public Cursor d() {
        return getReadableDatabase().rawQuery("SELECT count(*) FROM " + c.TABLE, null);
    }

    /**
     * The earliest {@code limit} events with their token: token_id and token first, then the
     * event's columns in table order.
     */
    public Cursor a(int limit) {
        // With the two token columns first, an event column sits at its c index plus 2, e.g. time
        // at 5. The inner join leaves out events whose token_id has no token row.
        return getReadableDatabase().rawQuery("SELECT " + TOKENS + ".token_id, " + TOKENS + ".token, "
                + c.TABLE + ".* FROM " + c.TABLE + " JOIN " + TOKENS + " ON " + c.TABLE + "." + c.b.b
                + " = " + TOKENS + ".token_id ORDER BY " + c.e.b + " LIMIT ?", new String[] {String.valueOf(limit)});
    }

    /** All events in time order, columns as {@link c} numbers them. */
    public Cursor e() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + c.TABLE + " ORDER BY " + c.e.b, null);
    }

    /** All tokens: token_id, token. */
    public Cursor f() {
        return getReadableDatabase().rawQuery("SELECT token_id, token FROM " + TOKENS, null);
    }

    public void a(String eventId) {
        // Deleting an id that is not stored changes nothing.
        getWritableDatabase().delete(c.TABLE, c.a.b + " = ?", new String[] {eventId});
    }

    /** Counts one more attempt for a stored event; false when the store does not hold it. */
    public boolean b(String eventId) {
        SQLiteStatement update = getWritableDatabase().compileStatement(
                "UPDATE " + c.TABLE + " SET " + c.i.b + " = " + c.i.b + " + 1 WHERE " + c.a.b + " = ?");
        try {
            update.bindString(1, eventId);
            // Counts the rows changed; event_id is the primary key, so this is at most 1.
            return update.executeUpdateDelete() > 0;
        } finally {
            // Closed in finally, so the statement is freed even when binding or the update throws.
            update.close();
        }
    }

    /** Drops every token. */
    public void b() {
        // Events keep their token_id, so a(limit) returns none of them until their tokens are
        // stored again.
        getWritableDatabase().delete(TOKENS, null, null);
    }

    /** Drops every event. */
    public void g() {
        getWritableDatabase().delete(c.TABLE, null, null);
    }
}
