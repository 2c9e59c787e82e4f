/*
 * Holds the SDK's process-wide state: a single instance keeps the application context and the
 * app's TapAdConfig. init stores both, copies each setting into ConfigStore and then sets up
 * TapAdCore. Before init, getContext returns null and tapAdConfig is a default TapAdConfig.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.internal.config.ConfigStore;

import java.util.Map;

/**
 * Entry point of the SDK: the app initialises it once with its configuration.
 */
public class TapAdManager {
    private static final TapAdManager INSTANCE = new TapAdManager();

    public TapAdConfig tapAdConfig = new TapAdConfig();
    private Context context;

    public static TapAdManager get() {
        return INSTANCE;
    }

    public void init(Context context, TapAdConfig config) {
        // The application context is kept instead of the given one, so an Activity passed here is
        // not held.
        this.context = context.getApplicationContext();
        this.tapAdConfig = config;
        for (Map.Entry<String, Object> setting : config.settings.entrySet()) {
            ConfigStore.getInstance().setValue(setting.getKey(), setting.getValue());
        }
        TapAdCore.ensureInit();
    }

    /** The application context, once initialised. */
    public Context getContext() {
        return context;
    }
}
