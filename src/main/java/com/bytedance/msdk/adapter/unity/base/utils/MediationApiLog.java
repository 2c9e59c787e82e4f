/*
 * Writes info lines to Android's Log under the given tag.
 */
package com.bytedance.msdk.adapter.unity.base.utils;

import android.util.Log;

/** The adapter's info log. */
public class MediationApiLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
