/*
 * Drives the interstitial card screens under Robolectric with an ad parsed by AdInfoTest and
 * pointed at a local TestServer. Each test checks the texts the card shows, the events reaching
 * the EventRecorder registered through AdEventBridgeFactory, and the paths the server receives.
 * setUp serves an APK and builds the ad. Tests that need another style or config call makeAd again
 * before start, because start reads the current ad field when it builds the intent.
 */
package com.tapsdk.tapad.stub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tapsdk.tapad.EventRecorder;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TestServer;
import com.tapsdk.tapad.internal.AdEventBridgeFactory;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.ui.views.banner.BannersTest;
import com.tapsdk.tapad.internal.utils.RxBus;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdInfoTest;
import com.tapsdk.tapad.model.entities.ImageInfo;

import com.tapsdk.tapad.InstalledApps;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCardTest {
    private final EventRecorder recorder = new EventRecorder();
    private final List<String> events = recorder.events;
    private TestServer server;
    private AdInfo ad;

    @Before
    public void setUp() throws Exception {
        TestServer.clearFileProviderCache();
        // The action button's download targets this path; the case that must finish a download
        // later switches to a 1000-byte /game.apk.
        server = new TestServer().serve("/slow/game.apk", new byte[900_000]);
        makeAd(0);
    }

    /** The ad of the response, on the card layout of the given style (0 the image card). */
    private void makeAd(int adSpaceStyle) throws Exception {
        // The style must be in ConfigStore while adFromResponse builds the ad, and it is cleared
        // right after so no value is left behind for other tests.
        ConfigStore.getInstance().setValue("ad_space_style", adSpaceStyle);
        ad = AdInfoTest.adFromResponse();
        ConfigStore.getInstance().setValue("ad_space_style", null);
        // The landscape close test posts this same track id to finish the card.
        ad.trackId = "track-1";
        ad.appInfo.packageName = "com.example.game";
        ad.appInfo.appVersion = "1.2.3";
        ad.appInfo.appDeveloper = "Example Studio";
        ad.appInfo.tapScore = 4.5f;
        ad.appInfo.appIconImage = new ImageInfo();
        ad.viewMonitorUrls.add(server.url("/view"));
        // The placeholder is filled in when a click is reported: after a button click the server
        // is expected to see /click?src=0.
        ad.clickMonitorUrls.add(server.url("/click?src=" + UrlUtils.INTERACTION_TYPE_PLACEHOLDER));
        ad.btnInteractionInfo.url = server.url("/slow/game.apk");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Activity start(Class<? extends Activity> screen) {
        Intent intent = Screens.intent(screen, ad, AdEventBridgeFactory.register(recorder));
        // Gives the APK file's parent directory 100_000 total, free and available blocks in the
        // shadow StatFs, so a space query on it while the card downloads returns these values.
        ShadowStatFs.registerStats(ApkFileLocator.getApkFile(org.robolectric.RuntimeEnvironment.getApplication(), ad).getParentFile(), 100_000, 100_000, 100_000);
        // setup() takes the activity through create, start and resume, so views are laid out and
        // timers are running before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void thePortraitImageCardShowsTheAppAndClosesOnItsButton() throws Exception {
        Activity screen = start(Stub_Interstitial_Graphic_Portrait_Activity.class);
        assertEquals("Title", text(screen, R.id.L));
        assertEquals("Desc", text(screen, R.id.D));
        assertEquals("4.5", text(screen, R.id.I));
        assertEquals(screen.getString(R.string.c, "1.2.3"), text(screen, R.id.V1));
        assertEquals("Example Studio", text(screen, R.id.t2));
        // Two simulated seconds on the main looper are needed before "valid show" appears after
        // "show".
        InterstitialVideoTest.play(2000);
        assertEquals(List.of("show", "valid show"), events);
        // The view monitor request happens asynchronously, so the test waits for it instead of
        // checking at once.
        assertTrue(TestServer.await(() -> server.requests.contains("/view")));

        screen.findViewById(R.id.tapad_close_full).performClick();
        assertTrue(screen.isFinishing());
        // Only the last event is checked, because earlier ones depend on timing.
        assertEquals("close", events.get(events.size() - 1));
    }

    @Test
    public void theLandscapeVideoCardLoopsUnderItsCountdownAndThenCloses() throws Exception {
        // Style 1 gives the video card named by this test.
        makeAd(1);
        Activity screen = start(Stub_Interstitial_Graphic_Landscape_Activity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.a3).getVisibility());
        // The card is still open at 5 s and has finished by 17 s, so its countdown ends between
        // the two.
        InterstitialVideoTest.play(5000);
        assertFalse(screen.isFinishing());
        InterstitialVideoTest.play(12_000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theActionButtonDownloadsInstallsAndOpens() throws Exception {
        Activity screen = start(Stub_Interstitial_Graphic_Portrait_Activity.class);
        TextView button = screen.findViewById(R.id.H);
        assertEquals(screen.getString(R.string.d), button.getText().toString());
        button.performClick();
        // The test waits until R.id.E becomes visible after the click, clicks it, and expects the
        // action button to show again.
        assertTrue(TestServer.await(() -> screen.findViewById(R.id.E).getVisibility() == View.VISIBLE));
        assertTrue(events.contains("click"));
        assertTrue(TestServer.await(() -> server.requests.contains("/click?src=0")));
        screen.findViewById(R.id.E).performClick();
        assertTrue(TestServer.await(() -> button.getVisibility() == View.VISIBLE));

        // A second screen for the same ad downloads a 1000-byte file, and its button text is
        // expected to change to R.string.f.
        ad.btnInteractionInfo.url = server.url("/game.apk");
        server.serve("/game.apk", new byte[1000]);
        Activity second = start(Stub_Interstitial_Graphic_Portrait_Activity.class);
        TextView secondButton = second.findViewById(R.id.H);
        secondButton.performClick();
        assertTrue(TestServer.await(() -> secondButton.getText().toString().equals(second.getString(R.string.f))));

        // Once the package is installed, a new screen's button reads R.string.g, and clicking it
        // is expected to start the app's main component.
        ComponentName main = InstalledApps.install(second, "com.example.game");
        Activity third = start(Stub_Interstitial_Graphic_Portrait_Activity.class);
        TextView thirdButton = third.findViewById(R.id.H);
        assertEquals(third.getString(R.string.g), thirdButton.getText().toString());
        thirdButton.performClick();
        Intent launched = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may be started first, so the started intents are drained until the one
        // for the installed app's main component turns up.
        while (launched != null && !main.equals(launched.getComponent())) {
            launched = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(main, launched.getComponent());
    }

    /**
     * A fixed screen size and density gives the views pressed below a known layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNonAppAdGoesToTheClickHandlerAndItsHotZoneClicks() {
        // interactionType 2 makes the button open the URL instead of downloading an app.
        ad.btnInteractionInfo.interactionType = 2;
        ad.btnInteractionInfo.triggerStyle = 2;
        ad.btnInteractionInfo.url = "http://127.0.0.1/land";
        Activity screen = start(Stub_Interstitial_Graphic_Portrait_Activity.class);
        assertTrue(BannersTest.press(screen.findViewById(R.id.H)));
        // The press is expected to start an activity whose data is the landing URL exactly.
        assertEquals("http://127.0.0.1/land", shadowOf(screen).getNextStartedActivity().getDataString());
        // The events are cleared here so that only the two hot-zone presses are counted.
        events.clear();
        assertTrue(BannersTest.press(screen.findViewById(R.id.G0)));
        assertTrue(BannersTest.press(screen.findViewById(R.id.F0)));
        assertEquals(List.of("click", "click"), events);
    }

    @Test
    public void aClosedCardsWaitBubbleClicksNothing() throws Exception {
        // material_type is set only while the ad is built, in the same way as the style in makeAd.
        ConfigStore.getInstance().setValue("material_type", 1);
        makeAd(0);
        ConfigStore.getInstance().setValue("material_type", null);
        ad.btnInteractionInfo.interactionType = 2;
        ad.btnInteractionInfo.url = "http://127.0.0.1/land";
        // The bubble waits 3 seconds, and both the first-passive and the auto-wait flags are
        // needed for it to appear.
        ad.bubbleWaitTime = 3;
        ad.isFirstPassiveTransfer = true;
        ad.isAutoWaitTransferEnable = true;
        // Both card orientations run with the same ad and the same recorder.
        for (Class<? extends Activity> card : List.of(Stub_Interstitial_Graphic_Portrait_Activity.class, Stub_Interstitial_Graphic_Landscape_Activity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(card,
                    Screens.intent(card, ad, AdEventBridgeFactory.register(recorder))).setup();
            // After 1.5 s the bubble view is expected to be visible.
            InterstitialVideoTest.play(1500);
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.W).getVisibility());
            controller.get().findViewById(R.id.tapad_close_full).performClick();
            // The card is closed and destroyed before its 3 s bubble wait runs out, then 5 s more
            // pass; no activity may be started by the bubble afterwards.
            controller.pause().stop().destroy();
            InterstitialVideoTest.play(5000);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void theCloseMessageWithTheAdsTrackIdFinishesTheCard() {
        Activity screen = start(Stub_Interstitial_Graphic_Landscape_Activity.class);
        // A close message carrying a different track id is ignored; only "track-1", set in makeAd,
        // finishes the card.
        RxBus.getInstance().post(new HeaderBuilder().addHeader("track_id", "another"));
        assertFalse(screen.isFinishing());
        RxBus.getInstance().post(new HeaderBuilder().addHeader("track_id", "track-1"));
        assertTrue(screen.isFinishing());
    }
}
