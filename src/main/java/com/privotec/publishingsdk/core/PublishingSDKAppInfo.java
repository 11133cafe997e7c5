package com.privotec.publishingsdk.core;

import android.app.Activity;

/** The app as the publishing SDK sees it: its Activity and the folder for cached downloads. */
public class PublishingSDKAppInfo {

    private final Activity mActivity;

    public PublishingSDKAppInfo(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * The activity's internal cache folder, which the system may clear when storage runs low.
     */
    public String getCacheDir() {
        return mActivity.getCacheDir().getAbsolutePath();
    }
}
