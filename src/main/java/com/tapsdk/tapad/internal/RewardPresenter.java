/*
 * Countdown calls tick on every step. Tick grants the reward once, recomputes the state, notifies
 * the listener and, at zero, completes the video. The state only moves forward: UNSKIPPABLE, then
 * SKIPPABLE or SKIPPABLE_REWARDED, then COMPLETE on finish or skip, then END on close. Once the
 * state is COMPLETE or END, updateState no longer changes it. handleEvent pauses and resumes the
 * Countdown. getCountDownText and getAbortInfo derive their text from its remaining time.
 */
package com.tapsdk.tapad.internal;

import android.app.Activity;
import android.util.Pair;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.internal.reward.dialog.AbortRewardDialog;
import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * Counts a rewarded video's time down while it plays: it can be skipped after the configured time,
 * earns the reward once the configured time (at most the whole video) has played, and ends when
 * the time is up or the user skips. It pauses and resumes with the video.
 */
public class RewardPresenter {
    private final Activity activity;
    private final RewardListener listener;
    private final AdRequest adRequest;
    private final long totalMillis;
    private final long skippableAfterMillis;
    private final long rewardAfterMillis;
    private final Countdown countdown;
    private final boolean askBeforeSkip;
    private boolean rewarded;
    private RewardState state = RewardState.UNSKIPPABLE;

    public RewardPresenter(Activity activity, RewardListener listener, int millisInFuture, AdRequest adRequest,
                           AdInfo adInfo, TapAdConfig config) {
        this.activity = activity;
        this.listener = listener;
        this.adRequest = adRequest;
        this.totalMillis = millisInFuture;
        this.countdown = new Countdown(millisInFuture, this::tick);
        // Clamped to the video's length, so a short video still becomes skippable by its end; for
        // example, a 30000 ms setting on a 15000 ms video gives 15000.
        this.skippableAfterMillis = Math.min(config.rewardSkippableAfterMillis, totalMillis);
        // Clamped the same way, so the reward is always reached by the final tick: with a 15000 ms
        // video, the elapsed time at zero is 15000, which is at least 15000.
        this.rewardAfterMillis = Math.min(config.rewardVerifyAfterMillis, totalMillis);
        // Any skip style other than 0 means the user is asked before skipping once the reward is
        // earned.
        this.askBeforeSkip = adInfo.renderStyles.skipStyle != 0;
        // Sets the state before the first tick, so with a skip time of 0 the skip text can show
        // from the start.
        updateState();
    }

    public RewardState getState() {
        return state;
    }

    /** PauseEvent stops the count, ResumeEvent goes on with it. */
    public void handleEvent(DownloadAction event) {
        if (event instanceof PauseEvent) {
            countdown.pause();
        } else if (event instanceof ResumeEvent && !isOver()) {
            countdown.resume();
        }
    }

    /** Ends the video now, with the reward only if it was already earned. */
    public void skip() {
        // Pausing stops further ticks. COMPLETE then keeps updateState from changing the state,
        // and onVideoComplete is not called for a skip. onRewardVerify is not called here; it has
        // fired already only if the reward was earned before the skip.
        countdown.pause();
        state = RewardState.COMPLETE;
        listener.onFinish();
    }

    /** Leaves the end card: the screen closes. */
    public void close() {
        // END, like COMPLETE, counts as over for getCountDownText and handleEvent.
        state = RewardState.END;
        activity.finish();
    }

    /** The countdown text and the skip or close text; an empty text is not shown. */
    public Pair<String, String> getCountDownText() {
        // Once over, the countdown text is empty and the second text becomes the close label.
        if (isOver()) {
            return new Pair<>("", activity.getString(R.string.reward_close));
        }
        String countDown = activity.getString(R.string.count_down_seconds, Countdown.wholeSeconds(countdown.getRemainingMillis()));
        // The skip label stays empty, and so hidden, until the skip time has passed.
        return new Pair<>(countDown, state == RewardState.UNSKIPPABLE ? "" : activity.getString(R.string.reward_skip));
    }

    /** What the user gives up by leaving now. */
    public AbortRewardDialog.AbortInfo getAbortInfo() {
        // Seconds still to play before the reward, never negative. For example, with a 30000 ms
        // reward time, a 60000 ms total and 45000 ms remaining, 15000 ms have played, so 15000 ms
        // are left; once the reward is earned, this is 0.
        long toReward = Math.max(0, rewardAfterMillis - (totalMillis - countdown.getRemainingMillis()));
        return new AbortRewardDialog.AbortInfo(Countdown.wholeSeconds(toReward), adRequest.rewardName);
    }

    private boolean isOver() {
        return state == RewardState.COMPLETE || state == RewardState.END;
    }

    private void tick() {
        long remainingMillis = countdown.getRemainingMillis();
        // The rewarded flag makes onRewardVerify fire only once. For example, with a 60000 ms
        // total and a 30000 ms reward time, it fires on the first tick at which 30000 ms or less
        // remain.
        if (!rewarded && totalMillis - remainingMillis >= rewardAfterMillis) {
            rewarded = true;
            listener.onRewardVerify();
        }
        // The state is updated before the listener callbacks so that a listener reading getState
        // sees the state for this tick.
        updateState();
        listener.onTick(remainingMillis);
        listener.onCountDown(remainingMillis);
        // Only the tick at zero goes on to complete the video.
        if (remainingMillis > 0) {
            return;
        }
        // The order is state first, then onVideoComplete, then onFinish. The reward check above
        // runs earlier in the same tick, so a reward clamped to the full length is verified before
        // completion.
        state = RewardState.COMPLETE;
        listener.onVideoComplete();
        listener.onFinish();
    }

    private void updateState() {
        if (!isOver()) {
            // For example, with a skip time of 5000 ms, 3000 ms elapsed gives UNSKIPPABLE. At 6000
            // ms it gives SKIPPABLE_REWARDED when the reward is earned and the skip style asks,
            // and SKIPPABLE otherwise.
            state = totalMillis - countdown.getRemainingMillis() < skippableAfterMillis ? RewardState.UNSKIPPABLE
                    : rewarded && askBeforeSkip ? RewardState.SKIPPABLE_REWARDED : RewardState.SKIPPABLE;
        }
    }

    public enum RewardState {
        /** Playing, not yet skippable. */
        UNSKIPPABLE,
        /** Skippable; the reward is not earned yet, or the ad's skip style (0) never asks. */
        SKIPPABLE,
        /** Skippable without asking; the reward is earned and the ad's skip style asks before it. */
        SKIPPABLE_REWARDED,
        /** The video is over and the end card is up. */
        COMPLETE,
        /** Leaving. */
        END
    }

    /** Told of the count; each callback is optional. */
    public interface RewardListener {
        default void onTick(long millisUntilFinished) {
        }

        default void onCountDown(long millisUntilFinished) {
        }

        default void onRewardVerify() {
        }

        default void onVideoComplete() {
        }

        /** The video is over, played to the end or skipped. */
        default void onFinish() {
        }
    }

    /** The video paused. */
    public static class PauseEvent implements DownloadAction {
    }

    /** The video resumed. */
    public static class ResumeEvent implements DownloadAction {
    }
}
