// Stand-in for the SafeDK monitoring SDK (not available): hands out the running application's context.
package com.safedk.android;

import android.app.ActivityThread;
import android.content.Context;

public class SafeDK {
    private static final SafeDK INSTANCE = new SafeDK();

    public static SafeDK getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
