// Stand-in for the SafeDK monitoring SDK (not available): keeps the time measured per key.
package com.safedk.android.analytics;

import java.util.HashMap;
import java.util.Map;

public class StartTimeStats {
    private static final StartTimeStats INSTANCE = new StartTimeStats();
    private final Map<String, Long> started = new HashMap<>();
    private final Map<String, Long> measured = new HashMap<>();

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public synchronized void startMeasure(String sdk, String key) {
        started.put(key, System.nanoTime());
    }

    public synchronized void stopMeasure(String key) {
        Long start = started.remove(key);
        if (start != null) {
            measured.merge(key, System.nanoTime() - start, Long::sum);
        }
    }
}
