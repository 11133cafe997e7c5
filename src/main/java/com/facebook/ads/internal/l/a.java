package com.facebook.ads.internal.l;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The ad SDK's settings, kept in the app's shared preferences. The static readers take a context;
 * an instance stores what the ad server sends.
 */
public class a {
    private static final String PREFERENCES = "com.facebook.ads.internal.settings";
    private final SharedPreferences c;

    public a(Context context) {
        // Instances and static readers all open the same preferences file, so readers see what
        // a(JSONObject) stored.
        c = b(context);
    }

    private static SharedPreferences b(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Stores the settings that the ad server sends, each under its own name. */
    public void a(JSONObject settings) {
        SharedPreferences.Editor editor = c.edit();
        Iterator<String> names = settings.keys();
        while (names.hasNext()) {
            String name = names.next();
            // opt gives JSONObject.NULL for a JSON null; it falls through to the string branch and
            // is stored as "null".
            Object value = settings.opt(name);
            if (value instanceof Boolean) {
                editor.putBoolean(name, (Boolean) value);
            } else if (value instanceof Integer) {
                // org.json parses a whole number as Integer when it fits an int, else Long;
                // fractions arrive as Double and are stored as strings.
                editor.putInt(name, (Integer) value);
            } else if (value instanceof Long) {
                // A setting stored as a long cannot be read with getInt: SharedPreferences throws
                // ClassCastException on a type mismatch.
                editor.putLong(name, (Long) value);
            } else {
                editor.putString(name, String.valueOf(value));
            }
        }
        // apply writes to disk in the background; readers in this process see the values at once.
        editor.apply();
    }

    /** Whether videos play through the texture-view player rather than the plain one. */
    public static boolean a(Context context) {
        return b(context).getBoolean("texture_video_player", false);
    }

    /** Whether events that the server asks to resend are kept for a later try. */
    public static boolean g(Context context) {
        // Defaults to true: caching stays on until the server sends false.
        return b(context).getBoolean("event_caching", true);
    }

    /** The most events in one payload; zero or less sends all of them. */
    public static int j(Context context) {
        return b(context).getInt("max_events_in_payload", 0);
    }
}
