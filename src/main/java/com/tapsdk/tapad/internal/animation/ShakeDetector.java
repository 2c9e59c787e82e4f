/*
 * The first reading after a reset becomes the reference gravity vector. Each later reading is
 * compared by the angle between the two vectors, and reset clears the reference.
 */
package com.tapsdk.tapad.internal.animation;

import android.hardware.Sensor;

/**
 * Tilt shake: the direction of gravity turns by more than the angle threshold (35 degrees unless a
 * threshold above 0 is set) from where it was at the start.
 */
public class ShakeDetector extends SensorShakeDetector {
    static final float DEFAULT_ANGLE = 35f;

    private float angleThreshold = DEFAULT_ANGLE;
    private float[] reference;

    public void setAngleThreshold(float angle) {
        // Zero and negative angles are ignored, keeping the last valid threshold.
        if (angle > 0) {
            angleThreshold = angle;
        }
    }

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_ACCELEROMETER;
    }

    @Override
    protected boolean onReading(float[] values, long timestampNanos) {
        if (reference == null) {
            // Copied so that the reference does not change with the array the caller passes in.
            reference = values.clone();
            return false;
        }
        double dot = 0;
        double a = 0;
        double b = 0;
        for (int i = 0; i < 3; i++) {
            dot += reference[i] * values[i];
            a += reference[i] * reference[i];
            b += values[i] * values[i];
        }
        // A zero vector has no direction, so no angle can be measured from it.
        if (a == 0 || b == 0) {
            return false;
        }
        // cos = dot / (|ref|·|now|), clamped because rounding can push it just outside acos's
        // range of -1 to 1. For example, (0,0,9.8) against (0,9.8,0) gives 0, which is 90°, above
        // 35, so it counts as a shake.
        double cos = Math.max(-1, Math.min(1, dot / Math.sqrt(a * b)));
        return Math.toDegrees(Math.acos(cos)) > angleThreshold;
    }

    @Override
    protected void reset() {
        reference = null;
    }
}
