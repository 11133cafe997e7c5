// Stand-in for the SafeDK monitoring SDK (not available): every SDK is enabled unless a test disables it.
package com.safedk.android.internal;

import com.safedk.android.analytics.StartTimeStats;

import java.util.HashSet;
import java.util.Set;

public class DexBridge {
    private static final Set<String> disabled = new HashSet<>();

    public static synchronized void setSDKEnabled(String sdk, boolean enabled) {
        if (enabled) {
            disabled.remove(sdk);
        } else {
            disabled.add(sdk);
        }
    }

    public static synchronized boolean isSDKEnabled(String sdk) {
        return !disabled.contains(sdk);
    }

    /** The key is "sdk|method"; the measure starts only for an enabled SDK. */
    public static boolean startMeasureIfSDKEnabled(String key) {
        String sdk = key.substring(0, Math.max(key.indexOf('|'), 0));
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, key.substring(key.indexOf('|') + 1));
        return true;
    }

    /** What a disabled SDK's method returns in place of a real object. */
    public static Object generateEmptyObject(String typeDescriptor) {
        return null;
    }
}
