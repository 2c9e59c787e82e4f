/*
 * Answers yes-or-no questions about an InteractionInfo by comparing its triggerStyle with
 * TriggerStyle numbers and checking its flags. Every check is false for a null info.
 * isVideoClickEnabled also needs a non-null AdInfo.
 */
package com.tapsdk.tapad.internal.utils;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.TriggerStyle;

/** What an interaction lets the user do, from its TriggerStyle and thresholds. */
public class InteractionUtils {

    /** Whether a tap performs it: an interaction with a known type. */
    public static boolean isInteractionValid(InteractionInfo info) {
        return info != null && info.interactionType != 0;
    }

    public static boolean isShakeEnabled(InteractionInfo info) {
        // The combined hot-area-and-shake style counts for both shake and hot zone.
        return info != null && (info.triggerStyle == TriggerStyle.TriggerStyle_shake.getNumber()
                || info.triggerStyle == TriggerStyle.TriggerStyle_hot_area_and_shake.getNumber());
    }

    public static boolean isHotZoneEnabled(InteractionInfo info) {
        return info != null && (info.triggerStyle == TriggerStyle.TriggerStyle_hot_area.getNumber()
                || info.triggerStyle == TriggerStyle.TriggerStyle_hot_area_and_shake.getNumber());
    }

    /** A shake detected by per-axis speed or rotation thresholds rather than by tilt angle. */
    public static boolean isShakeV2Enabled(InteractionInfo info) {
        // Needs a shake style plus at least one of the six per-axis speed or degree flags.
        return isShakeEnabled(info) && (info.xShakeSpeedEnable || info.yShakeSpeedEnable || info.zShakeSpeedEnable
                || info.xShakeDegreeEnable || info.yShakeDegreeEnable || info.zShakeDegreeEnable);
    }

    /** Whether a tap on the playing video performs the interaction. */
    public static boolean isVideoClickEnabled(AdInfo adInfo, InteractionInfo info) {
        // Reads adInfo without a null check, so callers must pass an ad.
        return adInfo.videoAndImageCanTransfer() && isInteractionValid(info);
    }
}
