/*
 * Checks the arc sweep TrainProgressBar draws for a progress value. The bar is laid out at 40x40
 * and drawn onto a Canvas whose drawArc only records the last sweep into a field.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainProgressBarTest {

    private float sweep;

    private float sweepFor(int progress) {
        // A fresh bar is built on each call, so no earlier progress carries over.
        TrainProgressBar bar = new TrainProgressBar(Robolectric.buildActivity(Activity.class).setup().get(), null);
        bar.layout(0, 0, 40, 40);
        bar.setProgress(progress);
        bar.draw(new Canvas() {
            @Override
            public void drawArc(float l, float t, float r, float b, float start, float sweepAngle, boolean center, Paint p) {
                sweep = sweepAngle;
            }
        });
        return sweep;
    }

    @Test
    public void sweepCoversTheRemainingShareAndNeverPassesTheFloor() {
        // At 25 the remaining 75 percent of 360 degrees is 270. At 0 the full circle would be 360,
        // but the sweep must stop at 342.
        assertEquals(270f, sweepFor(25), 0f);
        assertEquals(342f, sweepFor(0), 0f);
    }
}
