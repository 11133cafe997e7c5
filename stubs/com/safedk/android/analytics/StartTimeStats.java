// Stand-in for the SafeDK monitoring SDK (not available): takes each measurement's start and stop; nothing here reads them.
package com.safedk.android.analytics;

public class StartTimeStats {
    private static final StartTimeStats INSTANCE = new StartTimeStats();

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public void startMeasure(String sdk, String key) {
    }

    public void stopMeasure(String key) {
    }
}
