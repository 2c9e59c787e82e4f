/*
 * Plays the interstitial video screens against an ad from AdInfoTest and checks their events,
 * countdown, view monitoring and closing. The screens run on Robolectric's main looper, so time
 * passes only when play advances it. play is package-visible and is also used by the card and
 * rewarded tests to drive their timers.
 */
package com.tapsdk.tapad.stub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tapsdk.tapad.EventRecorder;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TestServer;
import com.tapsdk.tapad.internal.AdEventBridgeFactory;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdInfoTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoTest {
    private final EventRecorder recorder = new EventRecorder();
    private final List<String> events = recorder.events;
    private TestServer server;
    private AdInfo ad;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        ad = AdInfoTest.adFromResponse();
        // A keep time of 5 s: after 2000 ms the countdown reads "3 s", and by 5000 ms in total the
        // screen finishes.
        ad.interstitialAdKeepTime = 5;
        ad.viewMonitorUrls.add(server.url("/view"));
        // interactionType 2 makes clicks open a view intent rather than download an app.
        ad.btnInteractionInfo.interactionType = 2;
    }

    @After
    public void tearDown() {
        server.close();
    }

    private ActivityController<? extends Activity> start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, Screens.intent(screen, ad, AdEventBridgeFactory.register(recorder))).setup();
    }

    /**
     * Time is advanced in 100 ms steps so that timers posted along the way still run in order. A
     * value that is not a multiple of 100 is rounded up, so 150 runs two steps, and zero or a
     * negative value does nothing.
     */
    static void play(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void portraitPlaysForTheKeepTimeThenCloses() throws Exception {
        ActivityController<? extends Activity> controller = start(Stub_Interstitial_Video_Portrait_Activity.class);
        Activity screen = controller.get();
        play(2000);
        assertEquals(List.of("show", "valid show"), events);
        assertEquals("3 s", ((TextView) screen.findViewById(R.id.e0)).getText().toString());
        assertTrue(TestServer.await(() -> server.requests.contains("/view")));
        assertFalse(screen.isFinishing());

        play(3000);
        assertTrue(screen.isFinishing());
        // "close" is asserted only after destroy, where the screen's teardown has run.
        controller.destroy();
        assertEquals(List.of("show", "valid show", "close"), events);
    }

    @Test
    public void landscapePlaysWithItsBannerWhoseButtonClicks() {
        Activity screen = start(Stub_Interstitial_Video_Landscape_Activity.class).get();
        play(2000);
        assertEquals(List.of("show", "valid show"), events);
        screen.findViewById(R.id.landscape_banner_view).findViewById(R.id.landscape_interaction_tv).performClick();
        assertTrue(events.contains("click"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        play(4000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCloseAreaClicksThroughOnceWhenArmedAndOtherwiseCloses() {
        // With both flags set, the first click on the close area opens the ad's URL and leaves the
        // screen open, and the second click closes it.
        ad.isFirstPassiveTransfer = true;
        ad.isCloseTransferEnable = true;
        Activity screen = start(Stub_Interstitial_Video_Portrait_Activity.class).get();
        screen.findViewById(R.id.Z1).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.Z1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aScreenWithoutItsExtrasOrCallbackOrVideoClosesSilently() {
        // An Activity that finishes in onCreate is not resumed.
        assertTrue(Robolectric.buildActivity(Stub_Interstitial_Video_Portrait_Activity.class, new Intent()).create().get().isFinishing());
        // The callback id passed here is a fixed number that was not returned by register, so the
        // screen has no bridge to report to and finishes.
        Intent unregistered = Screens.intent(Stub_Interstitial_Video_Landscape_Activity.class, ad, 987654);
        assertTrue(Robolectric.buildActivity(Stub_Interstitial_Video_Landscape_Activity.class, unregistered).create().get().isFinishing());
        // With the video list emptied, the screen finishes even though its extras and callback are
        // valid, and no event is recorded.
        ad.materialInfo.videoInfoList.clear();
        Intent noVideo = Screens.intent(Stub_Interstitial_Video_Portrait_Activity.class, ad, AdEventBridgeFactory.register(recorder));
        assertTrue(Robolectric.buildActivity(Stub_Interstitial_Video_Portrait_Activity.class, noVideo).create().get().isFinishing());
        assertTrue(events.isEmpty());
    }
}
