/*
 * Defines the ad video orientations as protobuf-lite enum constants: unknown is 0, horizontal is
 * 1, vertical is 2, and UNRECOGNIZED is -1. VideoInfo maps these to its own orientation enum by
 * ordinal.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

/**
 * <pre>
 广告视频方向
 * </pre>
 */
public enum VideoType implements Internal.EnumLite {
    /**
     * <pre>
     *未知
     * </pre>
     *
     * <code>VideoType_unknown = 0;</code>
     */
    VideoType_unknown(0),
    /**
     * <pre>
     *横屏
     * </pre>
     *
     * <code>VideoType_horizontal = 1;</code>
     */
    VideoType_horizontal(1),
    /**
     * <pre>
     *竖屏
     * </pre>
     *
     * <code>VideoType_Vertical = 2;</code>
     */
    VideoType_Vertical(2),
    UNRECOGNIZED(-1),
    ;

    public final int getNumber() {
        return value;
    }

    /**
     * Numbers 0 to 2 map to their constants. Every other number, including -1, returns null, so
     * this method never returns UNRECOGNIZED.
     */
    public static VideoType forNumber(int value) {
        switch (value) {
            case 0:
                return VideoType_unknown;
            case 1:
                return VideoType_horizontal;
            case 2:
                return VideoType_Vertical;
            default:
                return null;
        }
    }

    private static final Internal.EnumLiteMap<
            VideoType> internalValueMap =
            new Internal.EnumLiteMap<VideoType>() {
            };


    private final int value;

    private VideoType(int value) {
        this.value = value;
    }
}
