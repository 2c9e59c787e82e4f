/*
 * Tells ROM families apart by Build.MANUFACTURER, compared without regard to case; each method
 * checks one manufacturer name.
 */
package com.tapsdk.tapad.internal.utils;

import android.os.Build;

/** ROMs whose notifications misbehave with custom views. */
public class RomUtils {

    /** ROMs that restrict custom notification views on some versions. */
    public static boolean isRestrictedRom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** ROMs that do not show custom notification views at all. */
    public static boolean isCustomViewDisabledRom() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
