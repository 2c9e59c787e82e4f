/*
 * Reads the background image and logo URLs from ConfigStore on every call, with nothing cached, so
 * a configuration change shows at the next call; an unset key gives an empty string.
 */
package com.tapsdk.tapad.model;

import com.tapsdk.tapad.internal.config.ConfigStore;

/**
 * The images the SDK's configuration gives the ad screens: the background behind a video and the
 * logo.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public String getBackgroundImageUrl() {
        return ConfigStore.getInstance().getValue("background_image_url", String.class, "");
    }

    public String getLogoUrl() {
        return ConfigStore.getInstance().getValue("logo_url", String.class, "");
    }
}
