/*
 * Decides whether an app size label may be shown, from the number at its start.
 */
package com.tapsdk.tapad.internal.utils;

import android.text.TextUtils;

/** Whether an app size label may be shown. */
public class SizeUtils {

    /** A size label is shown only when it starts with a number above zero, e.g. "56.3MB". */
    public static boolean isValidSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return false;
        }
        int end = 0;
        // Takes the leading run of digits and dots. "0MB" gives 0, "MB" gives nothing, and "1.2.3"
        // fails to parse, so all three are false.
        while (end < size.length() && (Character.isDigit(size.charAt(end)) || size.charAt(end) == '.')) {
            end++;
        }
        try {
            return end > 0 && Double.parseDouble(size.substring(0, end)) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
