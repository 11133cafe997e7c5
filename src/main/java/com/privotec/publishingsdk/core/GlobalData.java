package com.privotec.publishingsdk.core;

/** Settings shared by the SDK's parts: the store the app is published on ("google", "amazon"). */
public class GlobalData {

    /**
     * Set once in the constructor, and null is kept as given.
     */
    private final String mStore;

    public GlobalData(String store) {
        mStore = store;
    }

    public String getStore() {
        return mStore;
    }
}
