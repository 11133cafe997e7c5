/*
 * Exception whose message is chosen at construction: an SDK-disabled notice when DexBridge reports
 * the SDK off, otherwise "Google Play is not installed". The message is computed in a static
 * helper because super(...) must be the constructor's first statement.
 */
package com.facebook.ads.internal.q.c;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class c extends Exception {
    public c() {
        super(message());
    }

    private static String message() {
        String ret;
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/c;-><init>()V");
        Logger.d("FacebookAudienceNetwork|SafeDK: Execution> Lcom/facebook/ads/internal/q/c/c;-><init>()V");

        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook.ads|Lcom/facebook/ads/internal/q/c/c;-><init>()V")) {
            ret = "SafeDK: SDK com.facebook.ads has been disabled";
        } else {
            ret = "Google Play is not installed";
        }
        // Runs on both branches, whether or not the measure was started.
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/ads/internal/q/c/c;-><init>()V");
        return ret;
    }
}
