/*
 * A FrameLayout made clickable at construction, so taps anywhere on it, including over children
 * that are not clickable, are taken by it.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The "hot zone" of an ad layout: an area whose tap counts as a click on the ad. */
public class HotZoneFrameLayout extends FrameLayout {
    public HotZoneFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
