/*
 * Builds the trampoline screen's intent from the APK, the ad and the listener, then starts it.
 */
package com.tapsdk.tapad.internal.install;

import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import java.io.File;

/** Installs a downloaded APK, or opens the app when it is installed, through the trampoline screen. */
public class ApkInstaller {

    public static void install(Context context, File apkFile, AdInfo adInfo, InstallListener listener) {
        Intent intent = Stub_Install_or_OpenApp_Translucent_Activity.getNewIntent(context, apkFile, adInfo, listener);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Told whether the app got installed. */
    public interface InstallListener {
        void onInstallResult(boolean success);
    }
}
