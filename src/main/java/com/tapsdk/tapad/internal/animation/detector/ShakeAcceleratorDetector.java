/*
 * Uses Android's linear-acceleration sensor and keeps no state, so each reading is judged on its
 * own.
 */
package com.tapsdk.tapad.internal.animation.detector;

import android.hardware.Sensor;

/**
 * Speed shake: the device's acceleration, gravity left out, reaches the threshold (m/s²) on an
 * enabled axis.
 */
public class ShakeAcceleratorDetector extends AxisShakeDetector {
    @Override
    protected int getSensorType() {
        return Sensor.TYPE_LINEAR_ACCELERATION;
    }

    @Override
    protected boolean onReading(float[] values, long timestampNanos) {
        for (int axis = 0; axis < 3; axis++) {
            // Any single enabled axis reaching its threshold, in either direction, is enough for a
            // shake.
            if (enabled[axis] && Math.abs(values[axis]) >= thresholds[axis]) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void reset() {
    }
}
