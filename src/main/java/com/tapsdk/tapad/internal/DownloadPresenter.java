/*
 * Controls one ad's APK download and install for a screen or banner. dispatch maps each action to
 * starting a download, installing the finished file, or cancelling and discarding. startDownload
 * builds an OkDownload task that writes to ApkFileLocator's file, tags it with the file's absolute
 * path and puts it in the static DOWNLOADS map, so the notification receiver can pause, resume or
 * cancel it. OkDownload's progress and end events update state and progress and reach the
 * listener, and a completed download is also recorded in UninstalledAdStore.
 */
package com.tapsdk.tapad.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.DownloadListenerBunch;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.tapsdk.tapad.internal.install.ApkInstaller;
import com.tapsdk.tapad.internal.ui.views.DownloadNotification;
import com.tapsdk.tapad.model.UninstalledAdStore;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One screen's or banner's controller of an ad's APK: downloads it with OkDownload, shows the
 * progress in a DownloadNotification, installs it, and tells its listener on the main thread.
 */
public class DownloadPresenter {
    /** Running and paused downloads by task tag, for the notification's actions. */
    static final Map<String, Download> DOWNLOADS = new ConcurrentHashMap<>();

    private final Context context;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * DEFAULT at first and after a cancel or pause; STARTED while a task runs; COMPLETED or ERROR
     * when it ends; volatile, so readers on any thread see the latest value.
     */
    private volatile DownloadState state = DownloadState.DEFAULT;
    private volatile int progress;
    /**
     * The latest download; a new start replaces it, and CancelDownloadAction cancels only this
     * one.
     */
    private Download download;

    public DownloadPresenter(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DownloadState getDownloadState() {
        return state;
    }

    /** Percent downloaded, 0 to 100. */
    public int getDownloadProgress() {
        // Keeps its last value after a pause or error; it is reset to 0 only when a new download
        // starts.
        return progress;
    }

    public void dispatch(DownloadAction action) {
        if (action instanceof ClickDownloadAction || action instanceof StartDownloadAction
                || action instanceof RestartDownloadAction) {
            // Click, start and restart all begin a download; if one is already running,
            // startDownload returns without change.
            startDownload(((AdAction) action).adInfo);
        } else if (action instanceof InstallAction || action instanceof DownloadStartEvent) {
            // Both install the file already on disk; nothing happens if the file is absent.
            install(((AdAction) action).adInfo);
        } else if (action instanceof CancelDownloadAction && download != null) {
            // Before any download exists, a cancel is ignored.
            download.cancel(true);
        }
        // DetachAction and the video's PauseEvent and ResumeEvent leave the download as it is.
    }

    private void startDownload(AdInfo adInfo) {
        // Only STARTED blocks a start; from DEFAULT, COMPLETED or ERROR a new task is built, and
        // passIfAlreadyCompleted(false) makes a completed file download again.
        if (state == DownloadState.STARTED) {
            return;
        }
        // Registered here so that the notification's actions have a receiver by the time the
        // notification is posted.
        ApkNotificationReceiver.register(context);
        if (OkDownloadProvider.context == null) {
            // OkDownload's own provider has not run in this process (it starts with the app).
            OkDownloadProvider.context = context.getApplicationContext();
        }
        File file = ApkFileLocator.getApkFile(context, adInfo);
        // The folder may not exist yet, and the task writes into the parent folder given to the
        // builder.
        file.getParentFile().mkdirs();
        // Progress callbacks come at most once every 300 ms.
        DownloadTask task = new DownloadTask.Builder(adInfo.btnInteractionInfo.url, file.getParentFile())
                .setFilename(file.getName())
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(false)
                .build();
        // The absolute path is both the tag and the DOWNLOADS key; the receiver and taskEnd find
        // or remove the entry by it, so both must keep using the same path.
        task.setTag(file.getAbsolutePath());
        DownloadNotification notification = new DownloadNotification(context, adInfo);
        // Set up before the task is enqueued, so the first progress callback has a notification to
        // update.
        notification.initNotification();
        // Both listeners get every callback: this presenter's listener first, then the
        // notification.
        download = new Download(task, new DownloadListenerBunch.Builder()
                .append(new PresenterTaskListener(adInfo)).append(notification).build());
        // A second download of the same file replaces the earlier entry.
        DOWNLOADS.put(file.getAbsolutePath(), download);
        progress = 0;
        download.start();
    }

    private void install(AdInfo adInfo) {
        File file = ApkFileLocator.getApkFile(context, adInfo);
        // An install requested before the file exists does nothing and tells the listener nothing.
        if (!file.exists()) {
            return;
        }
        // The installer's result is posted to the main thread before it reaches the listener.
        ApkInstaller.install(context, file, adInfo, success -> mainHandler.post(() -> {
            if (success) {
                listener.onInstallSuccess();
            } else {
                listener.onInstallFail();
            }
        }));
    }

    private void setState(DownloadState newState) {
        // The state changes at once, but the listener is told later on the main thread, so it
        // reads the state at that time rather than this value.
        state = newState;
        mainHandler.post(listener::onDownloadStateChanged);
    }

    /** OkDownload calls it on the main thread. */
    private class PresenterTaskListener extends DownloadListener1 {
        private final AdInfo adInfo;

        PresenterTaskListener(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            // An unknown total (0 or less) gives no progress update.
            if (totalLength > 0) {
                // Multiplying first keeps precision: 512 of 2048 bytes gives 51200/2048 = 25.
                progress = (int) (currentOffset * 100 / totalLength);
                listener.onDownloadProgress(progress);
            }
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
            if (cause == EndCause.COMPLETED) {
                // Removed so that the notification's actions no longer find it.
                DOWNLOADS.remove(String.valueOf(task.getTag()));
                progress = 100;
                // Records the ad and its file as downloaded but not yet installed.
                UninstalledAdStore.save(context, new UninstalledAdInfo(adInfo, task.getFile().getAbsolutePath()));
                setState(DownloadState.COMPLETED);
                // Called directly, while onDownloadStateChanged was only posted, so the listener
                // sees onDownloadComplete first.
                listener.onDownloadComplete();
            } else if (cause != EndCause.CANCELED) {
                setState(DownloadState.ERROR);
                listener.onDownloadError();
            }
        }
    }

    /** One APK download of this presenter: paused and resumed by the notification, cancelled by either. */
    class Download {
        private final DownloadTask task;
        private final com.liulishuo.okdownload.DownloadListener taskListener;

        Download(DownloadTask task, com.liulishuo.okdownload.DownloadListener taskListener) {
            this.task = task;
            this.taskListener = taskListener;
        }

        void start() {
            // STARTED is set before enqueue, so a second start action arriving in the meantime is
            // turned away.
            setState(DownloadState.STARTED);
            task.enqueue(taskListener);
        }

        /** Stops the download; it resumes from where it was unless discarded. */
        void cancel(boolean discard) {
            task.cancel();
            // Pause and cancel both leave DEFAULT, so a later start action builds a new task.
            setState(DownloadState.DEFAULT);
            if (discard) {
                DOWNLOADS.remove(String.valueOf(task.getTag()));
                // Dropping the stored breakpoint and the file makes the next download start from
                // zero; without discard both stay and the next enqueue resumes.
                OkDownload.with().breakpointStore().remove(task.getId());
                File file = task.getFile();
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

    public enum DownloadState {
        DEFAULT, STARTED, COMPLETED, ERROR
    }

    /** Told on the main thread; each callback is optional. */
    public interface DownloadListener {
        default void onDownloadStateChanged() {
        }

        default void onDownloadProgress(int progress) {
        }

        /** The APK has been downloaded completely. */
        default void onDownloadComplete() {
        }

        default void onDownloadError() {
        }

        default void onInstallSuccess() {
        }

        default void onInstallFail() {
        }
    }

    /** An action on one ad. */
    abstract static class AdAction implements DownloadAction {
        final AdInfo adInfo;

        AdAction(AdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }

    /** The user asked for the download. */
    public static class ClickDownloadAction extends AdAction {
        public ClickDownloadAction(AdInfo adInfo) {
            super(adInfo);
        }
    }

    /** The APK is to be downloaded again, its file being gone. */
    public static class StartDownloadAction extends AdAction {
        public StartDownloadAction(AdInfo adInfo) {
            super(adInfo);
        }
    }

    /** A failed download is to be tried again. */
    public static class RestartDownloadAction extends AdAction {
        public RestartDownloadAction(AdInfo adInfo) {
            super(adInfo);
        }
    }

    /** Install the downloaded APK. */
    public static class InstallAction extends AdAction {
        public InstallAction(AdInfo adInfo) {
            super(adInfo);
        }
    }

    /** Sent once the download has finished: the APK is handed to the installer. */
    public static class DownloadStartEvent extends AdAction {
        public DownloadStartEvent(AdInfo adInfo) {
            super(adInfo);
        }
    }

    /** Cancel the running download and discard what it got. */
    public static class CancelDownloadAction implements DownloadAction {
    }
}
