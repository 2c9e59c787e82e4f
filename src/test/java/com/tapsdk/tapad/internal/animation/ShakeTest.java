/*
 * Checks the shake controller, its detectors and two shake-related views on a Robolectric
 * activity. The controller is created once per test with a callback that writes each shake's click
 * type, or "disabled", into heard. Detectors are added once the needed shadow sensor exists, and
 * they are fed hand-built sensor events through send, each followed by two seconds of looper time.
 * The last two tests check TagView and ShakeIconSpan on their own.
 */
package com.tapsdk.tapad.internal.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.tapsdk.tapad.internal.animation.detector.RotationShakeDetector;
import com.tapsdk.tapad.internal.animation.detector.ShakeAcceleratorDetector;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.model.entities.TagDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private SensorManager sensors;
    private ShakeController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        controller = ShakeController.create(activity, new ShakeCallback() {
            @Override
            public void onShake(int clickType) {
                heard.add("shake " + clickType);
            }

            @Override
            public void onShakeDisabled() {
                heard.add("disabled");
            }
        });
    }

    /**
     * getDefaultSensor only finds sensors added to the shadow first; the timestamp is in
     * nanoseconds, and the two-second idle runs anything the listener posted.
     */
    private void send(int type, long nanos, float... values) {
        Sensor sensor = sensors.getDefaultSensor(type);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(nanos).build());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aSpeedShakeOnAnEnabledAxisFiresOnceAndNotAfterStop() {
        // No linear-acceleration sensor exists yet, so this detector leads only to one "disabled"
        // call.
        controller.addDetector(new ShakeAcceleratorDetector());
        assertEquals(Arrays.asList("disabled"), heard);
        heard.clear();
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION));

        ShakeAcceleratorDetector detector = new ShakeAcceleratorDetector();
        // Only the first axis is switched on, with 12 as its threshold. The next event's 11 on
        // that axis and 30 on an off axis do nothing, while -13 fires, so size and not sign
        // counts.
        detector.configure(true, false, false, 12f, 5f, 5f);
        controller.addDetector(detector);
        // Adding the same detector twice still yields one shake per event.
        controller.addDetector(detector);
        send(Sensor.TYPE_LINEAR_ACCELERATION, 1, 11f, 30f, 0f);
        assertTrue(heard.isEmpty());
        send(Sensor.TYPE_LINEAR_ACCELERATION, 2, -13f, 0f, 0f);
        assertEquals(Arrays.asList("shake " + SensorShakeDetector.SHAKE_CLICK_TYPE), heard);

        // After stop a strong event is ignored; adding the detector again makes it listen anew.
        controller.stop();
        send(Sensor.TYPE_LINEAR_ACCELERATION, 3, 20f, 0f, 0f);
        assertEquals(1, heard.size());
        controller.addDetector(detector);
        send(Sensor.TYPE_LINEAR_ACCELERATION, 4, 20f, 0f, 0f);
        assertEquals(2, heard.size());
    }

    @Test
    public void rotationAndTiltPassTheirAngles() {
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        RotationShakeDetector rotation = new RotationShakeDetector();
        // Only the third axis is on, with a 45° threshold. At 60°/s, about 30° after half a second
        // is too little, and 60° after a full second fires once.
        rotation.configure(false, false, true, 0f, 0f, 45f);
        controller.addDetector(rotation);
        send(Sensor.TYPE_GYROSCOPE, 0, 0f, 0f, 0f);
        send(Sensor.TYPE_GYROSCOPE, 500_000_000L, 0f, 0f, (float) Math.toRadians(60));
        assertTrue(heard.isEmpty());
        send(Sensor.TYPE_GYROSCOPE, 1_000_000_000L, 0f, 0f, (float) Math.toRadians(60));
        assertEquals(1, heard.size());
        controller.stop();

        ShakeDetector tilt = new ShakeDetector();
        // With a zero angle threshold, the three gravity readings turning from z toward y give two
        // shakes.
        tilt.setAngleThreshold(0);
        controller.addDetector(tilt);
        send(Sensor.TYPE_ACCELEROMETER, 1, 0f, 0f, 9.8f);
        send(Sensor.TYPE_ACCELEROMETER, 2, 0f, 5f, 9.8f);
        assertEquals(1, heard.size());
        send(Sensor.TYPE_ACCELEROMETER, 3, 0f, 9.8f, 5f);
        assertEquals(2, heard.size());
    }

    @Test
    public void tagViewShowsTheTagsThatFit() {
        TagView tags = new TagView(activity, null);
        // Of three tags, the call with 2 as its second number builds two children, the second
        // reading "new"; a null list leaves none.
        tags.setTags(Arrays.asList(new TagDetail(1, "hot", 1), new TagDetail(2, "new", 2), new TagDetail(3, "rpg", 0)), 10, 2, 0);
        assertEquals(2, tags.getChildCount());
        assertEquals("new", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.setTags(null, 10, 3, 0);
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void theSpanDrawsTheIconInPlaceOfTheDollarWithItsGap() {
        ColorDrawable icon = new ColorDrawable();
        icon.setBounds(0, 0, 20, 20);
        SpannableString text = new SpannableString("$ 摇一摇");
        ShakeIconSpan span = new ShakeIconSpan(icon, 0, 4);
        text.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The icon's 20-pixel width plus the 4 passed to the span gives the 24 the test expects.
        assertEquals(24, span.getSize(new Paint(), text, 0, 1, null));
        assertEquals(icon, text.getSpans(0, 1, ShakeIconSpan.class)[0].getDrawable());
    }
}
