/*
 * Holds the app's settings for the SDK: a settings map that TapAdManager.init copies into
 * ConfigStore, and two reward timings in milliseconds. The fields are public and mutable, and
 * entries put into settings after init are not copied by init.
 */
package com.tapsdk.tapad;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's configuration of the SDK: settings by key, which initialisation puts into the SDK's
 * ConfigStore (for example "background_image_url", "custom_playtime_switch").
 */
@Keep
public class TapAdConfig {
    public final Map<String, Object> settings = new HashMap<>();
    /** How long a rewarded video plays before it can be skipped. */
    public int rewardSkippableAfterMillis = 5000;
    /** How long it plays before the reward is earned; at most the whole video. */
    public int rewardVerifyAfterMillis = Integer.MAX_VALUE;
}
