package com.facebook.ads.internal.e;

/**
 * The events table: its name and its columns, each with its position in a row of the table.
 */
public class c {
    static final String TABLE = "events";

    /**
     * Each index must match the column's place in COLUMNS, since create() builds the table in that
     * order and cursors read columns by index.
     */
    public static final Column a = new Column(0, "event_id", "TEXT PRIMARY KEY");
    public static final Column b = new Column(1, "token_id", "TEXT");
    public static final Column d = new Column(2, "type", "TEXT");
    public static final Column e = new Column(3, "time", "REAL");
    public static final Column f = new Column(4, "session_time", "REAL");
    public static final Column g = new Column(5, "session_id", "TEXT");
    public static final Column h = new Column(6, "data", "TEXT");
    public static final Column i = new Column(7, "attempt", "INTEGER");

    /**
     * This order is the table's column order.
     */
    static final Column[] COLUMNS = {a, b, d, e, f, g, h, i};

    public static final class Column {
        /** The column's position in a row of the table. */
        public final int a;
        final String b;
        final String c;

        Column(int index, String name, String type) {
            a = index;
            b = name;
            c = type;
        }
    }

    static String create() {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (");
        for (int k = 0; k < COLUMNS.length; k++) {
            // Gives e.g. "CREATE TABLE events (event_id TEXT PRIMARY KEY, token_id TEXT, ...)".
            sql.append(k > 0 ? ", " : "").append(COLUMNS[k].b).append(' ').append(COLUMNS[k].c);
        }
        return sql.append(')').toString();
    }
}
