/*
 * ShakeController calls onShake with SHAKE_CLICK_TYPE, and onShakeDisabled whenever a detector's
 * sensor is missing.
 */
package com.tapsdk.tapad.internal.animation;

/** Told when the user shook the device, or when shake is off because the device cannot sense it. */
public interface ShakeCallback {
    void onShake(int clickType);

    void onShakeDisabled();
}
