/*
 * Small integer helpers. lowerBound gives a sixteenth of a limit but at least 2: 1000 gives 62,
 * and 20 gives 2.
 */
package com.tapsdk.tapad.internal.utils;

/** The bounds of the random offset of notification ids. */
public class MathUtils {

    /** The largest id that may be used. */
    public static int upperBound(int limit) {
        return limit;
    }

    /** The bound of the random part: a sixteenth of the limit, so the offset stays far from it. */
    public static int lowerBound(int limit) {
        return Math.max(2, limit / 16);
    }

    /** Folds the random value into [0, range). */
    public static int mix(int value, int range) {
        // The remainder keeps the sign of value, and abs brings it into range: -7 with range 5
        // gives 2, and a range of 0 or less gives 0.
        return range <= 0 ? 0 : Math.abs(value % range);
    }
}
