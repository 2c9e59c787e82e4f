package com.tapsdk.tapad.internal.animation.detector;

import android.hardware.Sensor;

import com.tapsdk.tapad.internal.animation.SensorShakeDetector;

/**
 * Speed shake: the device's acceleration, gravity left out, reaches the threshold (m/s²) on an
 * enabled axis.
 */
public class ShakeAcceleratorDetector extends SensorShakeDetector {
    private final boolean[] enabled = new boolean[3];
    private final float[] thresholds = new float[3];

    public void configure(boolean xEnable, boolean yEnable, boolean zEnable, float x, float y, float z) {
        enabled[0] = xEnable;
        enabled[1] = yEnable;
        enabled[2] = zEnable;
        thresholds[0] = x;
        thresholds[1] = y;
        thresholds[2] = z;
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_LINEAR_ACCELERATION;
    }

    @Override
    protected boolean onReading(float[] values, long timestampNanos) {
        for (int axis = 0; axis < 3; axis++) {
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
