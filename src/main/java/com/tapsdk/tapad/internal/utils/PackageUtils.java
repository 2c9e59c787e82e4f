/*
 * Checks whether a package is installed, starts an app's launcher activity, and reads the host
 * app's icon resource. launchApp gets its Intent from IntentUtils.getLaunchIntent, so a null
 * context or an empty name gives false there as well.
 */
package com.tapsdk.tapad.internal.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** Questions about installed apps. */
public class PackageUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only existence matters: flags 0 asks for no extra details, and an unknown package
            // throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the app's launcher activity; false when it has none or cannot be started. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = IntentUtils.getLaunchIntent(context, packageName);
        if (intent == null) {
            return false;
        }
        try {
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            TapADLogger.e("launch " + packageName + " failed: " + e);
            return false;
        }
    }

    /** The icon resource of the host app, or 0 when it has none. */
    public static int getAppIcon(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info == null ? 0 : info.icon;
    }
}
