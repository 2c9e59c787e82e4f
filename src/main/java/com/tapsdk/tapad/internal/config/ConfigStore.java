/*
 * One process-wide instance backed by a ConcurrentHashMap, so values may be set and read from any
 * thread. Reads are typed, with a fallback default.
 */
package com.tapsdk.tapad.internal.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's configuration values by key. A key that is not set, or holds a value of another type,
 * gives the caller's default, which callers use as "no override" (-1 for the int switches).
 */
public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        // isInstance is false for null, so an unset key gives the default. So does a mismatched
        // type: an Integer request against a stored String returns defaultValue.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public void setValue(String key, Object value) {
        // A null value removes the key, because ConcurrentHashMap does not accept null values.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
