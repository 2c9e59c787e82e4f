/*
 * Renders each banner view in a Robolectric activity and checks what it shows, how its download
 * button moves through download, install and open, what it reports to its listener, and that its
 * sensors and animations stop once it is detached. setUp pauses the choreographer so frames run
 * only when advance moves the main looper. It also serves an icon and two APK sizes from a
 * TestServer and initializes TapAdManager with the activity. The ad from makeAd points its links
 * and button at that server. Each test renders a banner, attaches it through show, which replaces
 * any earlier banner, and reads texts, the EventRecorder's events, started activities and
 * DownloadPresenter state. tearDown restores the choreographer flag and closes the server.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.EventRecorder;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TestServer;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.EventBatch;
import com.tapsdk.tapad.model.entities.ProtoMessagesTest;
import com.tapsdk.tapad.model.entities.TriggerStyle;
import com.tapsdk.tapad.stub.activity.Stub_Install_or_OpenApp_Translucent_Activity;

import com.tapsdk.tapad.InstalledApps;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannersTest {
    /**
     * The recorder is handed to banners as their listener; events is the recorder's own list, so
     * it fills as banners report.
     */
    private final EventRecorder listener = new EventRecorder();
    private final List<String> events = listener.events;
    /**
     * Holds the paused flag from before setUp, so tearDown can put back whatever state the shared
     * choreographer had.
     */
    private boolean choreographerWasPaused;
    private TestServer server;
    private Activity activity;
    private FrameLayout root;
    private AdInfo ad;

    @Before
    public void setUp() throws Exception {
        TestServer.clearFileProviderCache();
        // Frames only as the clock moves: the waves banner's icon bobs for as long as it is shown.
        choreographerWasPaused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true);
        // The 100,000-byte file matches the apkSize that makeAd sets; the 900,000-byte file under
        // /slow is what tests use when a download must still be under way at the moment they check
        // it.
        server = new TestServer().serve("/icon.png", png()).serve("/game.apk", new byte[100_000]).serve("/slow/game.apk", new byte[900_000]);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TapAdManager.get().init(activity, new TapAdConfig());
        root = new FrameLayout(activity);
        activity.setContentView(root);
        ad = makeAd(false);
        // Gives the directory that this ad's APK file resolves to 100,000 total, free and
        // available blocks, so storage queries on it see room.
        ShadowStatFs.registerStats(ApkFileLocator.getApkFile(activity, ad).getParentFile(), 100_000, 100_000, 100_000);
    }

    /** The response's ad, with its app's details; a tap on its body does what its button does when asked. */
    private AdInfo makeAd(boolean bodyInteraction) throws Exception {
        // Takes the first event of a parsed response with skip style 1. The fields set below
        // override the parsed app details with the values the display tests look for.
        AdInfo ad = new AdInfo(EventBatch.parseFrom(ProtoMessagesTest.response(1, bodyInteraction)).getEventsList().get(0));
        ad.appInfo.packageName = "com.example.game";
        ad.appInfo.tapScore = 4.5f;
        ad.appInfo.appVersion = "1.2.3";
        ad.appInfo.appDeveloper = "Example Studio";
        ad.appInfo.apkSize = 100_000;
        ad.appInfo.appSize = "12MB";
        // The link URLs point at the local server, so no request leaves the test.
        ad.appInfo.appDescUrl = server.url("/about");
        ad.appInfo.appPrivacyPolicy = server.url("/privacy");
        ad.appInfo.appPermissionsLink = server.url("/permissions");
        ad.appInfo.appIconImage = new com.tapsdk.tapad.model.entities.ImageInfo();
        ad.logoInfo.logoTitle = "AD";
        // Points the button at the 100,000-byte APK. Tests that need a longer download repoint it
        // at /slow/game.apk after makeAd.
        ad.btnInteractionInfo.url = server.url("/game.apk");
        // aStandaloneBannerReportsToItsListenerAndClosesItself waits for this path to show up in
        // the server's requests.
        ad.viewMonitorUrls.add(server.url("/view"));
        return ad;
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(choreographerWasPaused);
        server.close();
    }

    /**
     * Encodes an 8x8 RGB image as PNG with ImageIO; it is the body served at /icon.png.
     */
    static byte[] png() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** The texts that are shown with room to be seen. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView counts only if it is shown and laid out with a width above zero, so hidden or
        // collapsed labels drop out. Groups are walked depth-first, so texts keep on-screen child
        // order.
        if (view instanceof TextView && view.isShown() && view.getWidth() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Presses the screen at the middle of the view, as a finger does; tells whether the view took the press. */
    public static boolean press(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates because the events go to the root view, which
        // receives them in those coordinates.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Pressed state is read between down and up because the up event clears it.
        boolean pressed = view.isPressed();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted behind the redraw of the pressed state, so it runs with the next frame.
        advance(20);
        return pressed;
    }

    /** Runs the main looper frame by frame, as the screen would. */
    static void advance(long millis) {
        // Runs whole 20 ms frames and rounds up. For example, advance(30) idles for 40 ms, and
        // advance(0) runs nothing.
        for (long done = 0; done < millis; done += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private <T extends View> T show(T banner) {
        // Only one banner is attached at a time. The single frame lets it measure, lay out and run
        // its attach callbacks before the caller looks at it.
        root.removeAllViews();
        root.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        advance(20);
        return banner;
    }

    @Test
    public void everyBannerShowsTheAppWithItsDownloadButton() {
        // Only the two floating banners take a presenter in render; they share this one, whose
        // listener overrides nothing. The other banners are given null.
        DownloadPresenter presenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() { });
        List<List<String>> shown = new ArrayList<>();
        BottomBannerView bottom = new BottomBannerView(activity);
        bottom.render(activity, ad, null, false);
        shown.add(texts(show(bottom)));
        FloatBottomLandscapeBannerView floatLandscape = new FloatBottomLandscapeBannerView(activity);
        floatLandscape.render(activity, ad, presenter);
        shown.add(texts(show(floatLandscape)));
        FloatBottomPortraitBannerView floatPortrait = new FloatBottomPortraitBannerView(activity, null);
        floatPortrait.render(activity, ad, presenter);
        shown.add(texts(show(floatPortrait)));
        LandscapeBannerView landscape = new LandscapeBannerView(activity);
        landscape.render(activity, ad, null, listener, false);
        shown.add(texts(show(landscape)));
        PortraitBannerView portrait = new PortraitBannerView(activity, ad);
        portrait.render(activity, ad, null, listener, false);
        shown.add(texts(show(portrait)));
        PortraitBannerWithoutTagView withoutTags = new PortraitBannerWithoutTagView(activity);
        withoutTags.render(activity, ad, null, listener, false);
        shown.add(texts(show(withoutTags)));
        RightBannerView right = new RightBannerView(activity);
        right.render(activity, ad, null, false);
        shown.add(texts(show(right)));

        // The seven banners in shown must all show the title, developer, version, size and the
        // three link labels. The waves banner shows fewer texts, so it is checked apart, for the
        // title and its download label with the size.
        for (List<String> texts : shown) {
            assertTrue(texts.toString(), texts.contains("Title"));
            assertTrue(texts.toString(), texts.contains("Example Studio"));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("1.2.3")));
            assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("12MB")));
            assertTrue(texts.toString(), texts.containsAll(List.of(activity.getString(R.string.app_describe_link),
                    activity.getString(R.string.app_privacy_link), activity.getString(R.string.app_permission_link))));
        }
        WavesBannerView waves = new WavesBannerView(activity);
        waves.render(activity, ad, listener);
        assertTrue(texts(show(waves)).containsAll(List.of("Title", "下载 (12MB)")));
        // Index 3 is the landscape banner, added fourth; only it is checked for the description,
        // the 4.5 score and the logo title.
        assertTrue(shown.get(3).contains("Desc"));
        assertTrue(shown.get(3).contains("4.5"));
        assertTrue(shown.get(3).contains("AD"));
    }

    @Test
    public void theButtonDownloadsInstallsAndOpens() throws Exception {
        // Uses the larger file so the download frame can be checked while the download runs.
        ad.btnInteractionInfo.url = server.url("/slow/game.apk");
        LandscapeBannerView banner = new LandscapeBannerView(activity);
        banner.render(activity, ad, null, listener, false);
        show(banner);
        TextView button = banner.findViewById(R.id.landscape_interaction_tv);
        assertEquals(activity.getString(R.string.interaction_download_with_size, "12MB"), button.getText().toString());

        // press also runs the frame that delivers the posted click; the extra frame after it lets
        // the download frame show.
        assertTrue(press(button));
        advance(20);
        assertEquals(View.VISIBLE, banner.findViewById(R.id.landscape_download_frame_layout).getVisibility());
        // Waits for the download to finish, when the label turns to install. The "download click"
        // event is reported by then.
        assertTrue(TestServer.await(() -> button.getText().toString().equals(activity.getString(R.string.interaction_install))));
        assertTrue(events.contains("download click"));

        // With the file downloaded, a click starts the translucent stub activity that does the
        // install.
        button.performClick();
        assertEquals(Stub_Install_or_OpenApp_Translucent_Activity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Once the package is installed, updateInteractionLayout re-reads the state: the label
        // becomes open, and a click launches the main component that InstalledApps registered.
        ComponentName main = InstalledApps.install(activity, "com.example.game");
        banner.updateInteractionLayout();
        assertEquals(activity.getString(R.string.interaction_open), button.getText().toString());
        button.performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void tappingTheProgressCancelsTheDownload() throws Exception {
        ad.btnInteractionInfo.url = server.url("/slow/game.apk");
        // Here the banner is attached empty and rendered afterwards, so render must work on a view
        // that is already in the window.
        RightBannerView banner = show(new RightBannerView(activity));
        banner.render(activity, ad, null, false);
        banner.findViewById(R.id.right_square_banner_interaction_text).performClick();
        assertEquals(DownloadPresenter.DownloadState.STARTED, banner.getDownloadPresenter().getDownloadState());
        // While the download runs, a click on the download layout cancels it. The wait ends when
        // the presenter is back at DEFAULT, and the button is then visible again.
        banner.findViewById(R.id.right_square_banner_download_layout).performClick();
        assertTrue(TestServer.await(() -> banner.getDownloadPresenter().getDownloadState() == DownloadPresenter.DownloadState.DEFAULT));
        assertEquals(View.VISIBLE, banner.findViewById(R.id.right_square_banner_interaction_text).getVisibility());
    }

    @Test
    public void aStandaloneBannerReportsToItsListenerAndClosesItself() throws Exception {
        // Interaction type 2 is also the non-app ad in
        // aNonAppAdGoesToTheClickHandlerAndABodyTapNeedsAViewInteraction; here the button click is
        // checked only as a "click" event.
        ad.btnInteractionInfo.interactionType = 2;
        PortraitBannerView banner = new PortraitBannerView(activity, ad);
        banner.render(activity, ad, null, listener, false);
        show(banner);
        // After two seconds on screen the listener must hold exactly "show" then "valid show",
        // with nothing else. The view monitor URL is then fetched from the server.
        advance(2000);
        assertEquals(List.of("show", "valid show"), events);
        assertTrue(TestServer.await(() -> server.requests.contains("/view")));

        banner.findViewById(R.id.portrait_interaction_text_view).performClick();
        assertTrue(events.contains("click"));
        banner.findViewById(R.id.portrait_close_banner_image_view).performClick();
        assertTrue(events.contains("close"));
        // The close button detaches the banner from root, as well as reporting "close".
        assertNull(banner.getParent());
    }

    @Test
    public void aBodyTapOnAStandaloneBannerDownloadsThroughTheBannersOwnPresenter() throws Exception {
        ad = makeAd(true);
        ad.btnInteractionInfo.url = server.url("/slow/game.apk");
        BottomBannerView bottom = new BottomBannerView(activity);
        bottom.render(activity, ad, null, false);
        // makeAd(true) gives the ad a view interaction, so a click on the given view must start
        // that banner's own presenter. The bottom banner is clicked through R.id.J.
        assertBodyTapDownloads(bottom, R.id.J, bottom.downloadPresenter);
        LandscapeBannerView landscape = new LandscapeBannerView(activity);
        landscape.render(activity, ad, null, listener, false);
        assertBodyTapDownloads(landscape, R.id.landscape_ads_master_layout, landscape.downloadPresenter);
        PortraitBannerView portrait = new PortraitBannerView(activity, ad);
        portrait.render(activity, ad, null, listener, false);
        assertBodyTapDownloads(portrait, R.id.portrait_ads_relative_layout, portrait.downloadPresenter);
        PortraitBannerWithoutTagView withoutTags = new PortraitBannerWithoutTagView(activity);
        withoutTags.render(activity, ad, null, listener, false);
        assertBodyTapDownloads(withoutTags, R.id.portrait_ads_relative_layout, withoutTags.downloadPresenter);
        RightBannerView right = new RightBannerView(activity);
        right.render(activity, ad, null, false);
        assertBodyTapDownloads(right, R.id.right_square_banner_ads_layout, right.downloadPresenter);
    }

    private void assertBodyTapDownloads(View banner, int bodyId, DownloadPresenter presenter) {
        // show replaces the previous banner. After STARTED is checked, the download is cancelled,
        // so no running download of the same URL carries into the next banner's check.
        show(banner).findViewById(bodyId).performClick();
        assertEquals(DownloadPresenter.DownloadState.STARTED, presenter.getDownloadState());
        presenter.dispatch(new DownloadPresenter.CancelDownloadAction());
    }

    @Test
    public void aShakingBannerStopsListeningOnceRemoved() {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Registers an accelerometer so a shake-triggered banner has a sensor to listen to. The
        // last render argument is true here.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ad.btnInteractionInfo.triggerStyle = TriggerStyle.TriggerStyle_shake.getNumber();
        RightBannerView right = new RightBannerView(activity);
        right.render(activity, ad, null, true);
        show(right);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        // Detaching the banner must unregister its sensor listener, with no other call needed.
        root.removeAllViews();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aNonAppAdGoesToTheClickHandlerAndABodyTapNeedsAViewInteraction() {
        ad.btnInteractionInfo.interactionType = 2;
        // The button URL is a landing page rather than the APK.
        ad.btnInteractionInfo.url = "http://127.0.0.1/land";
        BottomBannerView banner = show(new BottomBannerView(activity));
        banner.render(activity, ad, null, false);
        // makeAd(false) leaves the ad without a view interaction, so a click on R.id.J starts
        // nothing. A click on R.id.H opens the button URL as an activity's data.
        banner.findViewById(R.id.J).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        banner.findViewById(R.id.H).performClick();
        assertEquals("http://127.0.0.1/land", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void trainAndWavesAnimateOnceAttached() {
        TrainBannerView train = new TrainBannerView(activity);
        train.render(activity, ad, listener);
        show(train);
        // The train body starts fully transparent. By 800 ms it is opaque and shifted sideways,
        // and by 2800 ms the right door has moved.
        View body = train.findViewById(R.id.banner_body);
        assertEquals(0f, body.getAlpha(), 0f);
        advance(800);
        assertEquals(1f, body.getAlpha(), 0f);
        assertNotEquals(0f, body.getTranslationX(), 0f);
        advance(2000);
        assertNotEquals(0f, train.findViewById(R.id.train_right_door).getTranslationX(), 0f);

        WavesBannerView waves = new WavesBannerView(activity);
        waves.render(activity, ad, listener);
        show(waves);
        ImageView icon = waves.findViewById(R.id.app_icon);
        // By 750 ms the waves icon has moved vertically. The listener is shared with the train, so
        // the events check only shows that something was reported.
        advance(750);
        assertNotEquals(0f, icon.getTranslationY(), 0f);
        assertFalse(events.isEmpty());

        root.removeAllViews();
        advance(3000);
        // Three seconds after both banners are detached, no animation is left with the
        // AnimationHandler, so each banner stops its animations on detach.
        assertEquals(0, AnimationHandler.getAnimationCount());
    }
}
