/*
 * Draws video on a SurfaceView whose measured size keeps the video's aspect ratio inside the space
 * the parent allows. adjustSize stores the video dimensions, fixes the surface buffer to them and
 * requests a new layout. onMeasure then fits the view to that ratio using the measure spec modes.
 * Until both dimensions are positive, the view measures like a plain View with zero as its
 * suggested size.
 */
package com.tapsdk.tapad.internal.ui.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.utils.TapADLogger;

@Keep
public class VideoSurfaceView extends SurfaceView {

    /**
     * Zero means the size is not known yet; onMeasure keeps its aspect-ratio logic off until both
     * values are positive.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * setFixedSize makes the drawing buffer match the video no matter how big the view is, and
     * requestLayout starts the onMeasure that rescales the view.
     */
    public void adjustSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        getHolder().setFixedSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size when the spec is UNSPECIFIED and the spec size
        // otherwise; these values are kept when the video size is unknown.
        int width = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(this.videoHeight, heightMeasureSpec);

        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // adjust size based on aspect ratio
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // Both sides are fixed, so the video is fitted inside and the longer side is cut
                // back. Example: 1080x1080 with a 1920x1080 video gives 1080x607.
                TapADLogger.d("origin width:" + heightSpecSize + "," + widthSpecSize);
                //the size of parent view
                width = widthSpecSize;
                height = heightSpecSize;
                // Cross-multiplying compares videoWidth/videoHeight with width/height without
                // dividing; when true the video is relatively narrower, so the width is reduced.
                if (this.videoWidth * height < width * this.videoHeight) {
                    width = (int) (height * 1f * this.videoWidth / this.videoHeight);
                } else {
                    height = (int) (width * 1f * this.videoHeight / this.videoWidth);
                }
                TapADLogger.d("condition1 video width & video height wrap content:" + this.videoHeight + "," + this.videoWidth);
                TapADLogger.d("condition1 width & height wrap content:" + height + "," + width);
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // Only the width is fixed; the height follows the ratio and is capped by an
                // AT_MOST limit. Example: width 720 with a 1280x720 video gives height 405.
                width = widthSpecSize;
                height = (int) (this.videoHeight * width * 1f / this.videoWidth);
                if (heightSpecMode == MeasureSpec.AT_MOST) {
                    if (height > heightSpecSize) {
                        height = heightSpecSize;
                    }
                }
                TapADLogger.d("condition2 width match parent & height wrap content:" + height + "," + width);
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // The mirror case: the height is fixed and the width follows the ratio, capped by
                // an AT_MOST limit.
                height = heightSpecSize;
                width = (int) (this.videoWidth * height * 1f / this.videoHeight);
                if (widthSpecMode == MeasureSpec.AT_MOST) {
                    if (width > widthSpecSize) {
                        width = widthSpecSize;
                    }
                }
                TapADLogger.d("condition3 height match parent & width wrap content:" + height + "," + width);
            } else {
                // neither the width nor the height are fixed
                // try to use actual video size
                width = this.videoWidth;
                height = this.videoHeight;
                // Height is capped first and width second, each time rescaling the other side.
                // Example: a 1920x1080 video with AT_MOST 1080x1920 keeps its height, then the
                // width drops to 1080 and the height to 607.
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = (int) (height * this.videoWidth * 1f / this.videoHeight);
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = (int) (width * this.videoHeight * 1f / this.videoWidth);
                }

                TapADLogger.d("condition4 width & height wrap content");
            }
        }
        // Casting to int truncates, so a derived side can be up to one pixel short of the exact
        // ratio.
        setMeasuredDimension(width, height);
    }
}
