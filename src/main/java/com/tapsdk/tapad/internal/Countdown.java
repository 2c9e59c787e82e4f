/*
 * Counts down on the main thread. resume marks the current uptime and schedules the first tick at
 * the next whole second. Each tick subtracts the time since the mark, schedules the next tick and
 * runs the callback. pause subtracts the elapsed part and cancels the pending tick.
 * remainingMillis is therefore updated only at ticks and pauses, and because it uses uptime, time
 * in deep sleep is not counted.
 */
package com.tapsdk.tapad.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that ticks on each whole second left and at zero, and can be
 * paused and resumed without losing the part of a second already run.
 */
public class Countdown {
    private static final long TICK_MILLIS = 1000;

    /**
     * Posts to the main looper, so ticks and the callback run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks in pause finds the one that was posted.
     */
    private final Runnable tick = this::tick;
    private final Runnable onTick;
    private long remainingMillis;
    /**
     * Uptime at the last resume or advance; advance subtracts the time since this mark.
     */
    private long lastMark;
    private boolean running;

    public Countdown(long totalMillis, Runnable onTick) {
        this.remainingMillis = totalMillis;
        this.onTick = onTick;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    /** A time in whole seconds, a started second counting as one. */
    public static int wholeSeconds(long millis) {
        // For example: 2300 gives (2300+999)/1000 = 3, 2000 gives 2, and 0 gives 0.
        return (int) ((millis + TICK_MILLIS - 1) / TICK_MILLIS);
    }

    public void resume() {
        // Does nothing when already running or at zero, so repeated resumes never schedule twice.
        if (!running && remainingMillis > 0) {
            running = true;
            lastMark = SystemClock.uptimeMillis();
            // For example, with 2300 ms left the first tick comes after 300 ms, at 2000; an exact
            // 3000 gives 0 here and waits a full second.
            long toNextSecond = remainingMillis % TICK_MILLIS;
            handler.postDelayed(tick, toNextSecond == 0 ? TICK_MILLIS : toNextSecond);
        }
    }

    public void pause() {
        if (running) {
            advance();
            running = false;
            handler.removeCallbacks(tick);
        }
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        // Clamped at 0, so a late tick never leaves a negative remainder.
        remainingMillis = Math.max(0, remainingMillis - (now - lastMark));
        lastMark = now;
    }

    private void tick() {
        if (!running) {
            return;
        }
        advance();
        if (remainingMillis > 0) {
            // The last wait is cut to what remains, so the final tick lands at zero.
            handler.postDelayed(tick, Math.min(TICK_MILLIS, remainingMillis));
        } else {
            running = false;
        }
        // Runs after the next tick is scheduled, and also on the zero tick, so the listener sees
        // every whole second and the end.
        onTick.run();
    }
}
