/*
 * Prints one pass through the adapter instead of asserting. A single Host records everything, so
 * ad() after each load returns the ad from that load.
 */
package com.bytedance.msdk.adapter.unity;

import static com.bytedance.msdk.adapter.unity.base.MediationConstant.KEY_FUNCTION_ID;

import android.app.Activity;
import android.util.SparseArray;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An example of the mediation host's part: initialises the adapter, loads and shows each kind of
 * ad, and prints what it hears. Run: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        // Sets the game id and placement ids that UnityAds accepts; the ids used below must match
        // these.
        UnityAds.configure("game-1", "banner-1", "video-1", "reward-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Prints each callback, then calls super so that ids, last and ad still see it.
        Host host = new Host() {
            @Override
            public Object apply(SparseArray<Object> message) {
                System.out.println("host heard " + message);
                return super.apply(message);
            }
        };
        host.init(Host.create("UnityAdapterConfiguration"), activity, "game-1");
        host.load(Host.create("UnityBannerLoader"), activity, "banner-1");
        // Sends message 6081 to the loaded banner and prints what it returns.
        System.out.println("banner view: " + host.ad().apply(Host.message(6081, Object.class)));
        for (String loader : new String[] {"UnityFullVideoLoader", "UnityRewardLoader"}) {
            host.load(Host.create(loader), activity, loader.equals("UnityRewardLoader") ? "reward-1" : "video-1");
            // Sends message 8113, with the activity under key 20033, to the ad just loaded.
            host.ad().apply(Host.message(8113, Void.class, 20033, activity));
        }
        System.out.println("events: " + host.ids().size() + ", last " + host.heard.get(host.heard.size() - 1).get(KEY_FUNCTION_ID));
        // Clears the configuration and state that UnityAds keeps, so later tests start without
        // them.
        UnityAds.reset();
    }
}
