/*
 * After an app install, offers a dialog on the ad's screen to open the advertised app, once per
 * package per process. A single shared instance keeps the set of packages already offered.
 * checkAndOpen returns early for a dead activity, a null ad, an app that is not installed (when
 * asked to check), or a package already offered. Otherwise it shows the dialog, whose positive
 * button launches the app.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.app.AlertDialog;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Offers to open the advertised app once it is installed: a dialog on the ad's screen, once per
 * app in this process.
 */
public class ApkOpenHelper {
    private static final ApkOpenHelper INSTANCE = new ApkOpenHelper();

    private final Set<String> offered = new HashSet<>();

    public static ApkOpenHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param checkInstalled whether to check first that the app is installed; callers that have
     *                       checked pass false.
     */
    public void checkAndOpen(Activity activity, AdInfo adInfo, boolean checkInstalled) {
        // A dialog cannot be shown on a finished activity, so a dead one returns early.
        if (!ContextUtils.isActivityAlive(activity) || adInfo == null) {
            return;
        }
        String packageName = adInfo.appInfo.packageName;
        if (checkInstalled && !PackageUtils.isAppInstalled(activity, packageName)) {
            return;
        }
        // The lock makes the check and the insert one step if callers use different threads;
        // HashSet itself is not thread-safe.
        synchronized (offered) {
            // add returns false for a package already in the set; the package is recorded before
            // the dialog shows, so dismissing the dialog still counts as offered.
            if (!offered.add(packageName)) {
                return;
            }
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.open_installed_app, adInfo.materialInfo.title))
                .setPositiveButton(R.string.interaction_open, (dialog, which) -> PackageUtils.launchApp(activity, packageName))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
