/*
 * Reads and writes long values in a private preferences file that lasts across app restarts.
 */
package com.privotec.publishingsdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept across restarts, in the app's shared preferences. */
public class LocalStorage {

    private final SharedPreferences mPreferences;

    public LocalStorage(Context context) {
        mPreferences = context.getSharedPreferences("psdk_local_storage", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        // apply() writes to disk in the background, but a getLong right after already sees the new
        // value.
        mPreferences.edit().putLong(key, value).apply();
    }
}
