/*
 * Draws the given drawable as an ImageSpan and widens the span by a fixed margin, so that the text
 * following it starts further away.
 */
package com.tapsdk.tapad.internal.animation;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Draws the shake icon in place of the "$" placeholder of a button text, with a gap after it. */
public class ShakeIconSpan extends ImageSpan {
    private final int marginPx;

    public ShakeIconSpan(Drawable drawable, int verticalAlignment, int marginPx) {
        super(drawable, verticalAlignment);
        this.marginPx = marginPx;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the reported width grows, by marginPx; the drawable itself is still drawn at its
        // own size.
        return super.getSize(paint, text, start, end, fm) + marginPx;
    }

}
