/*
 * Drives an interstitial ad's keep time. A Countdown of durationMs calls tick on the main thread,
 * and tick reports onTick while time remains and onFinish at zero. The constructor does not start
 * the count, so it begins only when handleEvent gets a ResumeEvent, and a PauseEvent holds it.
 * getCountDownText formats the remaining time, rounding a started second up.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.util.Pair;

import com.tapsdk.tapad.internal.Countdown;
import com.tapsdk.tapad.internal.DownloadAction;
import com.tapsdk.tapad.internal.RewardPresenter;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Counts an interstitial ad's keep time down while its video plays, pausing and resuming with it,
 * and tells its listener each second and at the end.
 */
public class CountdownController {
    private final Activity activity;
    private final CountdownListener listener;
    private final Countdown countdown;

    public CountdownController(Activity activity, CountdownListener listener, int durationMs, AdInfo adInfo) {
        this.activity = activity;
        this.listener = listener;
        this.countdown = new Countdown(durationMs, this::tick);
    }

    /** RewardPresenter's PauseEvent stops the count, its ResumeEvent goes on with it. */
    public void handleEvent(DownloadAction event) {
        if (event instanceof RewardPresenter.PauseEvent) {
            countdown.pause();
        } else if (event instanceof RewardPresenter.ResumeEvent) {
            countdown.resume();
        }
    }

    /** The countdown text, whole seconds and " s", and the close text. */
    public Pair<String, String> getCountDownText() {
        // For example, 2300 ms left shows 3, since wholeSeconds rounds a started second up.
        return new Pair<>(activity.getString(R.string.count_down_seconds, Countdown.wholeSeconds(countdown.getRemainingMillis())),
                activity.getString(R.string.reward_close));
    }

    private void tick() {
        long remaining = countdown.getRemainingMillis();
        // Countdown ticks once more at zero, so onFinish comes once, after the last onTick.
        if (remaining > 0) {
            listener.onTick(remaining);
        } else {
            listener.onFinish(remaining);
        }
    }

    public interface CountdownListener {
        void onTick(long remainingMs);

        void onFinish(long remainingMs);
    }
}
