package com.facebook.ads.internal.k;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;

/**
 * Warms up the browser that would open an ad's custom-tab URL: binding to its custom-tabs service
 * starts the browser before the URL is opened.
 */
public class a {
    private static final String ACTION_CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService";
    private final Context context;
    private final String url;

    /** The client request id names the ad; the warm-up does not need it. */
    public a(Context context, String clientRequestId, String url) {
        this.context = context;
        this.url = url;
    }

    public void a() {
        // The activity that would open the URL; when none resolves there is no browser to warm.
        ResolveInfo browser = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0);
        if (browser == null || browser.activityInfo == null) {
            return;
        }
        // Only the resolved browser's own custom-tabs service is bound, not any package that
        // answers the action.
        Intent service = new Intent(ACTION_CUSTOM_TABS_SERVICE).setPackage(browser.activityInfo.packageName);
        // A browser without a custom-tabs service is left alone.
        if (context.getPackageManager().resolveService(service, 0) == null) {
            return;
        }
        // BIND_AUTO_CREATE starts the service, and with it the browser's process, if it is not
        // already running.
        context.bindService(service, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The browser runs now; the connection is not needed for the request's tab.
                context.unbindService(this);
            }

            // Nothing to release here: the connection was already unbound on connect.
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
