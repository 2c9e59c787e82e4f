/*
 * Integrates the gyroscope's angular rate over the time between readings into a turned angle per
 * axis. reset zeroes the sums and forgets the last timestamp.
 */
package com.tapsdk.tapad.internal.animation.detector;

import android.hardware.Sensor;

/**
 * Rotation shake: the device turns by the threshold (degrees) about an enabled axis, summed from
 * the gyroscope's rates.
 */
public class RotationShakeDetector extends AxisShakeDetector {
    private final double[] degrees = new double[3];
    /**
     * -1 means no earlier reading, so there is no interval to integrate yet.
     */
    private long lastTimestampNanos = -1;

    @Override
    protected int getSensorType() {
        return Sensor.TYPE_GYROSCOPE;
    }

    @Override
    protected boolean onReading(float[] values, long timestampNanos) {
        if (lastTimestampNanos < 0) {
            lastTimestampNanos = timestampNanos;
            // The first reading only supplies a start time; its rate is not used.
            return false;
        }
        // Event timestamps are in nanoseconds.
        double seconds = (timestampNanos - lastTimestampNanos) / 1e9;
        lastTimestampNanos = timestampNanos;
        boolean shaken = false;
        for (int axis = 0; axis < 3; axis++) {
            // rad/s × s gives radians, converted to degrees. For example, 1 rad/s for 0.5 s adds
            // about 28.6°.
            degrees[axis] += Math.toDegrees(values[axis]) * seconds;
            // The sum is signed, so turning back cancels out. All axes are still accumulated even
            // after one has matched.
            shaken |= enabled[axis] && Math.abs(degrees[axis]) >= thresholds[axis];
        }
        return shaken;
    }

    @Override
    protected void reset() {
        degrees[0] = 0;
        degrees[1] = 0;
        degrees[2] = 0;
        lastTimestampNanos = -1;
    }
}
