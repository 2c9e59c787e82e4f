/*
 * startTracking sets the rule and turns tracking on; the events and the handler's own repeating
 * check all run check on the main thread. check measures the visible share of the view. It keeps
 * the time since the view became visible enough and resets that on any dip. Once the time passes
 * the limit, it fires once and stops rescheduling itself.
 */
package com.tapsdk.tapad.internal.tracker;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Watches a view and tells its listener once, when the ad has been validly exposed: shown, with at
 * least the tracker info's share of it on screen for its time (half of it for a second without
 * one). Video start and material loaded make it look at once; it also looks every 100 ms, so a view
 * that sends neither still reaches valid exposure.
 */
public class ExposureHandler {
    private static final long CHECK_INTERVAL_MILLIS = 100;

    private final View root;
    private final ExposureListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks in checkNow can find and drop the pending check.
     */
    private final Runnable check = this::check;
    private int minVisiblePercent = 50;
    private long minVisibleMillis = 1000;
    /**
     * -1 means the view is not currently visible enough.
     */
    private long visibleSince = -1;
    private boolean tracking;
    private boolean fired;

    public ExposureHandler(View root, ExposureListener listener) {
        this.root = root;
        this.listener = listener;
    }

    /** Starts watching, by the tracker info's rule when it gives one. */
    public void startTracking(TrackerInfo trackerInfo) {
        // Without enabled tracker info, the defaults of 50% for 1000 ms stay.
        if (trackerInfo != null && trackerInfo.enabled) {
            minVisiblePercent = trackerInfo.minVisiblePercent;
            minVisibleMillis = trackerInfo.minVisibleMillis;
        }
        tracking = true;
        // Before startTracking, checkNow does nothing, so events that arrive earlier are ignored.
        checkNow();
    }

    public void onVideoStart() {
        checkNow();
    }

    public void onMaterialLoaded() {
        checkNow();
    }

    /** Looks at once; a single check stays scheduled however often it is asked for. */
    private void checkNow() {
        if (tracking) {
            // This also drops a delayed repeat, so repeated events never leave two checks in the
            // loop.
            handler.removeCallbacks(check);
            handler.post(check);
        }
    }

    private void check() {
        // After firing, the check stops and is not posted again.
        if (fired) {
            return;
        }
        if (isVisibleEnough()) {
            long now = SystemClock.uptimeMillis();
            if (visibleSince < 0) {
                visibleSince = now;
            }
            if (now - visibleSince >= minVisibleMillis) {
                fired = true;
                listener.onValidExposure();
                return;
            }
        } else {
            // Any check below the share restarts the timer, so the time must be continuous.
            visibleSince = -1;
        }
        // Still waiting or not visible: look again in 100 ms.
        handler.postDelayed(check, CHECK_INTERVAL_MILLIS);
    }

    private boolean isVisibleEnough() {
        long area = (long) root.getWidth() * root.getHeight();
        Rect visible = new Rect();
        // A view not shown, with zero size, or fully off screen counts as not visible.
        if (!root.isShown() || area == 0 || !root.getGlobalVisibleRect(visible)) {
            return false;
        }
        // Compares in whole numbers with longs. For example, 200×100 gives an area of 20000, and a
        // visible 200×60 gives 12000; 12000×100 = 1,200,000 ≥ 20000×50 = 1,000,000, so it is
        // visible enough.
        return (long) visible.width() * visible.height() * 100 >= area * minVisiblePercent;
    }

    public interface ExposureListener {
        void onValidExposure();
    }
}
