package com.tapsdk.tapad.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The interstitial ads' listeners by the id their screen is started with ("c_id"). */
public class AdEventBridgeFactory {
    private static final Map<Integer, AdEventCallback> CALLBACKS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Registers a listener; its id goes to the screen as "c_id". */
    public static int register(AdEventCallback callback) {
        int id = NEXT_ID.getAndIncrement();
        CALLBACKS.put(id, callback);
        return id;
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
