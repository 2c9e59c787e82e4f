/*
 * Receives a banner click with its click type.
 */
package com.tapsdk.tapad.internal.reward;

/** Told of each click on a banner inside an ad screen, with the click's source. */
public interface RewardBannerEventCallback {
    void onAdClick(int clickType);
}
