/*
 * Holds named integer values that are compared with the ad data's default volume state and with
 * the "download_cancelable_switch" setting.
 */
package com.tapsdk.tapad.constants;

public class Constants {
    /** Values of VideoInfo.volumeDefaultState. */
    public static class VolumeState {
        public static final int ON = 1;
    }

    /** Values of the "download_cancelable_switch" configuration. */
    public static class DownloadCancelableSwitch {
        public static final int ENABLED = 1;
    }
}
