package com.tapsdk.tapad.internal.animation;

/**
 * A shake detector that ShakeController feeds with the readings of one sensor; it says when the
 * readings make a shake.
 */
public abstract class SensorShakeDetector {
    /** The click type a shake reports. */
    public static final int SHAKE_CLICK_TYPE = 2;

    /** The Sensor type it reads. */
    protected abstract int getSensorType();

    /** Takes one reading; true when it completes a shake. */
    protected abstract boolean onReading(float[] values, long timestampNanos);

    /** Starts over, as after a shake. */
    protected abstract void reset();
}
