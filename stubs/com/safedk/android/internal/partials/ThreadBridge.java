// Stand-in for the SafeDK monitoring SDK (not available): counts the threads each SDK starts.
package com.safedk.android.internal.partials;

import java.util.HashMap;
import java.util.Map;

public class ThreadBridge {
    private static final Map<String, Integer> reports = new HashMap<>();

    public static synchronized void sendThreadReport(String sdk) {
        reports.merge(sdk, 1, Integer::sum);
    }
}
