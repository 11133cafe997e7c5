package com.privotec.publishingsdk.core.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * The advertising id from Google Play services. Play services must not be asked on the main
 * thread, so it is read on a thread of its own and handed to the delegate; the call itself
 * returns the last one read, null before the first.
 */
public class AdvertisingIdClient {

    private static final String TAG = AdvertisingIdClient.class.getSimpleName();
    /**
     * volatile, so the value written on the worker thread is seen by callers on any thread.
     */
    private static volatile AdInfo sLastAdInfo;

    public interface AdvertisingIdUpdateDelegate {
        void updateAdvertisingId(@NonNull AdInfo adInfo);
    }

    public static final class AdInfo {
        private final String mId;
        private final boolean mLimitAdTrackingEnabled;

        AdInfo(String id, boolean limitAdTrackingEnabled) {
            mId = id;
            mLimitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return mId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return mLimitAdTrackingEnabled;
        }
    }

    public static AdInfo getAdvertisingIdInfo(final Context context, final AdvertisingIdUpdateDelegate delegate) {
        // Each call starts its own thread and queries Play services again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info =
                            com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
                    sLastAdInfo = new AdInfo(info.getId(), info.isLimitAdTrackingEnabled());
                    // The delegate runs on this worker thread, not the main thread, so UI work
                    // there must be posted.
                    delegate.updateAdvertisingId(sLastAdInfo);
                } catch (Exception e) {
                    // On failure the delegate is never called and the last value read stays.
                    Log.e(TAG, "failed to read the advertising id. exception - " + e.getMessage());
                }
            }
        }).start();
        // Returned before the thread has run, so the first call gets null and later calls get a
        // value read by an earlier call.
        return sLastAdInfo;
    }
}
