/*
 * Mirrors an okdownload task's lifecycle in one system notification, using either a RemoteViews
 * layout or the builder's standard fields depending on useCustomLayout. initNotification must run
 * first, since it creates the channel, the builder and, when allowed, the RemoteViews that every
 * callback then edits. taskStart assigns a notification id and records it in a static
 * package-to-id map. A newer task for the same package then cancels the older notification, and
 * because every post first checks that its id is still in the map, the older listener stops
 * updating. infoReady and progress draw the bar and remaining-time text, and taskEnd switches to a
 * finished or paused state whose tap or button sends a broadcast to ApkNotificationReceiver or
 * opens the install activity.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.ApkNotificationReceiver;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.tapsdk.tapad.internal.install.ApkInstaller;
import com.tapsdk.tapad.internal.utils.MathUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.RomUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadNotification extends DownloadListener4WithSpeed {

    private final Context context;

    private final AdInfo adInfo;

    /**
     * Created only when useCustomLayout is true, and every RemoteViews call below sits behind that
     * flag, so it stays null otherwise.
     */
    private RemoteViews remoteViews;

    private NotificationCompat.Builder builder;

    /**
     * Fixed at construction from the ROM checks; in every callback it picks between the
     * RemoteViews layout and the builder's own text and progress fields.
     */
    private final boolean useCustomLayout;

    /**
     * Set by taskStart. taskEnd and progress check it and run taskStart themselves when it is
     * still false, so notifyId and the icon are in place before they post; volatile so a write on
     * one thread is seen by callbacks on another.
     */
    private volatile boolean taskStarted = false;

    /**
     * Byte counts are divided by this before being passed as int progress values; it stays 1 until
     * infoReady sees a length above Integer.MAX_VALUE.
     */
    private int progressDivisor = 1;

    /**
     * Static, so it is shared by every listener in the process: it maps a package name to the
     * notification id that currently owns it, and each post is skipped unless
     * containsValue(notifyId) still holds.
     */
    private static final ConcurrentHashMap<String, Integer> taskIds = new ConcurrentHashMap<>();

    /**
     * Process-wide counter that gives each taskStart a fresh number, which is combined with
     * idOffset into notifyId.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Stays 0 until taskStart assigns an id; showPauseState does nothing while it is not positive.
     */
    private int notifyId = 0;

    private NotificationManager notificationManager;

    /**
     * Base added to every notification id; stays 0 if the static initializer throws.
     */
    static int idOffset = 0;
    static {
        try {
            int maxId = MathUtils.upperBound(Integer.MAX_VALUE);
            int bound = MathUtils.lowerBound(Integer.MAX_VALUE);
            int half = maxId - maxId / 2;
            // nextInt(bound - 1) + 1 yields a value from 1 to bound - 1. If bound is 1 or less,
            // nextInt throws IllegalArgumentException and the catch leaves idOffset at 0; any
            // failure in the MathUtils calls does the same.
            idOffset = MathUtils.mix(new Random(System.currentTimeMillis()).nextInt(bound - 1) + 1, half);
        } catch (Throwable throwable) {
            // ignore
        }
    }

    public DownloadNotification(Context context, @NonNull AdInfo adInfo) {
        // Only the application context is stored, so no Activity passed in is retained; it also
        // serves getString, the package name and the PendingIntents.
        this.context = context.getApplicationContext();
        this.adInfo = adInfo;
        this.useCustomLayout = isCustomViewSupported();
    }

    /**
     * On a restricted ROM, API 27 always falls back to the standard layout; in every other case
     * the result is the inverse of isCustomViewDisabledRom.
     */
    private boolean isCustomViewSupported() {
        if (RomUtils.isRestrictedRom()) {
            if (Build.VERSION.SDK_INT == 27) {
                return false;
            } else {
                return !RomUtils.isCustomViewDisabledRom();
            }
        }
        return !RomUtils.isCustomViewDisabledRom();
    }

    /**
     * Must be called before any download callback, because builder and notificationManager are
     * assigned only here and every other method dereferences them.
     */
    public synchronized void initNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道
            NotificationChannel mChannel = new NotificationChannel("TapAdNotificationChannelID", "TapAdNotification", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            // Creating a channel whose id already exists makes no duplicate, so repeated calls do
            // not pile up channels.
            notificationManager.createNotificationChannel(mChannel);
        }
        // setOnlyAlertOnce keeps the frequent progress re-posts under the same id from alerting
        // again after the first one.
        builder = new NotificationCompat.Builder(context, "TapAdNotificationChannelID")
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // The standard layout is made non-dismissable with setOngoing; the custom one is wrapped
        // by DecoratedCustomViewStyle in the system header.
        if (!useCustomLayout) {
            builder.setOngoing(true);
        } else {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.download_notification);
            builder.setCustomContentView(remoteViews);
        }
    }

    /**
     * Shows the paused state on the current notification.
     *
     * @param isWifiNetwork
     */
    public void showPauseState(boolean isWifiNetwork) {
        // notifyId is positive only after taskStart, so a pause before the task started, or off
        // Wi-Fi, changes nothing.
        if (isWifiNetwork && notifyId  > 0) {
            if (useCustomLayout) {
                remoteViews.setViewVisibility(R.id.download_progress, View.GONE);
                remoteViews.setTextViewText(R.id.download_status, context.getString(R.string.download_paused));
            } else {
                builder.setContentText(context.getString(R.string.download_paused));
                builder.setProgress(0, 0, false);
            }
            if (taskIds.containsValue(notifyId)) {
                // The paused state is posted after one second. The map is checked both before
                // scheduling and inside the task, because a newer taskStart for the same package
                // can remove this id during the delay; timer.cancel ends the Timer's thread after
                // its single run.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (taskIds.containsValue(notifyId)) {
                            notificationManager.notify(notifyId, builder.build());
                        }
                        timer.cancel();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        taskStarted = true;
        int icon = PackageUtils.getAppIcon(context);
        // Falls back to the bundled icon when PackageUtils yields no positive resource id.
        if (icon <= 0) {
            icon = R.drawable.download_notification_icon;
        }
        // An indeterminate bar shows until infoReady or progress supplies real numbers.
        if (!useCustomLayout) {
            builder.setOngoing(true);
            builder.setProgress(0, 0, true);
        }
        builder.setSmallIcon(icon)
                .setAutoCancel(false)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        int oldTaskId = -1;
        // One notification per package: a previous id is cancelled and dropped from the map, which
        // also makes the older listener's containsValue checks fail so it stops posting.
        Integer oldTaskIdInteger = taskIds.get(adInfo.appInfo.packageName);
        if (oldTaskIdInteger != null) {
            oldTaskId = oldTaskIdInteger;
            TapADLogger.d("NotificationActivity find ad oldTaskId = " + oldTaskId);
            notificationManager.cancel(oldTaskId);
            taskIds.remove(adInfo.appInfo.packageName);
        }

        // Example: with idOffset 1,000 and counter value 5, notifyId is 1,005. If the sum would
        // pass Integer.MAX_VALUE, say idOffset = MAX_VALUE - 3 and counter 5, the counter alone
        // (5) is used so the addition cannot overflow.
        int addValue = idCounter.addAndGet(1);
        if (Integer.MAX_VALUE - idOffset < addValue) {
            notifyId = addValue;
        } else {
            notifyId = idOffset + addValue;
        }
        taskIds.put(adInfo.appInfo.packageName, notifyId);

        Intent intent;
        // The delete and pause broadcasts are attached only when the config value, read with -1 as
        // default, equals ENABLED.
        int downloadCancelableSwitch = ConfigStore.getInstance().getValue("download_cancelable_switch", Integer.class, -1);
        if (downloadCancelableSwitch == Constants.DownloadCancelableSwitch.ENABLED) {
            intent = new Intent();
            intent.setAction(ApkNotificationReceiver.getSpecificNotificationName(context, "notificaton_delete"));
            intent.putExtra("download_task_tag", (String) task.getTag());
            intent.putExtra("download_task_id", task.getId());
            intent.putExtra("notification_process_id", Process.myPid());
            // notifyId as request code keeps each notification's PendingIntents apart, so
            // FLAG_UPDATE_CURRENT does not overwrite another notification's extras; the delete and
            // pause intents share the code but differ by action, so they stay distinct.
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, notifyId, intent
                    , PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE
            );
            builder.setDeleteIntent(deletePendingIntent);

            PendingIntent pauseResumeDownloadIntentPendingIntent;
             // With the custom layout the pause broadcast is wired to pause_button; with the
             // standard layout tapping the notification body sends it.
             if (useCustomLayout) {

                intent = new Intent();
                intent.setAction(ApkNotificationReceiver.getSpecificNotificationName(context, "tapad_download_pause"));
                intent.putExtra("download_task_tag", (String) task.getTag());
                intent.putExtra("notification_process_id", Process.myPid());
                pauseResumeDownloadIntentPendingIntent = PendingIntent.getBroadcast(context, notifyId,  intent
                        , PendingIntent.FLAG_UPDATE_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE
                );
                remoteViews.setViewVisibility(R.id.action_button, View.GONE);
                remoteViews.setViewVisibility(R.id.pause_button, View.VISIBLE);
                remoteViews.setOnClickPendingIntent(R.id.pause_button, pauseResumeDownloadIntentPendingIntent);
            } else {

                intent = new Intent();
                intent.setAction(ApkNotificationReceiver.getSpecificNotificationName(context, "tapad_download_pause"));
                intent.putExtra("download_task_tag", (String) task.getTag());
                intent.putExtra("notification_process_id", Process.myPid());
                pauseResumeDownloadIntentPendingIntent = PendingIntent.getBroadcast(context, notifyId,  intent
                        , PendingIntent.FLAG_UPDATE_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE
                );

                builder.setContentIntent(pauseResumeDownloadIntentPendingIntent);
            }

        } else {
            // With the switch off, the custom layout hides both buttons and the standard layout
            // gets no content or delete intent.
            if (useCustomLayout) {
                // 不需要暂停/删除按钮
                remoteViews.setViewVisibility(R.id.pause_button, View.GONE);
                remoteViews.setViewVisibility(R.id.action_button, View.GONE);
            }
        }

        TapADLogger.d("NotificationActivity taskStart id = " + notifyId + " apk = " + adInfo.appInfo.packageName);
        final Notification notification = builder.build();
        // Assigning to flags replaces every flag the builder set, so only FLAG_NO_CLEAR remains.
        notification.flags = Notification.FLAG_NO_CLEAR;

        // The app icon is fetched with Glide's blocking submit().get() on an io thread, then
        // applied on the main thread and posted again; errors are swallowed, leaving only the
        // small icon.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) {
                try {
                    Bitmap value = Glide.with(context)
                            .asBitmap()
                            .load(adInfo.appInfo.appIconImage.imageUrl)
                            .submit().get();
                    e.onNext(value);
                    e.onComplete();
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap value) {
                        if (value != null) {
                            if (useCustomLayout) {
                                remoteViews.setImageViewBitmap(R.id.app_icon, value);
                            } else {
                                builder.setLargeIcon(value);
                            }
                            if (taskIds.containsValue(notifyId)) {
                                notificationManager.notify(notifyId, builder.build());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        // The first notification is posted right away, without waiting for the icon load above.
        if (taskIds.containsValue(notifyId)) {
            notificationManager.notify(notifyId, notification);
        }
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator cause) {
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentOffset, @NonNull SpeedCalculator cause) {
    }


    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator model) {
        // If the download ended before taskStart ran, it runs here so notifyId and the builder are
        // set before the end state is posted.
        if (!taskStarted) {
            taskStart(task);
        }
        TapADLogger.d("NotificationActivity taskEnd " + cause + " id = " + notifyId);
        updateDownloadSuccessState(cause, task);
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        TapADLogger.d("NotificationActivity " + "infoReady " + info + " id = " + notifyId);
        // Progress values must fit into an int, so large sizes are scaled down
        if (info.getTotalLength() > Integer.MAX_VALUE) {
            // The divisor is rounded up: a length of 4,294,967,294, which is twice MAX_VALUE, gives
            // 2 and a scaled maximum of 2,147,483,647; MAX_VALUE + 1 gives 2 as well. Below
            // MAX_VALUE the divisor keeps its previous value.
            progressDivisor = Math.max((int) ((info.getTotalLength() - 1) / Integer.MAX_VALUE) + 1, 1);
        }
        // Both branches pass indeterminate true, so the bar animates instead of showing the scaled
        // length and offset.
        if (!useCustomLayout) {
            builder.setProgress((int) (info.getTotalLength() / progressDivisor), (int) (info.getTotalOffset() / progressDivisor), true);
        } else {
            remoteViews.setProgressBar(R.id.download_progress, (int) (info.getTotalLength() / progressDivisor), (int) (info.getTotalOffset() / progressDivisor), true);
        }
        if (taskIds.containsValue(notifyId)) {
            notificationManager.notify(notifyId, builder.build());
        }
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long increaseBytes, @NonNull SpeedCalculator model) {
        TapADLogger.d("NotificationActivity progress " + increaseBytes + " id = " + notifyId);
        if (!taskStarted) {
            taskStart(task);
        }
        long totalLength;
        // Without breakpoint info, a length of 1 is used so the divisions below stay defined.
        if (task.getInfo() == null) {
            totalLength = 1L;
        } else {
            totalLength = task.getInfo().getTotalLength();
        }
        // increaseBytes is treated as the bytes received so far: the remaining bytes are divided
        // by the measured rate, floored at 1 byte per second so the divisor is never 0. Example:
        // length 200, 50 received at 50 B/s gives 3, and the percent text reads 25%.
        int speed = (int) ((totalLength - increaseBytes) / Math.max(model.getBytesPerSecondAndFlush(), 1l));
        if (useCustomLayout) {
            remoteViews.setTextViewText(R.id.app_title, adInfo.materialInfo.title);
            // The zero check guards the percent division; the progress bar divides by
            // progressDivisor instead, which is never below 1.
            if (totalLength != 0)
                remoteViews.setTextViewText(R.id.progress_percent, increaseBytes * 100 / totalLength + "%");
            remoteViews.setProgressBar(R.id.download_progress, (int) (totalLength / progressDivisor), (int) (increaseBytes / progressDivisor), false);
            remoteViews.setTextViewText(R.id.download_status, model.speed());
            remoteViews.setTextViewText(R.id.remaining_time, context.getString(R.string.remaining_time_label) + " " + speed + context.getString(R.string.remaining_time_unit));
        } else {
            builder.setContentTitle(adInfo.materialInfo.title);
            builder.setProgress((int) (totalLength / progressDivisor), (int) (increaseBytes / progressDivisor), false);
            if (totalLength != 0)
                builder.setContentInfo(increaseBytes * 100 / totalLength + "%");
            builder.setContentText(context.getString(R.string.remaining_time_label) + " " + speed + context.getString(R.string.remaining_time_unit));
        }
        // As in taskStart, the flags are overwritten with FLAG_NO_CLEAR on every progress post.
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_NO_CLEAR;
        if (taskIds.containsValue(notifyId)) {
            notificationManager.notify(notifyId, notification);
        }
    }

    /**
     * Builds the finished or paused notification. The custom layout gets status text and a hidden
     * bar, plus an action button sending the resume broadcast when the cancelable switch is
     * enabled; then a content intent is chosen and the result is posted after one second.
     */
    public void updateDownloadSuccessState(EndCause cause, DownloadTask task) {
        builder.setOngoing(false);
        builder.setAutoCancel(true);

        Intent intent = null;

        log("NotificationDownloadListener updateDownloadSuccessState:cause" + cause + ",Task:" + (task != null ? "id:" + task.getId() + ", url:" + task.getUrl() : ""));

        // -1 marks any end other than completion and 0 a completed download; the value reaches the
        // receiver as the success extra and decides the final flags.
        int isDownloadSuccess = -1;
        int downloadCancelableSwitch = ConfigStore.getInstance().getValue("download_cancelable_switch", Integer.class, -1);
        if (useCustomLayout) {
            remoteViews.setTextViewText(R.id.app_title, adInfo.materialInfo.title);
            remoteViews.setTextViewText(R.id.progress_percent, "");
            remoteViews.setTextViewText(R.id.download_status, context.getString(cause == EndCause.COMPLETED ? R.string.download_completed : R.string.download_paused));
            remoteViews.setTextViewText(R.id.remaining_time, "");
            remoteViews.setViewVisibility(R.id.download_progress, View.GONE);
            if (downloadCancelableSwitch == Constants.DownloadCancelableSwitch.ENABLED) {
                intent = new Intent();
                intent.setAction(ApkNotificationReceiver.getSpecificNotificationName(context, "tapad_download_resume"));
                intent.putExtra("notification_process_id", Process.myPid());
                intent.putExtra("download_task_tag", (String) task.getTag());
                intent.putExtra("ad", adInfo);
                intent.putExtra("notifyId", notifyId);
                if (task.getFile() != null) {
                    intent.putExtra("filePath", task.getFile().getAbsolutePath());
                }
                if (cause == EndCause.COMPLETED) {
                    isDownloadSuccess = 0;
                }
                intent.putExtra("success", isDownloadSuccess);
                PendingIntent resumeDownloadPendingIntent = PendingIntent.getBroadcast(context, notifyId, intent
                        , PendingIntent.FLAG_UPDATE_CURRENT |
                                PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setViewVisibility(R.id.pause_button, View.GONE);
                remoteViews.setViewVisibility(R.id.action_button, View.VISIBLE);
                if (cause == EndCause.COMPLETED) {
                    remoteViews.setTextViewText(R.id.action_button, "\u5b89\u88c5");
                }

                remoteViews.setOnClickPendingIntent(R.id.action_button, resumeDownloadPendingIntent);
            }
        } else {
            builder.setContentTitle(adInfo.materialInfo.title);
            builder.setProgress(0, 0, false);
            builder.setContentText(context.getString(cause == EndCause.COMPLETED ? R.string.download_completed : R.string.download_paused));
        }
        // The fallback content intent goes to the receiver as the action button's resume does: it
        // resumes the download, or installs a completed one. It carries the same extras, so sharing
        // the button's PendingIntent (same action and notifyId) changes nothing.
        intent = new Intent(ApkNotificationReceiver.getSpecificNotificationName(context, "tapad_download_resume"));
        intent.putExtra("notification_process_id", Process.myPid());
        intent.putExtra("ad", adInfo);
        intent.putExtra("notifyId", notifyId);
        String filePath = null;
        if (task != null && task.getFile() != null) {
            filePath = task.getFile().getAbsolutePath();
            log("NotificationDownloadListener filePath:" + filePath);
            intent.putExtra("download_task_tag", (String) task.getTag());
            intent.putExtra("filePath", filePath);
        } else {
            log("NotificationDownloadListener no file found");
        }

        if (cause == EndCause.COMPLETED) {
            isDownloadSuccess = 0;
        }
        PendingIntent pendingIntent = null;
        // 下载成功，获取Intent，并解析是安装还是打开app
        if (isDownloadSuccess == 0 && task != null) {
            try {
                if (adInfo.appInfo != null) {
                    Log.d("TapAD", "NotificationDownloadListener updateDownloadSuccessState: update notification bar pending intent");
                    Intent nIntent = Stub_Install_or_OpenApp_Translucent_Activity.getNewIntent(context, task.getFile(), adInfo, new ApkInstaller.InstallListener() {
                        @Override
                        public void onInstallResult(boolean success) {
                            log("NotificationDownloadListener install callback onResult");
                        }
                    });
                    pendingIntent = PendingIntent.getActivity(context, 0, nIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    log("NotificationDownloadListener get (install app)/(open app) pendingIntent success");
                }
            } catch (Throwable throwable) {
                // ignore
            }
        }
        if (pendingIntent == null) {
            // A completed download that got no activity intent keeps 0, so the receiver still sees
            // it as successful.
            if (cause != EndCause.COMPLETED) {
                isDownloadSuccess = -1;
            }
            intent.putExtra("success", isDownloadSuccess);
            pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent
                    , PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE
            );
            log("NotificationDownloadListener use origin logic to send broadcast");
        }

        builder.setContentIntent(pendingIntent);

        final Notification notification = builder.build();
        // A completed download gets FLAG_AUTO_CANCEL so a tap dismisses it; any other end keeps
        // FLAG_NO_CLEAR so clear-all leaves it in place.
        boolean cancelWhenEnd = isDownloadSuccess == 0;
        notification.flags = cancelWhenEnd ? Notification.FLAG_AUTO_CANCEL : Notification.FLAG_NO_CLEAR;
        if (taskIds.containsValue(notifyId)) {
            // Same delayed post and double map check as in showPauseState, so a newer task for
            // this package can still suppress it.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (taskIds.containsValue(notifyId)) {
                        notificationManager.notify(notifyId, notification);
                    }
                    timer.cancel();
                }
            }, 1000);
        }
    }

    // Debug logging is disabled.
    private void log(String msg) {
    }

}
