/*
 * Maps interstitial listeners to integer ids, so that a screen started with an id can find its
 * listener. It delegates to one static CallbackRegistry shared by the whole process. Ids come from
 * register and are passed to the screen, and getCallback returns null for an id that was never
 * registered.
 */
package com.tapsdk.tapad.internal;

/** The interstitial ads' listeners by the id their screen is started with ("c_id"). */
public class AdEventBridgeFactory {
    private static final CallbackRegistry<AdEventCallback> CALLBACKS = new CallbackRegistry<>();

    /** Registers a listener; its id goes to the screen as "c_id". */
    public static int register(AdEventCallback callback) {
        return CALLBACKS.register(callback);
    }

    /** The listener registered under the id, or null. */
    public static AdEventCallback getCallback(int callbackId) {
        return CALLBACKS.get(callbackId);
    }

    /** Told what happens on an interstitial ad's screen. */
    public interface AdEventCallback {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onAdClose();

        void onAdError(Exception error);
    }
}
