/*
 * Paints a translucent black layer over the whole view with a circular hole: the circle is clipped
 * away with DIFFERENCE before the fill, so only the area outside it is painted.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TrainProgressBarBackground extends View {
    public TrainProgressBarBackground(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // The radius uses the padded size, while the centre uses the full size; for example,
        // 100x60 px with 10 px padding on every side gives radius 20 centred at (50, 30).
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingBottom() - getPaddingTop();

        // 选取长宽一半中的较小值作为圆的半径
        int radius = Math.min(width / 2, height / 2);

        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.DIFFERENCE);

        Paint strokePaint = new Paint();
        strokePaint.setColor(0x66000000);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setAntiAlias(true);
        canvas.drawRect(0, 0, getWidth(), getHeight(), strokePaint);
    }
}
