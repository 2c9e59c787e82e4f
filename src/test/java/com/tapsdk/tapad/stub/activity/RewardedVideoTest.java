/*
 * Plays the rewarded video screens with a bridge from RewardManager.register and checks the reward
 * timing, the end card, skipping, volume and banner clicks. Events from the EventRecorder are
 * compared as exact ordered lists, so a reordering or duplicate fails the test. Time moves only
 * through InterstitialVideoTest.play or an explicit looper idle. ConfigStore and TapAdConfig
 * values are set per test and, for ConfigStore, reset so later tests see the defaults.
 */
package com.tapsdk.tapad.stub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tapsdk.tapad.EventRecorder;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TestServer;
import com.tapsdk.tapad.internal.RewardManager;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.ui.views.banner.BannersTest;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdInfoTest;
import com.tapsdk.tapad.model.entities.EventBatch;
import com.tapsdk.tapad.model.entities.ProtoMessagesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private final EventRecorder recorder = new EventRecorder();
    private final List<String> events = recorder.events;
    private TestServer server;
    private AdInfo ad;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        ad = AdInfoTest.adFromResponse();
        ad.appInfo.packageName = "com.example.game";
        ad.viewMonitorUrls.add(server.url("/view"));
        ad.videoViewMonitorUrls.add(server.url("/video-view"));
        // A banner click on the app ad is expected to download from this path.
        ad.btnInteractionInfo.url = server.url("/game.apk");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private ActivityController<? extends android.app.Activity> start(Class<? extends android.app.Activity> screen) {
        // Rewarded screens register their recorder through RewardManager, not AdEventBridgeFactory
        // as the interstitial tests do.
        Intent intent = Screens.intent(screen, ad, RewardManager.register(recorder));
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void portraitPlaysToTheRewardAndShowsTheEndCard() throws Exception {
        ActivityController<? extends android.app.Activity> controller = start(Stub_Standard_Portrait_Activity.class);
        android.app.Activity screen = controller.get();
        InterstitialVideoTest.play(2000);
        assertEquals(List.of("show", "valid show"), events);
        assertTrue(TestServer.await(() -> server.requests.containsAll(List.of("/view", "/video-view"))));
        // "13 s" at 2000 ms implies a 15 s countdown, so 13 s more reaches the reward and
        // "complete".
        assertEquals("13 s", ((TextView) screen.findViewById(R.id.count_down_text_view)).getText().toString());

        InterstitialVideoTest.play(13_000);
        assertEquals(List.of("show", "valid show", "reward true 10 coins", "complete"), events);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vertical_reward_complete_layout).getVisibility());
        // After completion the bottom banner's H view must still accept a press.
        assertTrue(BannersTest.press(screen.findViewById(R.id.bottom_banner_view).findViewById(R.id.H)));

        screen.findViewById(R.id.reward_skip_layout).performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();
        assertEquals("close", events.get(events.size() - 1));
        // "close" must appear exactly once, even though both the skip click and destroy come after
        // the end card.
        assertEquals(1, events.stream().filter("close"::equals).count());
    }

    @Test
    public void landscapePlaysWithItsBannerAndEndsOnTheRightBanner() {
        android.app.Activity screen = start(Stub_Standard_Landscape_Activity.class).get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.landscape_banner_view).getVisibility());
        // 17 s covers the whole video and the end of the countdown, after which the landscape end
        // card and its right banner show.
        InterstitialVideoTest.play(17_000);
        assertEquals(List.of("show", "valid show", "reward true 10 coins", "complete"), events);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.horizontal_reward_complete_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.right_banner_view).getVisibility());
    }

    @Test
    public void theCustomPlayTimeStretchesAShortVideoToThirtySeconds() {
        // With the switch on, the short video must not complete by 16 s but must by 33 s; the
        // finally clears the switch even if an assertion fails.
        ConfigStore.getInstance().setValue("custom_playtime_switch", 1);
        try {
            for (Class<? extends android.app.Activity> screen : List.of(Stub_Standard_Portrait_Activity.class, Stub_Standard_Landscape_Activity.class)) {
                // The events are cleared for each orientation so the contains checks see only that
                // screen's run.
                events.clear();
                start(screen);
                InterstitialVideoTest.play(16_000);
                assertFalse(events.contains("complete"));
                InterstitialVideoTest.play(17_000);
                assertTrue(events.contains("complete"));
            }
        } finally {
            ConfigStore.getInstance().setValue("custom_playtime_switch", null);
        }
    }

    @Test
    public void skippingBeforeTheRewardAsksFirstAndTheVolumeToggles() {
        android.app.Activity screen = start(Stub_Standard_Portrait_Activity.class).get();
        ImageView volume = screen.findViewById(R.id.volume_image_view);
        // The drawable's resource id is compared because clicking the volume button is expected to
        // swap the icon.
        int before = shadowOf(volume.getDrawable()).getCreatedFromResId();
        volume.performClick();
        assertFalse(before == shadowOf(volume.getDrawable()).getCreatedFromResId());

        // Skipping at 6 s, before the reward, shows a dialog; its positive button resumes play
        // without "skipped", and the countdown must keep moving.
        InterstitialVideoTest.play(6000);
        screen.findViewById(R.id.reward_skip_layout).performClick();
        // The looper is idled so that the dialog is actually shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.contains("skipped"));
        String countDown = ((TextView) screen.findViewById(R.id.count_down_text_view)).getText().toString();
        InterstitialVideoTest.play(1000);
        assertFalse(countDown.equals(((TextView) screen.findViewById(R.id.count_down_text_view)).getText().toString()));

        screen.findViewById(R.id.reward_skip_layout).performClick();
        // The negative button on the second dialog finishes the screen; it must record "skipped"
        // once and no reward event.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(1, events.stream().filter("skipped"::equals).count());
        assertFalse(events.stream().anyMatch(e -> e.startsWith("reward")));
    }

    @Test
    public void withSkipStyleZeroASkipAfterTheRewardEndsTheVideoAtOnce() throws Exception {
        // The ad is parsed from response(0), the skip style zero case named by this test, not the
        // setUp ad.
        ad = new AdInfo(EventBatch.parseFrom(ProtoMessagesTest.response(0)).getEventsList().get(0));
        TapAdConfig config = new TapAdConfig();
        // The reward is verified after 8000 ms, so 9000 ms of play is enough for the reward event
        // before the skip.
        config.rewardVerifyAfterMillis = 8000;
        for (Class<? extends android.app.Activity> screenClass : List.of(Stub_Standard_Portrait_Activity.class, Stub_Standard_Landscape_Activity.class)) {
            events.clear();
            Intent intent = Screens.intent(screenClass, ad, RewardManager.register(recorder));
            // init runs before each screen is built so the screen starts with the 8000 ms reward
            // setting.
            TapAdManager.get().init(RuntimeEnvironment.getApplication(), config);
            android.app.Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            InterstitialVideoTest.play(9000);
            assertTrue(events.contains("reward true 10 coins"));
            // Skipping after the reward shows the orientation's completion layout at once, with a
            // single "skipped" event.
            screen.findViewById(R.id.reward_skip_layout).performClick();
            assertEquals(View.VISIBLE, screen.findViewById(screenClass == Stub_Standard_Portrait_Activity.class
                    ? R.id.vertical_reward_complete_layout : R.id.horizontal_reward_complete_layout).getVisibility());
            assertEquals(1, events.stream().filter("skipped"::equals).count());
        }
    }

    @Test
    public void aBannerClickReachesTheBridgeAndStartsTheDownload() throws Exception {
        android.app.Activity screen = start(Stub_Standard_Portrait_Activity.class).get();
        // Half a second of play passes before the banner is clicked.
        InterstitialVideoTest.play(500);
        screen.findViewById(R.id.portrait_banner_view).findViewById(R.id.portrait_interaction_text_view).performClick();
        assertTrue(events.contains("click"));
        // The download request reaching /game.apk shows the click went through the bridge to the
        // download.
        assertTrue(TestServer.await(() -> server.requests.contains("/game.apk")));
    }

    @Test
    public void aScreenWithoutItsExtrasOrBridgeOrVideoClosesSilently() {
        // An Activity that finishes in onCreate is not resumed.
        assertTrue(Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, new Intent()).create().get().isFinishing());
        // The bridge id is a fixed number not returned by RewardManager.register, so the screen
        // finishes without reporting.
        Intent unregistered = Screens.intent(Stub_Standard_Landscape_Activity.class, ad, 987654);
        assertTrue(Robolectric.buildActivity(Stub_Standard_Landscape_Activity.class, unregistered).create().get().isFinishing());
        // An empty video list also makes the screen finish, and the recorder must stay empty.
        ad.materialInfo.videoInfoList.clear();
        Intent noVideo = Screens.intent(Stub_Standard_Portrait_Activity.class, ad, RewardManager.register(recorder));
        assertTrue(Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class, noVideo).create().get().isFinishing());
        assertTrue(events.isEmpty());
    }
}
