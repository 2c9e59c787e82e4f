/*
 * Sends monitor reports, tracker reports and experiment events to a local TestServer, then checks
 * the recorded paths, headers and bodies. An exposure test drives ExposureHandler on a real view
 * using only looper time. Click URLs carry a placeholder that is swapped for the interaction type,
 * so one URL list yields a separate request per source. Each network check waits with
 * TestServer.await, because reports arrive after the calls return.
 */
package com.tapsdk.tapad.internal.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.TestServer;
import com.tapsdk.tapad.internal.config.ConfigStore;
import com.tapsdk.tapad.internal.tracker.experiment.ExperimentTracker;
import com.tapsdk.tapad.internal.tracker.experiment.event.InstallEvent;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AdInfoTest;
import com.tapsdk.tapad.model.entities.EventRecord;
import com.tapsdk.tapad.model.entities.KeyValueItem;
import com.tapsdk.tapad.model.entities.Wire;
import com.tapsdk.tapad.stub.activity.HeaderBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    /**
     * Encodes the name as field 1 and the value as field 2, parses the bytes as an EventRecord and
     * wraps it, the same shape the ad's header lists hold.
     */
    static KeyValueItem header(String name, String value) throws Exception {
        return new KeyValueItem(EventRecord.parser().parseFrom(new Wire().str(1, name).str(2, value).bytes()));
    }

    @Test
    public void viewAndClickReportsReachTheServerWithHeadersAndTheClickSource() throws Exception {
        try (TestServer server = new TestServer()) {
            AdInfo ad = AdInfoTest.adFromResponse();
            ad.viewMonitorUrls.add(server.url("/view"));
            ad.viewMonitorHeaders.add(header("X-Ad", "42"));
            ad.clickMonitorUrls.add(server.url("/click?src=" + UrlUtils.INTERACTION_TYPE_PLACEHOLDER));

            MonitorReporter.getInstance().report(ad.viewMonitorUrls, null, ad.getViewMonitorHeaderListWrapper());
            // buildClickUrls puts 10 in place of the placeholder; the next call leaves the swap to
            // the report, which uses the button interaction info and gives src=1 for this fixture.
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(ad.clickMonitorUrls, 10), null, ad.getClickMonitorHeaderListWrapper());
            MonitorReporter.getInstance().report(ad.clickMonitorUrls, ad.btnInteractionInfo, ad.getClickMonitorHeaderListWrapper());
            // All-null input must not fail and must add no request to the three awaited.
            MonitorReporter.getInstance().report(null, null, null);

            assertTrue(TestServer.await(() -> server.requests.size() == 3));
            assertEquals("42", server.headers.get("/view").getFirst("X-Ad"));
            assertTrue(server.requests.contains("/click?src=10"));
            assertTrue(server.requests.contains("/click?src=1"));
        }
    }

    @Test
    public void aTrackerReportsToItsOwnUrlsOnlyWhenEnabled() throws Exception {
        try (TestServer server = new TestServer()) {
            AdInfo ad = AdInfoTest.adFromResponse();
            ad.clickMonitorUrls.add(server.url("/ad/click?src=" + UrlUtils.INTERACTION_TYPE_PLACEHOLDER));
            TrackerObject tracker = ad.tapADTrackerObject;
            // With the tracker still disabled, a click goes to the ad's own click URL with 3 in
            // place of the placeholder.
            tracker.trackClick(3, null);
            assertTrue(TestServer.await(() -> server.requests.contains("/ad/click?src=3")));
            tracker.trackerInfo.enabled = true;
            tracker.trackerInfo.exposureUrls.add(server.url("/t/show"));
            tracker.trackerInfo.clickUrls.add(server.url("/t/click?src=" + UrlUtils.INTERACTION_TYPE_PLACEHOLDER));
            tracker.trackerInfo.headers.add(header("X-T", "1"));

            // Now enabled, the tracker is expected to send the exposure and the click with 11 to
            // its own URLs only, bringing the total to three with the earlier click.
            tracker.trackerInfo.reportExposure(null);
            tracker.trackClick(11, null);
            assertTrue(TestServer.await(() -> server.requests.size() == 3));
            assertTrue(server.requests.contains("/t/click?src=11"));
            assertEquals("1", server.headers.get("/t/show").getFirst("X-T"));
        }
    }

    @Test
    public void exposureFiresOnceWhenTheViewHasBeenShownLongEnough() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout ad = new FrameLayout(activity);
        // An invisible view never counts, however long the looper runs.
        ad.setVisibility(View.INVISIBLE);
        activity.setContentView(ad);
        AtomicInteger exposures = new AtomicInteger();
        ExposureHandler handler = new ExposureHandler(ad, exposures::incrementAndGet);
        handler.startTracking(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, exposures.get());

        ad.setVisibility(View.VISIBLE);
        // After onMaterialLoaded on a visible view, 500 ms is too soon, while 2.5 s in total gives
        // exactly one exposure.
        handler.onMaterialLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, exposures.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, exposures.get());
    }

    @Test
    public void installEventsGoToTheConfiguredEndpoint() throws Exception {
        try (TestServer server = new TestServer()) {
            // The endpoint is read from ConfigStore and reset to null at the end, since the store
            // is shared across tests.
            ConfigStore.getInstance().setValue(ExperimentTracker.ENDPOINT_KEY, server.url("/events"));
            ExperimentTracker.getInstance().withEventType(268435471)
                    .track(new InstallEvent().setType(3).setTrackId("t-1").setSampleRatio(100));
            assertTrue(TestServer.await(() -> server.requests.contains("/events")));
            // The body is JSON holding the event's track id and the event type given to
            // withEventType.
            assertTrue(server.bodies.get("/events").contains("\"track_id\":\"t-1\""));
            assertTrue(server.bodies.get("/events").contains("\"event_type\":268435471"));
            ConfigStore.getInstance().setValue(ExperimentTracker.ENDPOINT_KEY, null);
        }
    }

    @Test
    public void headerBuilderReadsBackThroughItsParams() {
        // A header added to HeaderBuilder comes back as the same single entry from getParams.
        assertEquals(Collections.singletonMap("track_id", "t-9"), new HeaderBuilder().addHeader("track_id", "t-9").getParams());
    }
}
