/*
 * Handles the download notification's three actions for this app. Each action name is prefixed
 * with the package name, and register adds one unexported receiver per application context; a
 * repeated call with the same context does nothing. onReceive drops intents posted by another
 * process by comparing the pid extra. It then finds the download by its task tag in
 * DownloadPresenter.DOWNLOADS and either cancels and discards it, pauses it, or installs the
 * finished file or restarts the download.
 */
package com.tapsdk.tapad.internal;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;

import com.tapsdk.tapad.internal.install.ApkInstaller;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;

/**
 * The download notification's actions: swiping it away cancels the download, pause stops it (it
 * resumes from there), and the action button resumes it, or installs the APK once downloaded. It is
 * registered at run time by the first download, and acts only in the process that posted the
 * notification.
 */
public class ApkNotificationReceiver extends BroadcastReceiver {
    static final String ACTION_DELETE = "notificaton_delete";
    static final String ACTION_PAUSE = "tapad_download_pause";
    static final String ACTION_RESUME = "tapad_download_resume";
    /**
     * The application context the receiver was registered with; null until the first download.
     */
    private static Context registeredWith;

    /** The app's own form of an action, so that two apps with the SDK do not share it. */
    public static String getSpecificNotificationName(Context context, String action) {
        // For example, package com.example.game with ACTION_PAUSE gives
        // "com.example.game.tapad_download_pause".
        return context.getPackageName() + "." + action;
    }

    static synchronized void register(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity; within one process the application context is the same object, so
        // later downloads skip registering again.
        if (registeredWith == app) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {ACTION_DELETE, ACTION_PAUSE, ACTION_RESUME}) {
            filter.addAction(getSpecificNotificationName(app, action));
        }
        // The overload taking RECEIVER_NOT_EXPORTED exists from Android 13; with it, only
        // broadcasts from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(new ApkNotificationReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(new ApkNotificationReceiver(), filter);
        }
        // Set only after registration succeeds, so a throw from registerReceiver leaves it unset
        // and the next download tries again.
        registeredWith = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification carries the pid of the process that posted it; a missing extra gives
        // -1, which matches no process, so such intents are dropped.
        if (intent.getIntExtra("notification_process_id", -1) != Process.myPid()) {
            return;
        }
        String action = intent.getAction();
        // A missing tag becomes the string "null", which matches no key (keys are absolute paths),
        // so download is then null.
        DownloadPresenter.Download download = DownloadPresenter.DOWNLOADS.get(String.valueOf(intent.getStringExtra("download_task_tag")));
        TapADLogger.d("notification action " + action);
        if (getSpecificNotificationName(context, ACTION_DELETE).equals(action)) {
            if (download != null) {
                // true: the partial file and the resume point are dropped.
                download.cancel(true);
            }
        } else if (getSpecificNotificationName(context, ACTION_PAUSE).equals(action)) {
            if (download != null) {
                // false: the partial file stays, so a later start resumes from there.
                download.cancel(false);
            }
        } else if (getSpecificNotificationName(context, ACTION_RESUME).equals(action)) {
            String filePath = intent.getStringExtra("filePath");
            AdInfo adInfo = intent.getParcelableExtra("ad");
            // A success value of 0 with both extras means the file is downloaded; a missing
            // success extra defaults to -1 and falls through to resuming.
            if (intent.getIntExtra("success", -1) == 0 && filePath != null && adInfo != null) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(intent.getIntExtra("notifyId", 0));
                ApkInstaller.install(context, new File(filePath), adInfo,
                        success -> TapADLogger.d("install from notification: " + success));
            } else if (download != null) {
                // Without a finished file the action resumes the download; a download no longer in
                // DOWNLOADS, because it completed or was discarded, is left alone.
                download.start();
            }
        }
    }
}
