/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers, and tests whether an
 * Activity is still usable.
 */
package com.tapsdk.tapad.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {

    /** The Activity a context is or wraps, or null. */
    public static Activity getActivity(Context context) {
        // Each wrapper is unwrapped to its base until an Activity appears; an Application or any
        // context that wraps nothing ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
