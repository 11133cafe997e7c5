package com.privotec.publishingsdk.core;

import com.privotec.publishingsdk.analytics.Analytics;

/** The services the app registers at its start, shared by the SDK's parts. */
public class ServiceManager {

    /**
     * Created with the class, so instance() never returns null. Its fields stay null until
     * register runs.
     */
    private static final ServiceManager sInstance = new ServiceManager();
    private GlobalData mGlobalData;
    private Analytics mAnalytics;
    private Object mSingular;
    private Object mAppsFlyer;

    public static ServiceManager instance() {
        return sInstance;
    }

    /** Called at the app's start; an attribution service (Singular, AppsFlyer) the app does not use is null. */
    public synchronized void register(GlobalData globalData, Analytics analytics, Object singular, Object appsFlyer) {
        // Synchronized like the getters, so a reader sees all four values from one call. A later
        // call replaces all four.
        mGlobalData = globalData;
        mAnalytics = analytics;
        mSingular = singular;
        mAppsFlyer = appsFlyer;
    }

    public synchronized GlobalData getGlobalData() {
        return mGlobalData;
    }

    public synchronized Analytics getAnalytics() {
        return mAnalytics;
    }

    public synchronized Object getSingular() {
        return mSingular;
    }

    public synchronized Object getAppsFlyer() {
        return mAppsFlyer;
    }
}
