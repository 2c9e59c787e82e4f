/*
 * A pie-shaped download overlay that fills a translucent black sector from 0 degrees clockwise,
 * covering the share not yet downloaded, so the slice shrinks as progress grows.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TrainProgressBar extends View {

    private Paint arcPaint = new Paint();
    private Paint strokePaint = new Paint();
    private int progress = 10;

    public TrainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        strokePaint.setColor(0x66000000);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int radius = Math.min(centerX, centerY);
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius, 0f, (int) ((100 - progress) / 100f * 360f), true, strokePaint);
    }

    public void setProgress(int progress) {
        // Values below 5 become 5, so the sector never passes 342 degrees; for example, progress
        // 30 draws 252 degrees.
        this.progress = Math.max(5, progress);
        invalidate();
    }
}
