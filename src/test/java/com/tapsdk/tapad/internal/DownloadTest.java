/*
 * Exercises DownloadPresenter against a TestServer. setUp serves a 200,000-byte APK, points a
 * fresh ad fixture's download URL at it, registers free storage and installs a listener that
 * stores each progress percent and the latest outcome word. The tests download, pause, resume and
 * cancel through notification broadcasts, install through the translucent trampoline activity, and
 * check the resulting states, files, notifications and monitor requests. Every wait goes through
 * TestServer.await, since downloads run off the main thread while the looper is driven by hand.
 */
package com.tapsdk.tapad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TestServer;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.model.UninstalledAdStore;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdInfoTest;
import com.tapsdk.tapad.model.entities.EventRecord;
import com.tapsdk.tapad.model.entities.KeyValueItem;
import com.tapsdk.tapad.model.entities.Wire;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import com.tapsdk.tapad.InstalledApps;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every percent reported, in order; the tests only check that some arrived.
     */
    private final List<Integer> progress = new ArrayList<>();
    /**
     * Holds only the newest outcome, so each wait looks for the one expected next; it starts
     * empty.
     */
    private final AtomicReference<String> last = new AtomicReference<>("");
    private TestServer server;
    private DownloadPresenter presenter;
    private AdInfo ad;

    @Before
    public void setUp() throws Exception {
        // This must run before the test's first content URI, which the install tests check for in
        // the installer intent.
        TestServer.clearFileProviderCache();
        server = new TestServer().serve("/game.apk", new byte[200_000]);
        TapAdManager.get().init(app, new TapAdConfig());
        // The switch lives in ConfigStore's single instance, so tearDown sets it back to null for
        // the next test.
        ConfigStore.getInstance().setValue("download_cancelable_switch", Constants.DownloadCancelableSwitch.ENABLED);
        ad = AdInfoTest.adFromResponse();
        ad.appInfo.packageName = "com.example.game";
        ad.btnInteractionInfo.url = server.url("/game.apk");
        // The device's storage has room for the APK.
        ShadowStatFs.registerStats(ApkFileLocator.getApkFile(app, ad).getParentFile(), 100_000, 100_000, 100_000);
        // The install test waits for this URL to be hit.
        ad.installedMonitorUrls.add(server.url("/installed"));
        presenter = new DownloadPresenter(app, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void onDownloadComplete() {
                last.set("complete");
            }

            @Override
            public void onDownloadError() {
                last.set("error");
            }

            @Override
            public void onInstallSuccess() {
                last.set("installed");
            }

            @Override
            public void onInstallFail() {
                last.set("not installed");
            }
        });
    }

    @After
    public void tearDown() {
        server.close();
        ConfigStore.getInstance().setValue("download_cancelable_switch", null);
    }

    private Notification latestNotification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        // The newest of all posted notifications, or null when none has been posted.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private String notificationStatus() {
        Notification latest = latestNotification();
        if (latest == null) {
            return "";
        }
        // The status text lives in the notification's RemoteViews, so they are inflated into a
        // throwaway parent to read it; with no notification the result is "" and await keeps
        // waiting.
        FrameLayout parent = new FrameLayout(app);
        TextView status = latest.contentView.apply(app, parent).findViewById(R.id.download_status);
        return status.getText().toString();
    }

    private void broadcast(String action, Intent extras) {
        // The action goes through getSpecificNotificationName, and the task is named by the APK
        // file's absolute path plus this process's id.
        Intent intent = new Intent(ApkNotificationReceiver.getSpecificNotificationName(app, action)).putExtras(extras);
        app.sendBroadcast(intent.putExtra("download_task_tag", ApkFileLocator.getApkFile(app, ad).getAbsolutePath())
                .putExtra("notification_process_id", Process.myPid()));
    }

    @Test
    public void anAppAdsApkIsDownloadedWithProgressAndACompletedNotification() throws Exception {
        presenter.dispatch(new DownloadPresenter.ClickDownloadAction(ad));
        // The state turns STARTED at once on dispatch, before any bytes arrive.
        assertEquals(DownloadPresenter.DownloadState.STARTED, presenter.getDownloadState());
        assertTrue(TestServer.await(() -> last.get().equals("complete")));

        assertEquals(DownloadPresenter.DownloadState.COMPLETED, presenter.getDownloadState());
        assertEquals(100, presenter.getDownloadProgress());
        assertFalse(progress.isEmpty());
        assertEquals(200_000, ApkFileLocator.getApkFile(app, ad).length());
        // The finished download is remembered as the uninstalled ad, holding the APK's path.
        assertEquals(ApkFileLocator.getApkFile(app, ad).getAbsolutePath(), UninstalledAdStore.getUninstalledAdInfo().downloadFilePath);
        assertTrue(TestServer.await(() -> notificationStatus().equals(app.getString(R.string.download_completed))));
    }

    @Test
    public void theNotificationPausesResumesAndCancelsAndA404EndsInError() throws Exception {
        // Served under /slow/, 900,000 bytes take about 1.1 s, long enough for the pause to land
        // mid-download.
        server.serve("/slow/game.apk", new byte[900_000]);
        ad.btnInteractionInfo.url = server.url("/slow/game.apk");
        presenter.dispatch(new DownloadPresenter.ClickDownloadAction(ad));
        // Waits for the first percent so the pause hits a running download.
        assertTrue(TestServer.await(() -> !progress.isEmpty()));
        broadcast(ApkNotificationReceiver.ACTION_PAUSE, new Intent());
        // After a pause the presenter reports DEFAULT.
        assertTrue(TestServer.await(() -> presenter.getDownloadState() == DownloadPresenter.DownloadState.DEFAULT));

        // The user taps the paused notification a moment later.
        assertTrue(TestServer.await(() -> notificationStatus().equals(app.getString(R.string.download_paused))
                && latestNotification().contentIntent != null));
        latestNotification().contentIntent.send();
        // Sending the paused notification's content intent restarts the download.
        assertTrue(TestServer.await(() -> presenter.getDownloadState() == DownloadPresenter.DownloadState.STARTED));
        broadcast(ApkNotificationReceiver.ACTION_DELETE, new Intent());
        assertTrue(TestServer.await(() -> presenter.getDownloadState() == DownloadPresenter.DownloadState.DEFAULT));
        // Deleting also removes the partial APK.
        assertFalse(ApkFileLocator.getApkFile(app, ad).exists());

        ad.btnInteractionInfo.url = server.url("/missing.apk");
        // The server answers /missing.apk with 404, which must end in the error callback and the
        // ERROR state.
        presenter.dispatch(new DownloadPresenter.StartDownloadAction(ad));
        assertTrue(TestServer.await(() -> last.get().equals("error")));
        assertEquals(DownloadPresenter.DownloadState.ERROR, presenter.getDownloadState());
    }

    /**
     * Places an empty file where ApkFileLocator expects the APK so InstallAction finds one, then
     * builds the trampoline it starts. It checks that the trampoline asks for the package
     * installer with an APK-typed content URI. Then it pauses the trampoline as if the installer
     * were in front and runs one second of looper time. The caller decides the outcome by whether
     * the package exists before resume.
     */
    private ActivityController<Stub_Install_or_OpenApp_Translucent_Activity> installFromDownloadedFile() throws Exception {
        File apk = ApkFileLocator.getApkFile(app, ad);
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        presenter.dispatch(new DownloadPresenter.InstallAction(ad));
        Intent trampoline = shadowOf(app).getNextStartedActivity();
        assertEquals(Stub_Install_or_OpenApp_Translucent_Activity.class.getName(), trampoline.getComponent().getClassName());
        ActivityController<Stub_Install_or_OpenApp_Translucent_Activity> controller =
                Robolectric.buildActivity(Stub_Install_or_OpenApp_Translucent_Activity.class, trampoline).setup();
        Intent installer = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        controller.pause();
        SystemClock.setCurrentTimeMillis(SystemClock.currentThreadTimeMillis());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return controller;
    }

    @Test
    public void installingThroughTheTrampolineReportsTheResult() throws Exception {
        ActivityController<Stub_Install_or_OpenApp_Translucent_Activity> cancelled = installFromDownloadedFile();
        // Resuming with the package still absent counts as a failed install: "not installed", and
        // the trampoline finishes.
        cancelled.resume();
        assertTrue(TestServer.await(() -> last.get().equals("not installed")));
        assertTrue(cancelled.get().isFinishing());

        ActivityController<Stub_Install_or_OpenApp_Translucent_Activity> installed = installFromDownloadedFile();
        // Installing the package between pause and resume turns the same flow into "installed" and
        // hits the installed monitor URL.
        InstalledApps.install(app, "com.example.game");
        installed.resume();
        assertTrue(TestServer.await(() -> last.get().equals("installed")));
        assertTrue(TestServer.await(() -> server.requests.contains("/installed")));
    }

    @Test
    public void aTrampolineWithoutTheAdReportsTheInstallStartWithItsHeaders() throws Exception {
        // The track id, install-start URL and headers are set on the ad before the intent is built
        // from it.
        ad.trackId = "track-1";
        ad.installStartMonitorUrls.add(server.url("/install-start"));
        // Each header is built by encoding field 1 as the name and field 2 as the value, then
        // parsing those bytes as an EventRecord.
        ad.comprehensiveHeaders.installMonitorHeaders.add(new KeyValueItem(EventRecord.parser()
                .parseFrom(new Wire().str(1, "X-Stage").str(2, "start").bytes())));
        ad.comprehensiveHeaders.installedMonitorHeaders.add(new KeyValueItem(EventRecord.parser()
                .parseFrom(new Wire().str(1, "X-Stage").str(2, "installed").bytes())));
        File apk = ApkFileLocator.getApkFile(app, ad);
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        Intent intent = Stub_Install_or_OpenApp_Translucent_Activity.getNewIntent(app, apk, ad, success -> { });
        // In another process the ad's binder is not this process's object: only the plain extras count.
        intent.removeExtra("extra_binder_ad_info");
        // Building the trampoline alone is enough for the install-start report; no install
        // follows.
        Robolectric.buildActivity(Stub_Install_or_OpenApp_Translucent_Activity.class, intent).setup();
        assertTrue(TestServer.await(() -> server.requests.contains("/install-start")));
        assertEquals("start", server.headers.get("/install-start").getFirst("X-Stage"));
    }

    @Test
    public void anInstalledAppIsOpenedInstead() throws Exception {
        // With the package installed, the trampoline for the same ad must start that launcher
        // activity and finish.
        ComponentName main = InstalledApps.install(app, "com.example.game");

        Activity trampoline = Robolectric.buildActivity(Stub_Install_or_OpenApp_Translucent_Activity.class,
                Stub_Install_or_OpenApp_Translucent_Activity.getNewIntent(app, ApkFileLocator.getApkFile(app, ad), ad, success -> { })).setup().get();
        assertEquals(main, shadowOf(trampoline).getNextStartedActivityForResult().intent.getComponent());
        assertTrue(trampoline.isFinishing());
        assertNotNull(trampoline);
    }
}
