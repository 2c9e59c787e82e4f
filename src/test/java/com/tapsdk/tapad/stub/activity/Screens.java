/*
 * Builds the intent that opens an ad screen in a Robolectric test. It first initialises
 * TapAdManager with a default config, then registers the ad's first video with the shadow media
 * player so the screen's player can prepare it, and finally puts the ad, a fixed request and the
 * callback id into the extras.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.model.entities.AdInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/** Starts an ad screen the way the SDK does, with the device's player knowing the ad's video. */
final class Screens {
    private Screens() {
    }

    static Intent intent(Class<? extends Activity> screen, AdInfo ad, int callbackId) {
        TapAdManager.get().init(RuntimeEnvironment.getApplication(), new TapAdConfig());
        // Only the first entry of videoInfoList is used. An ad with an empty list registers no
        // media, so the player knows nothing to play.
        String video = ad.materialInfo.videoInfoList.isEmpty() ? null : ad.materialInfo.videoInfoList.get(0).videoUrl;
        if (video != null) {
            // The ad's duration is multiplied by 1000 for the player, so 15 becomes 15000 ms. The
            // second MediaInfo argument, 0, is the preparation delay, so preparing completes at
            // once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(video)),
                    new ShadowMediaPlayer.MediaInfo(ad.materialInfo.videoInfoList.get(0).duration * 1000, 0));
        }
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("data", ad).putExtra("request", new AdRequest(10, "coins")).putExtra("c_id", callbackId);
    }

}
