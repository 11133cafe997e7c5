// Stand-in for Google Play services' advertising-id provider (a device service, not rebuilt): answers
// with this device's id, a random UUID made on the first request and kept in the app's preferences, and
// the limit-ad-tracking choice kept beside it (off unless set there).
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    /**
     * Unlike Play services, which throws on the main thread, this stub answers on any thread.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("adid_settings", Context.MODE_PRIVATE);
        String id = preferences.getString("adid_key", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("adid_key", id).apply();
        }
        return new Info(id, preferences.getBoolean("enable_limit_ad_tracking", false));
    }
}
