/*
 * Implements the rewarded, ad-event and banner listener interfaces in one recorder: every callback
 * appends a short word or phrase to the public events list. A test can then compare or print what
 * arrived and in what order.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.AdEventBridgeFactory;
import com.tapsdk.tapad.internal.RewardManager;

import java.util.ArrayList;
import java.util.List;

/** Records what an ad's listener hears, as the app would: a word or two per event. */
public class EventRecorder implements RewardManager.RewardBridge, AdEventBridgeFactory.AdEventCallback,
        TapBannerAd.BannerInteractionListener {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdValidShow() {
        events.add("valid show");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdClose() {
        events.add("close");
    }

    @Override
    public void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int code, String msg) {
        // Only the verified flag, amount and name are kept; the code and message are dropped.
        events.add("reward " + verified + " " + rewardAmount + " " + rewardName);
    }

    @Override
    public void onVideoComplete() {
        events.add("complete");
    }

    @Override
    public void onSkippedVideo() {
        events.add("skipped");
    }

    @Override
    public void onAdError(Exception error) {
        // The error is recorded through its toString.
        events.add("error " + error);
    }

    @Override
    public void onDownloadClick() {
        events.add("download click");
    }
}
