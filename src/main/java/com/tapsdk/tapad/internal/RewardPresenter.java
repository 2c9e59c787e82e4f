package com.tapsdk.tapad.internal;

/** The countdown, reward and skip state of a rewarded video. */
public class RewardPresenter {

    /** The video paused. */
    public static class PauseEvent implements DownloadAction {
    }

    /** The video resumed. */
    public static class ResumeEvent implements DownloadAction {
    }
}
