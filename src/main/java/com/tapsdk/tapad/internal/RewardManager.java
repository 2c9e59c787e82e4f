/*
 * Keeps the rewarded ads' listeners in one static registry so that a screen started with only an
 * int id can reach its listener. register hands back that id, and the screen later looks the
 * listener up with getRewardBridge and reports to it through the RewardBridge calls.
 */
package com.tapsdk.tapad.internal;

/** The rewarded ads' listeners by the id their screen is started with ("c_id"). */
public class RewardManager {
    /**
     * Static and final, so every caller in the process shares this one registry; ids are whatever
     * CallbackRegistry assigns.
     */
    private static final CallbackRegistry<RewardBridge> BRIDGES = new CallbackRegistry<>();

    /** Registers a listener; its id goes to the screen as "c_id". */
    public static int register(RewardBridge bridge) {
        return BRIDGES.register(bridge);
    }

    /** The listener registered under the id, or null. */
    public static RewardBridge getRewardBridge(int callbackId) {
        return BRIDGES.get(callbackId);
    }

    /** Told what happens on a rewarded ad's screen. */
    public interface RewardBridge {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int code, String msg);

        void onVideoComplete();

        void onSkippedVideo();

        void onAdClose();
    }
}
