package com.tapsdk.tapad.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The rewarded ads' listeners by the id their screen is started with ("c_id"). */
public class RewardManager {
    private static final Map<Integer, RewardBridge> BRIDGES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Registers a listener; its id goes to the screen as "c_id". */
    public static int register(RewardBridge bridge) {
        int id = NEXT_ID.getAndIncrement();
        BRIDGES.put(id, bridge);
        return id;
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
