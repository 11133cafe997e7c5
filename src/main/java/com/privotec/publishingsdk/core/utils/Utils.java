/*
 * Tells whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means false.
 */
package com.privotec.publishingsdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
