/*
 * Fills a horizontal LinearLayout with one single-line TextView per tag, each with a round
 * coloured dot drawn on its left. setTags first clears earlier tags and hides the view for a null
 * or empty list. It then adds tags in list order until maxCount is reached or the next one would
 * overflow the available width.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.util.List;

/**
 * A row of the ad's highlight tags: each tag's text, after a dot in its icon type's colour, as many
 * as fit in the width.
 */
public class TagView extends LinearLayout {
    /**
     * Indexed by the tag's icon type modulo the array length, so any type maps to a colour.
     */
    private static final int[] ICON_COLORS = {0xFF9E9E9E, 0xFFE53935, 0xFF43A047, 0xFF1E88E5};

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param textSizeSp text size of the tags
     * @param maxCount   at most this many tags
     * @param maxWidthPx the width they share; 0 for this view's own width
     */
    public void setTags(List<TagDetail> tags, int textSizeSp, int maxCount, int maxWidthPx) {
        removeAllViews();
        if (tags == null || tags.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Before the first layout getWidth is 0, so without maxWidthPx the width limit is
        // effectively lifted.
        int available = maxWidthPx > 0 ? maxWidthPx : getWidth() > 0 ? getWidth() : Integer.MAX_VALUE;
        int gap = DensityUtils.dp2px(getContext(), 6);
        int used = 0;
        for (TagDetail tag : tags) {
            if (getChildCount() >= maxCount) {
                break;
            }
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            text.setSingleLine(true);
            text.setText(tag.getTagText());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // floorMod keeps negative types in range: -1 maps to index 3.
            dot.setColor(ICON_COLORS[Math.floorMod(tag.getIconType(), ICON_COLORS.length)]);
            // The dot's diameter is half the text size, taken as dp: 12sp text gives 6dp, which is
            // 18px at density 3.
            int size = DensityUtils.dp2px(getContext(), textSizeSp / 2f);
            dot.setSize(size, size);
            text.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
            text.setCompoundDrawablePadding(gap / 2);
            text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Every tag after the first also pays for the 6dp gap. With 300px available, 18px gaps
            // and 120px tags, the first uses 120 and the second 138 for 258 in all. The third
            // would reach 396, so the row stops there.
            int width = text.getMeasuredWidth() + (getChildCount() > 0 ? gap : 0);
            // Stops at the first tag that does not fit, even if a later, shorter one would.
            if (used + width > available) {
                break;
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = getChildCount() > 0 ? gap : 0;
            addView(text, params);
            used += width;
        }
    }
}
