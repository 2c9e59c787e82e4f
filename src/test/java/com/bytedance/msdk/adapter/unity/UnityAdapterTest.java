/*
 * Robolectric tests that drive the Unity adapter classes through Host and check the ordered
 * callback ids, error codes and returned values. Each test starts from a reset, freshly configured
 * UnityAds and a new Activity. Most first initialise the network with a throwaway Host, since
 * loads need it. Show behaviour is steered by setting UnityAds.nextShowCompletion or nextShowError
 * before a show.
 */
package com.bytedance.msdk.adapter.unity;

import static com.bytedance.msdk.adapter.unity.base.MediationConstant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Runs under Robolectric, so an Activity, Views and the main Looper exist in a plain JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdapterTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Reset comes before configure, so state left by an earlier test cannot leak in.
        UnityAds.reset();
        UnityAds.configure("game-1", "banner-1", "video-1", "reward-1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        UnityAds.reset();
    }

    /**
     * The Host is thrown away, so its init callbacks never reach a test's own Host.
     */
    private void initNetwork() throws Exception {
        new Host().init(Host.create("UnityAdapterConfiguration"), activity, "game-1");
    }

    @Test
    public void initReportsTimingAndResultAndAnswersVersions() throws Exception {
        Function<SparseArray<Object>, Object> config = Host.create("UnityAdapterConfiguration");
        Host host = new Host();
        host.init(config, activity, "game-1");
        // The first init reports the timing event and then success; KEY_INIT_RESULT is 1 for
        // success here and 0 for failure in the next test.
        assertEquals(Arrays.asList(EVENT_INIT_TIME, EVENT_INIT_SUCCESS), host.ids());
        assertEquals(1, host.last(EVENT_INIT_TIME).get(KEY_INIT_RESULT));
        assertTrue(UnityAds.isInitialized());

        // A second init through the same configuration object sends only the success event, with
        // no timing event.
        Host again = new Host();
        again.init(config, activity, "game-1");
        assertEquals(Collections.singletonList(EVENT_INIT_SUCCESS), again.ids());

        // Messages 8101, 8104 and 8105 return, in turn, the adapter version, the UnityAds version
        // and the host version that init sent.
        assertEquals(BuildConfig.ADAPTER_VERSION, config.apply(Host.message(8101, String.class)));
        assertEquals(UnityAds.getVersion(), config.apply(Host.message(8104, String.class)));
        assertEquals("5.6.0", config.apply(Host.message(8105, String.class)));
    }

    @Test
    public void initWithAnUnknownAppIdFails() throws Exception {
        Host host = new Host();
        host.init(Host.create("UnityAdapterConfiguration"), activity, "no-such-game");
        assertEquals(Arrays.asList(EVENT_INIT_TIME, EVENT_INIT_FAIL), host.ids());
        assertEquals(0, host.last(EVENT_INIT_TIME).get(KEY_INIT_RESULT));
        assertTrue(((String) host.last(EVENT_INIT_FAIL).get(KEY_ERROR_MSG)).startsWith("unity init fail: "));
    }

    @Test
    public void bannerLoadsGivesItsViewForwardsClicksAndIsDestroyed() throws Exception {
        initNetwork();
        Host host = new Host();
        host.load(Host.create("UnityBannerLoader"), activity, "banner-1");
        Function<SparseArray<Object>, Object> ad = host.ad();
        // After a load, message 8121 answers TRUE.
        assertEquals(Boolean.TRUE, ad.apply(Host.message(8121, Boolean.class)));

        View view = (View) ad.apply(Host.message(6081, View.class));
        view.performClick();
        // A click on the view sends 1009 and then 1016, after the load success.
        assertEquals(Arrays.asList(EVENT_LOAD_SUCCESS, 1009, 1016), host.ids());

        ad.apply(Host.message(8109, Void.class));
        assertEquals(Boolean.TRUE, ad.apply(Host.message(8120, Boolean.class)));
        // Runs the work posted to the main looper after 8109, so the second click is checked only
        // once that work has run. The count stays 3, so that click reaches the host with nothing.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        assertEquals(3, host.heard.size());
    }

    @Test
    public void bannerRetriesUntilTheNetworkIsInitialised() throws Exception {
        List<Thread> threads = new CopyOnWriteArrayList<>();
        Host host = new Host() {
            @Override
            public Object apply(SparseArray<Object> message) {
                threads.add(Thread.currentThread());
                return super.apply(message);
            }
        };
        // Loading before init must not answer at once: nothing is heard yet, and a thread named
        // "unity-banner" is alive to retry.
        host.load(Host.create("UnityBannerLoader"), activity, "banner-1");
        assertTrue(host.heard.isEmpty());
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("unity-banner")));

        initNetwork();
        // Up to 100 rounds, about 5 seconds of looper time; the single success must arrive on the
        // main looper's thread.
        retry(host, 100);
        assertEquals(Collections.singletonList(EVENT_LOAD_SUCCESS), host.ids());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void bannerFailsWhenTheNetworkIsNeverInitialised() throws Exception {
        Host host = new Host();
        host.load(Host.create("UnityBannerLoader"), activity, "banner-1");
        // 2000 rounds allow up to 100 seconds of looper time and 20 seconds of real sleep; within
        // that span the banner must fail by itself with 80001.
        retry(host, 2000);
        assertEquals(Collections.singletonList(EVENT_LOAD_FAIL), host.ids());
        assertEquals(80001, host.last(EVENT_LOAD_FAIL).get(KEY_ERROR_CODE));
    }

    /** Moves the clock 50 ms at a time, giving the banner's retry thread its turn, until the host hears. */
    private static void retry(Host host, int times) throws InterruptedException {
        // Each round advances the main looper's clock by 50 ms and runs what is due, then sleeps
        // 10 ms of real time for the retry thread. It stops at the first message, so later
        // messages are not waited for.
        for (int i = 0; i < times && host.heard.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void bannerFailsForANonActivityContextAndAnUnknownPlacement() throws Exception {
        initNetwork();
        Host host = new Host();
        // An application context fails with 80006; an unknown placement fails with 80001.
        host.load(Host.create("UnityBannerLoader"), activity.getApplicationContext(), "banner-1");
        assertEquals(80006, host.last(EVENT_LOAD_FAIL).get(KEY_ERROR_CODE));

        Host unknown = new Host();
        unknown.load(Host.create("UnityBannerLoader"), activity, "nope");
        assertEquals(80001, unknown.last(EVENT_LOAD_FAIL).get(KEY_ERROR_CODE));
    }

    /**
     * Needs a successful load, since ad() throws otherwise. The callers read the events straight
     * after, so the events arrive while these calls run.
     */
    private Host loadAndShow(String loader, String placementId) throws Exception {
        Host host = new Host();
        host.load(Host.create(loader), activity, placementId);
        host.ad().apply(Host.message(8113, Void.class, 20033, activity));
        return host;
    }

    @Test
    public void fullVideoLoadsAndShowsToTheEnd() throws Exception {
        initNetwork();
        Host host = loadAndShow("UnityFullVideoLoader", "video-1");
        // A completed show gives six events, and EVENT_AD_CACHE carries code 80002.
        assertEquals(Arrays.asList(EVENT_LOAD_SUCCESS, EVENT_AD_CACHE, 1008, 1009, 1026, 1014), host.ids());
        assertEquals(80002, host.last(EVENT_AD_CACHE).get(KEY_ERROR_CODE));

        UnityAds.nextShowCompletion = UnityAds.UnityAdsShowCompletionState.SKIPPED;
        // subList(2, 6) takes events 3 to 6. With SKIPPED, 1037 replaces 1026 and the other three
        // match the completed run.
        assertEquals(Arrays.asList(1008, 1009, 1037, 1014),
                loadAndShow("UnityFullVideoLoader", "video-1").ids().subList(2, 6));
    }

    @Test
    public void fullVideoShowAndLoadFailuresReachTheHost() throws Exception {
        initNetwork();
        UnityAds.nextShowError = UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR;
        // A video player error makes 1021 the third event.
        assertEquals(1021, (int) loadAndShow("UnityFullVideoLoader", "video-1").ids().get(2));

        UnityAds.nextShowError = UnityAds.UnityAdsShowError.INTERNAL_ERROR;
        // An internal error gives event 1017, with code 0 and a message ending "internal_error".
        SparseArray<Object> failure = loadAndShow("UnityFullVideoLoader", "video-1").last(1017);
        assertEquals(0, failure.get(KEY_ERROR_CODE));
        assertTrue(((String) failure.get(KEY_ERROR_MSG)).endsWith("internal_error"));

        Host host = new Host();
        host.load(Host.create("UnityFullVideoLoader"), activity, "nope");
        assertEquals(80001, host.last(EVENT_LOAD_FAIL).get(KEY_ERROR_CODE));
    }

    @Test
    public void rewardCompletedSendsTheSlotsRewardThenCompleteAndClose() throws Exception {
        initNetwork();
        Host host = loadAndShow("UnityRewardLoader", "reward-1");
        // A completed reward show sends 8231 between 8115 and 8118.
        assertEquals(Arrays.asList(EVENT_LOAD_SUCCESS, EVENT_AD_CACHE, 8230, 8115, 8231, 8118, 8116), host.ids());
        SparseArray<Object> reward = host.last(8231);
        // 8231 carries TRUE under key 8017, plus the amount and name that the load sent.
        assertEquals(true, reward.get(8017));
        assertEquals(10, reward.get(KEY_REWARD_AMOUNT));
        assertEquals("coins", reward.get(KEY_REWARD_NAME));
    }

    @Test
    public void rewardSkippedFailedAndRefusedLoads() throws Exception {
        initNetwork();
        UnityAds.nextShowCompletion = UnityAds.UnityAdsShowCompletionState.SKIPPED;
        // With SKIPPED, 8119 comes where 8231 and 8118 came in the completed run.
        assertEquals(Arrays.asList(8230, 8115, 8119, 8116), loadAndShow("UnityRewardLoader", "reward-1").ids().subList(2, 6));

        UnityAds.nextShowError = UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR;
        assertEquals(8117, (int) loadAndShow("UnityRewardLoader", "reward-1").ids().get(2));

        Host noSlot = new Host();
        // A null placement, which sends no values, and a null context both fail with 80001.
        noSlot.load(Host.create("UnityRewardLoader"), activity, null);
        assertEquals(80001, noSlot.last(EVENT_LOAD_FAIL).get(KEY_ERROR_CODE));
        Host noContext = new Host();
        noContext.load(Host.create("UnityRewardLoader"), null, "reward-1");
        assertEquals(80001, noContext.last(EVENT_LOAD_FAIL).get(KEY_ERROR_CODE));
    }
}
