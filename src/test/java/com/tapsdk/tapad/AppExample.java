/*
 * Drives one rewarded ad from start to finish on a Robolectric device, the way an app would. The
 * SDK is initialised on a bare activity, and an AdInfo is built from the test response bytes and
 * pointed at a local TestServer. The ad activity is then launched with that ad and a registered
 * EventRecorder. Finally the main looper runs for sixteen seconds of device time, the end card is
 * closed and the listener's events are printed.
 */
package com.tapsdk.tapad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tapsdk.tapad.internal.RewardManager;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.EventBatch;
import com.tapsdk.tapad.model.entities.ProtoMessagesTest;
import com.tapsdk.tapad.stub.activity.Stub_Standard_Portrait_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * An example of the app's part: initialises the SDK, makes a rewarded ad from response bytes, shows
 * it and prints what its listener hears. Run: mvn -B test -Dtest=AppExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        TapAdManager.get().init(app, new TapAdConfig());
        try (TestServer server = new TestServer()) {
            // Only the first event of the parsed batch becomes the ad; its URLs are then rewritten
            // so every request goes to the local server.
            AdInfo ad = new AdInfo(EventBatch.parseFrom(ProtoMessagesTest.response()).getEventsList().get(0));
            ad.appInfo.packageName = "com.example.game";
            ad.viewMonitorUrls.add(server.url("/view"));
            // Nothing is served at /game.apk here, so a download would get the server's empty 204
            // reply.
            ad.btnInteractionInfo.url = server.url("/game.apk");
            // The test device's player is told the length of the ad's video.
            String video = ad.materialInfo.videoInfoList.get(0).videoUrl;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)),
                    new ShadowMediaPlayer.MediaInfo(ad.materialInfo.videoInfoList.get(0).duration * 1000, 0));

            EventRecorder listener = new EventRecorder();
            // The id returned for the listener goes along with the launch as the "c_id" extra.
            int id = RewardManager.register(listener);
            app.startActivity(new Intent(app, Stub_Standard_Portrait_Activity.class)
                    .putExtra("data", ad).putExtra("request", new AdRequest(10, "coins")).putExtra("c_id", id));
            // Robolectric only records the started intent, so the screen is built from it by hand.
            ActivityController<Stub_Standard_Portrait_Activity> screen = Robolectric.buildActivity(
                    Stub_Standard_Portrait_Activity.class, shadowOf(app).getNextStartedActivity()).setup();
            // 160 steps of 100 ms give 16 s of device time, so posted callbacks fire one step at a
            // time rather than all at once.
            for (int millis = 0; millis < 16_000; millis += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The user closes the end card.
            screen.get().findViewById(R.id.reward_skip_layout).performClick();
            screen.destroy();
            listener.events.forEach(event -> System.out.println("app heard " + event));
        }
    }
}
