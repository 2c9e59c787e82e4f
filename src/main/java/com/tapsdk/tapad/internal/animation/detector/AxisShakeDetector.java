/*
 * Holds the per-axis switches and thresholds that subclasses read in onReading; configure sets all
 * six at once.
 */
package com.tapsdk.tapad.internal.animation.detector;

import com.tapsdk.tapad.internal.animation.SensorShakeDetector;

/** A shake detector with a threshold per axis, each axis switched on or off. */
public abstract class AxisShakeDetector extends SensorShakeDetector {
    /**
     * Index 0, 1 and 2 are x, y and z; an axis left disabled never counts toward a shake.
     */
    protected final boolean[] enabled = new boolean[3];
    protected final float[] thresholds = new float[3];

    public void configure(boolean xEnable, boolean yEnable, boolean zEnable, float x, float y, float z) {
        enabled[0] = xEnable;
        enabled[1] = yEnable;
        enabled[2] = zEnable;
        // A threshold's unit depends on the subclass (degrees or m/s²).
        thresholds[0] = x;
        thresholds[1] = y;
        thresholds[2] = z;
    }
}
