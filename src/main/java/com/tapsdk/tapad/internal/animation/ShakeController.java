/*
 * Each added detector brings the default sensor of its type, which is registered once with
 * SensorManager. Every reading goes to the detectors of that sensor type. When a detector reports
 * a shake, it is reset, and the callback hears of it unless another shake was reported within
 * QUIET_MILLIS. stop unregisters everything and forgets all detectors, so detectors must be added
 * again to resume.
 */
package com.tapsdk.tapad.internal.animation;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the device's sensors through the detectors added to it and tells its callback of a
 * shake, at most once a second. A detector whose sensor the device lacks switches shake off. Stop
 * unregisters; adding a detector again registers anew.
 */
public class ShakeController implements SensorEventListener {
    private static final long QUIET_MILLIS = 1000;

    private final SensorManager sensorManager;
    private final ShakeCallback callback;
    private final List<SensorShakeDetector> detectors = new ArrayList<>();
    private final List<Sensor> listening = new ArrayList<>();
    /**
     * Starting at minus the quiet time lets the very first shake through, because uptimeMillis is
     * never negative.
     */
    private long lastShakeMillis = -QUIET_MILLIS;

    private ShakeController(Activity activity, ShakeCallback callback) {
        this.sensorManager = (SensorManager) activity.getSystemService(Activity.SENSOR_SERVICE);
        this.callback = callback;
    }

    public static ShakeController create(Activity activity, ShakeCallback callback) {
        return new ShakeController(activity, callback);
    }

    public void addDetector(SensorShakeDetector detector) {
        if (detector == null) {
            return;
        }
        // A missing SensorManager is treated like a missing sensor.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(detector.getSensorType());
        if (sensor == null) {
            // Called once for every detector added whose sensor is absent, so it can fire more
            // than once.
            callback.onShakeDisabled();
            return;
        }
        if (!detectors.contains(detector)) {
            detectors.add(detector);
        }
        // Detectors of the same sensor type share one registration instead of registering the
        // sensor twice.
        if (!listening.contains(sensor)) {
            listening.add(sensor);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        listening.clear();
        detectors.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Iterates over a copy so that a callback which calls stop or addDetector during the loop
        // does not change the list being walked.
        for (SensorShakeDetector detector : new ArrayList<>(detectors)) {
            if (detector.getSensorType() == event.sensor.getType() && detector.onReading(event.values, event.timestamp)) {
                // Reset even when the report is then suppressed, so that the detector starts a
                // fresh measurement either way.
                detector.reset();
                long now = SystemClock.uptimeMillis();
                // For example, after a shake reported at 5000 ms, one at 5600 ms is dropped and
                // one at 6000 ms is reported.
                if (now - lastShakeMillis >= QUIET_MILLIS) {
                    lastShakeMillis = now;
                    callback.onShake(SensorShakeDetector.SHAKE_CLICK_TYPE);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
