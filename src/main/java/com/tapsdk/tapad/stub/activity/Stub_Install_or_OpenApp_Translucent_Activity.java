/*
 * Opens an already installed app, or hands an APK URI to the system installer and waits to learn
 * whether the install happened. getNewIntent packs the ad data twice: as a local binder object
 * that only works in the same process, and as plain extras plus a callback binder for use from
 * another process. onCreate restores whichever form arrives, starts the launch or install intent
 * and sends tracking events. On the install path the activity stays open; onPause and onResume
 * detect the return from the installer, check the package, report the result through a callback
 * and finish.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdCore;
import com.tapsdk.tapad.internal.install.ApkInstaller;
import com.tapsdk.tapad.internal.tracker.experiment.ExperimentTracker;
import com.tapsdk.tapad.internal.tracker.experiment.event.InstallEvent;
import com.tapsdk.tapad.internal.utils.IntentUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.KeyValueItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Keep
public class Stub_Install_or_OpenApp_Translucent_Activity extends Activity {

    /**
     * Request code for the started intent; onActivityResult only logs when it matches, because the
     * outcome is decided in onResume.
     */
    private final static int PARAM_INSTALL_REQUEST_CODE = 1001;

    /**
     * Set in onCreate only when the in-process binder cast succeeds; a non-null value selects the
     * in-process paths for tracking and callbacks throughout.
     */
    public AdInfo adInfo = null;
    public ApkInstaller.InstallListener installCallback = null;
    /**
     * Set only when the in-process cast fails; onResume uses it when installCallback is null.
     */
    public InstallCallback crossProcessCallback = null;
    /**
     * An empty name means there is no target package, so onCreate skips the open-app branch.
     */
    private String packageName = "";
    private String trackId = "";
    /**
     * Long.MAX_VALUE marks a space id that never arrived, and checkCrossTransferParamValid rejects
     * it.
     */
    private Long spaceId = Long.MAX_VALUE;
    /**
     * Integer.MAX_VALUE is the default, and it is also the value that replaces any ratio outside 0
     * to 100 before tracking.
     */
    private int sampleRatio = Integer.MAX_VALUE;

    /**
     * These four lists are filled from extras and are read only by trackInstallOrInstalledEvent,
     * when no AdInfo object is available.
     */
    private List<String> installStartMonitorUrls;
    private List<KeyValueItem> installStartMonitorHeaderList;
    private List<String> installedMonitorUrls;
    private List<KeyValueItem> installedMonitorHeaderList;

    /**
     * Extra keys; getNewIntent writes them and onCreate reads them, so both sides must keep using
     * the same constants.
     */
    private static final String EXTRA_BINDER_AD_INFO = "extra_binder_ad_info";
    private static final String EXTRA_CROSS_PROCESS_CALLBACK = "extra_cross_process_callback";
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    private static final String EXTRA_TRACKER_ID = "extra_tracker_id";
    private static final String EXTRA_SPACE_ID = "extra_space_id";
    private static final String EXTRA_SAMPLE_RATIO = "extra_sample_ratio";
    private static final String EXTRA_INSTALL_MONITOR_URLS = "extra_install_monitor_urls";
    private static final String EXTRA_INSTALLED_MONITOR_URLS = "extra_installed_monitor_urls";
    private static final String EXTRA_INSTALL_MONITOR_HEADER_LIST = "extra_install_monitor_header_list";
    private static final String EXTRA_INSTALLED_MONITOR_HEADER_LIST = "extra_installed_monitor_header_list";


    //检测跨进程参数是否有效
    private boolean checkCrossTransferParamValid() {
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity checkCrossTransferParamValid:(trackId:" + this.trackId + ",spaceId:" + this.spaceId + ")");
        // True only on the cross-process path: adInfo must be null, trackId non-empty and spaceId
        // changed from its sentinel. For example, a trackId of "" or a missing space extra gives
        // false, and the monitor report is skipped.
        return adInfo == null && this.trackId != null && this.trackId.length() > 0 && this.spaceId != Long.MAX_VALUE;
    }

    /**
     * Builds the intent that starts this activity. Failures are swallowed, so an intent is always
     * returned, at worst with no data and no extras. The APK file becomes the intent data, and
     * when adInfo is given the extras carry both an in-process binder and the cross-process
     * values.
     */
    public static Intent getNewIntent(Context context, File installApkFile, AdInfo adInfo, ApkInstaller.InstallListener installCallback) {
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity getNewIntent pid:" + android.os.Process.myPid() + ",tid:" + Thread.currentThread().getId());

        final Intent intent = new Intent(context, Stub_Install_or_OpenApp_Translucent_Activity.class);

        try {
            Uri uri = null;
            try {
                // If the file URI cannot be made, data stays null, and onCreate takes the no-URI
                // branch unless the app is already installed.
                uri = IntentUtils.getFileUri(context, installApkFile);
            } catch (Throwable ignore) {

            }
            intent.setData(uri);

            //有广告信息时设置额外参数
            if (adInfo != null) {
                Bundle bundle = new Bundle();
                //私有数据binder封装
                com.tapsdk.tapad.internal.install.InstallInfoBinder installBinder =
                        new com.tapsdk.tapad.internal.install.InstallInfoBinder(adInfo, installCallback);
                // Holds AdInfo and the listener as a live object; only a receiver in the same
                // process gets this exact object back from the bundle.
                bundle.putBinder(EXTRA_BINDER_AD_INFO, installBinder);

                // A second route for the result when this activity runs in another process;
                // onCreate falls back to it when the cast of the info binder fails.
                InstallCallbackBinder iInstallCallback = new InstallCallbackBinder(installCallback);
                bundle.putBinder(EXTRA_CROSS_PROCESS_CALLBACK, iInstallCallback);

                //序列化一次性参数
                try {
                    // A failure here, such as a null appInfo or a list that is not an ArrayList,
                    // stops the remaining puts, but the bundle is still attached with the binders
                    // and any values put so far.
                    bundle.putString(EXTRA_PACKAGE_NAME, adInfo.appInfo.packageName);
                    bundle.putString(EXTRA_TRACKER_ID, adInfo.trackId);
                    bundle.putLong(EXTRA_SPACE_ID, adInfo.spaceId);
                    bundle.putInt(EXTRA_SAMPLE_RATIO, adInfo.sampleRatioInstall);

                    bundle.putStringArrayList(EXTRA_INSTALL_MONITOR_URLS, (ArrayList<String>) adInfo.installStartMonitorUrls);
                    bundle.putStringArrayList(EXTRA_INSTALLED_MONITOR_URLS, (ArrayList<String>) adInfo.installedMonitorUrls);

                    // Header lists are sent only when comprehensiveHeaders exists; otherwise
                    // onCreate reads them as null.
                    if (adInfo.comprehensiveHeaders != null) {
                        bundle.putParcelableArrayList(EXTRA_INSTALL_MONITOR_HEADER_LIST, (ArrayList<? extends Parcelable>) adInfo.comprehensiveHeaders.installMonitorHeaders);
                        bundle.putParcelableArrayList(EXTRA_INSTALLED_MONITOR_HEADER_LIST, (ArrayList<? extends Parcelable>) adInfo.comprehensiveHeaders.installedMonitorHeaders);
                    }
                } catch (Throwable throwable) {
                    Log.w("TapAD", "Stub_install_or_OpenApp_Translucent_Activity getNewIntent put InstantGame params error:" + throwable.getMessage());
                }
                intent.putExtras(bundle);
            }
        } catch (Throwable ignored) {
        }

        return intent;
    }

    /**
     * 在回调方法中处理安装完成后的逻辑
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //判断回传结果是否为安装结果码
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; whether the install happened is decided in onResume by querying the package,
        // not from this result.
        if (requestCode == PARAM_INSTALL_REQUEST_CODE) {
            if (data != null) {
                Log.d("TapAD", "install callback:" + data);

                if (data.getExtras() != null) {
                    Log.d("TapAD", "install callback result:" + data);
                }
            }
        }
    }

    /**
     * pausedTimes counts every pause, while resumedTimes counts only resumes handled after a
     * pause, so resumedTimes < pausedTimes means a return from another screen has not been handled
     * yet.
     */
    private int pausedTimes = 0;
    private int resumedTimes = 0;
    /**
     * Elapsed-realtime timestamp of the latest pause, so the measured gap is not affected by
     * wall-clock changes.
     */
    private long lastPausedTimeInMillis = -1L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the stub fullscreen and the screen on while it waits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tapad_activity_install_stub);
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onCreate:" + android.os.Process.myPid() + ",tid:" + Thread.currentThread().getId());
        try {
            Intent intent = getIntent();
            boolean finishActivity = true;
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //优先尝试获取InstantGame额外参数
                try {
                    // Plain extras are read first; they are present whenever getNewIntent had
                    // adInfo, and missing keys fall back to the sentinels.
                    packageName = bundle.getString(EXTRA_PACKAGE_NAME, "");
                    trackId = bundle.getString(EXTRA_TRACKER_ID, "");
                    spaceId = bundle.getLong(EXTRA_SPACE_ID, Long.MAX_VALUE);

                    sampleRatio = bundle.getInt(EXTRA_SAMPLE_RATIO, Integer.MAX_VALUE);

                    //取值
                    installStartMonitorUrls = bundle.getStringArrayList(EXTRA_INSTALL_MONITOR_URLS);
                    installedMonitorUrls = bundle.getStringArrayList(EXTRA_INSTALLED_MONITOR_URLS);
                    installStartMonitorHeaderList = bundle.getParcelableArrayList(EXTRA_INSTALL_MONITOR_HEADER_LIST);
                    installedMonitorHeaderList = bundle.getParcelableArrayList(EXTRA_INSTALLED_MONITOR_HEADER_LIST);
                } catch (Throwable throwable) {
                    Log.d("TapAD", "Stub_install_or_OpenApp_Translucent_Activity onCreate InstantGame params error:" + throwable.getMessage());
                }
                //尝试获取InstantGame参数
                try {
                    // In the same process the bundle returns the original InstallInfoBinder. In
                    // another process it returns a remote binder, the cast below throws, and the
                    // catch picks up the cross-process callback instead.
                    IBinder install = bundle.getBinder(EXTRA_BINDER_AD_INFO);
                    // With no info binder at all, nothing throws, so neither callback is set.
                    if (install != null) {
                        Log.d("TapAD", "Stub_Install_Translucent_Activity fetchAdInfo from installBinder");
                        final com.tapsdk.tapad.internal.install.InstallInfoBinder translucentInstallInfo =
                                (com.tapsdk.tapad.internal.install.InstallInfoBinder) install;

                        adInfo = translucentInstallInfo.adInfo;
                        // The package from AdInfo replaces the one read from extras.
                        if (adInfo != null && adInfo.appInfo != null) {
                            Log.d("TapAD", "Stub_Install_Translucent_Activity adInfo not null");
                            packageName = adInfo.appInfo.packageName;
                        }
                        installCallback = translucentInstallInfo.installCallback;
                    }
                } catch (Throwable throwable) {
                    //尝试获取跨进程callback
                    IBinder crossProcessBinderCallback = bundle.getBinder(EXTRA_CROSS_PROCESS_CALLBACK);
                    if (crossProcessBinderCallback != null) {
                        crossProcessCallback = InstallCallback.Stub.asInterface(crossProcessBinderCallback);
                    }
                }
            }
            final Intent newIntent;
            // An installed target takes priority over installing: its launch intent is used and
            // finishActivity stays true, so this activity closes right after starting it.
            if (packageName != null && packageName.length() > 0 && PackageUtils.isAppInstalled(Stub_Install_or_OpenApp_Translucent_Activity.this, packageName)) {
                newIntent = IntentUtils.getLaunchIntent(Stub_Install_or_OpenApp_Translucent_Activity.this, packageName);
            } else {
                // The install path needs the APK URI that getNewIntent placed in the data.
                final Uri uri = getIntent().getData();
                if (uri == null) {
                    Log.d("TapAD", "Stub_Install_Translucent_Activity 未传入安装");
                    if (adInfo != null) {
                        final String trackId = adInfo.trackId;
                        final long spaceId = adInfo.spaceId;
                        int sampleRatio = adInfo.sampleRatioInstall;
                        if (sampleRatio < 0 || sampleRatio > 100) {
                            sampleRatio = Integer.MAX_VALUE;
                        }
                        // Event type 1 records a missing install URI; types 2, 3 and 4 below
                        // record a failed start, a started intent and a cancelled install.
                        final InstallEvent builder = new InstallEvent()
                                .setType(1)
                                .setSpaceId(spaceId)
                                .setTrackId(trackId)
                                .setErrorMessage("uri is not valid")
                                .setStatus("1")
                                .setSampleRatio(sampleRatio);
                        final ExperimentTracker experiment = ExperimentTracker.getInstance();
                        experiment.withEventType(268435471).track(builder);
                    } else {
                        // Without AdInfo the same codes go to reportInstallFailResult, which only
                        // logs them.
                        reportInstallFailResult(1);
                    }
                    finish();
                }
                newIntent = IntentUtils.getInstallIntent(uri);
                // 安装流程在onResume中检查结果后再关闭
                finishActivity = false;
            }

            if (newIntent != null) {
                // setFlags replaces any flags already on the built intent; the read grant lets the
                // receiving app open the content URI in the data.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                final String trackId;
                final long spaceId;
                int sampleRatio = Integer.MAX_VALUE;
                // Tracking values come from AdInfo when it is present, or else from the extras
                // read earlier. In both cases a ratio outside 0..100 becomes Integer.MAX_VALUE, so
                // 150 is sent as Integer.MAX_VALUE while 30 is sent as 30.
                if (adInfo != null) {
                    trackId = adInfo.trackId;
                    spaceId = adInfo.spaceId;
                    sampleRatio = adInfo.sampleRatioInstall;
                    if (sampleRatio < 0 || sampleRatio > 100) {
                        sampleRatio = Integer.MAX_VALUE;
                    }
                } else {
                    trackId = this.trackId;
                    spaceId = this.spaceId;
                    if (this.sampleRatio < 0 || this.sampleRatio > 100) {
                        sampleRatio = Integer.MAX_VALUE;
                    } else {
                        sampleRatio = this.sampleRatio;
                    }
                }
                try {
                    // A successful start is tracked as type 3 even when it opened an installed app
                    // rather than the installer.
                    startActivityForResult(newIntent, PARAM_INSTALL_REQUEST_CODE);
                    if (adInfo != null) {
                        final InstallEvent builder = new InstallEvent()
                                .setType(3).setSpaceId(spaceId)
                                .setTrackId(trackId)
                                .setStatus("1")
                                .setSampleRatio(sampleRatio);
                        final ExperimentTracker experiment = ExperimentTracker.getInstance();
                        experiment.withEventType(268435471).track(builder);
                    } else {
                        reportInstallFailResult(3);
                    }
                } catch (Throwable throwable) {
                    // Start failures are reported only on the install path; a failed open-app
                    // launch just closes the activity.
                    if (!finishActivity) {
                        if (adInfo != null) {
                            final String err = throwable.getMessage();

                            final InstallEvent builder = new InstallEvent()
                                    .setType(2).setSpaceId(spaceId)
                                    .setTrackId(trackId)
                                    .setErrorMessage(err)
                                    .setStatus("1")
                                    .setSampleRatio(sampleRatio);
                            final ExperimentTracker experiment = ExperimentTracker.getInstance();
                            experiment.withEventType(268435471).track(builder);

                        } else {
                            reportInstallFailResult(2);
                        }
                    }
                }
                // On the install path the activity stays open so onResume can check the result.
                if (finishActivity) {
                    finish();
                }
            } else {
                // Nothing to start, e.g. an installed app without a launch intent.
                finish();
            }
        } catch (Throwable throwable) {
            // Any unexpected error closes the activity, but the monitor report below still runs.
            finish();
        }


        //上报监播点
        if (adInfo != null && adInfo.installStartMonitorUrls != null && adInfo.installStartMonitorUrls.size() > 0) {
            // Install-start monitor URLs are sent on every onCreate path, including the open-app
            // and error paths. AdInfo's own lists and headers take priority; otherwise the lists
            // from extras go through trackInstallOrInstalledEvent.
            Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity track install start");
            com.tapsdk.tapad.internal.tracker.MonitorReporter.getInstance()
                    .report(adInfo.installStartMonitorUrls, null, adInfo.getInstallStartMonitorHeaderListWrapper());
        } else if (this.installStartMonitorUrls != null && this.installStartMonitorUrls.size() > 0) {
            trackInstallOrInstalledEvent(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onPause");
        // Each pause, such as the installer coming to the front, is counted and timed for
        // onResume.
        pausedTimes++;
        lastPausedTimeInMillis = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onResume:resumedTime" + resumedTimes + ",pausedTimes:" + pausedTimes);
        // The first resume after onCreate has equal counts and is skipped; only a resume that
        // follows a pause is examined.
        if (resumedTimes < pausedTimes) {
            final long nowInMillis = SystemClock.elapsedRealtime();
            final long durationInMillis = nowInMillis - lastPausedTimeInMillis;
            // Pauses of 500 ms or less are ignored but still counted, so another pause is needed
            // before the next check. For example, a pause at 10000 ms and a resume at 10300 ms
            // give 300, so nothing is checked and the activity stays.
            if (durationInMillis > 500L) {
                Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity preCheck installed");
                // The package is queried directly, so an install counts as success however the
                // installer screen was left.
                if (PackageUtils.isAppInstalled(Stub_Install_or_OpenApp_Translucent_Activity.this, packageName)) {
                    Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity track installed 000");
                    if (adInfo != null && adInfo.installedMonitorUrls != null && adInfo.installedMonitorUrls.size() > 0) {
                        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity track installed 111");
                        com.tapsdk.tapad.internal.tracker.MonitorReporter.getInstance()
                                .report(adInfo.installedMonitorUrls, null, adInfo.getInstalledMonitorHeaderListWrapper());
                    } else if (this.installedMonitorUrls != null && this.installedMonitorUrls.size() > 0) {
                        trackInstallOrInstalledEvent(true);
                    }

                    // The in-process listener is preferred. The remote callback is called only
                    // while its process is alive, and remote errors are ignored.
                    if (installCallback != null) {
                        installCallback.onInstallResult(true);
                    } else if (crossProcessCallback != null) {
                        try {
                            if (crossProcessCallback.asBinder().isBinderAlive()) {
                                crossProcessCallback.notifyResult(true);
                            }
                        } catch (Throwable throwable) {

                        }
                    }

                } else {
                    Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onResume user cancel install");
                    // A package that is still missing is treated as a user cancel and tracked as
                    // type 4.
                    if (adInfo != null) {
                        final String trackId = adInfo.trackId;
                        final long spaceId = adInfo.spaceId;

                        int sampleRatio = adInfo.sampleRatioInstall;
                        if (sampleRatio < 0 || sampleRatio > 100) {
                            sampleRatio = Integer.MAX_VALUE;
                        }

                        final InstallEvent builder = new InstallEvent()
                                .setType(4)
                                .setSpaceId(spaceId)
                                .setTrackId(trackId)
                                .setErrorMessage("user cancel")
                                .setStatus("1")
                                .setSampleRatio(sampleRatio);
                        final ExperimentTracker experiment = ExperimentTracker.getInstance();
                        experiment.withEventType(268435471).track(builder);
                    } else {
                        reportInstallFailResult(4);
                    }
                    if (installCallback != null) {
                        installCallback.onInstallResult(false);
                    } else if (crossProcessCallback != null) {
                        try {
                            if (crossProcessCallback.asBinder().isBinderAlive()) {
                                crossProcessCallback.notifyResult(false);
                            }
                        } catch (Throwable throwable) {

                        }
                    }
                }

                // Either outcome ends the activity after a single check.
                finish();
            }
            // Incremented even when the pause was too short, which re-arms the check for the next
            // pause.
            resumedTimes++;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onStarted");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity onStopped");
    }

    /***
     * 安装效果追踪
     */
    public void trackInstallOrInstalledEvent(boolean isInstalled) {
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity trackInstallOrInstalledEvent");
        TapAdCore.ensureInit();

        // Reports only when the extras carried a track id and a space id and no AdInfo object
        // arrived; isInstalled chooses the installed lists over the install-start lists.
        if (checkCrossTransferParamValid()) {
            if (!isInstalled) {
                //触发监播
                com.tapsdk.tapad.internal.tracker.MonitorReporter.getInstance()
                        .report(this.installStartMonitorUrls, null, this.installStartMonitorHeaderList);
            } else {
                //触发监播
                com.tapsdk.tapad.internal.tracker.MonitorReporter.getInstance()
                        .report(this.installedMonitorUrls, null, this.installedMonitorHeaderList);
            }
        } else {
            Log.w("TapAD", "(Stub_Install_or_OpenApp_Translucent_Activity trackInstallOrInstalledEvent) pls check install ad config");
        }
    }

    /**
     * Only logs the event code, 1 to 4 as in the AdInfo events, and is used when no AdInfo is
     * available.
     */
    public void reportInstallFailResult(int eventCode) {
        Log.d("TapAD", "Stub_Install_or_OpenApp_Translucent_Activity reportInstallFailResult:" + eventCode);
    }
}
