/*
 * Defines the ad pricing modes as protobuf-lite enum constants: CPM is 0, CPC is 1, and
 * UNRECOGNIZED is -1. forNumber converts a number back to a constant.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

/**
 * <pre>
 广告计价方式
 * </pre>
 */
public enum BidType implements Internal.EnumLite {
    /**
     * <pre>
     *每千次售价
     * </pre>
     *
     * <code>BidType_cpm = 0;</code>
     */
    BidType_cpm(0),
    /**
     * <pre>
     *每次点击售价
     * </pre>
     *
     * <code>BidType_cpc = 1;</code>
     */
    BidType_cpc(1),
    UNRECOGNIZED(-1),
    ;

    public final int getNumber() {
        return value;
    }

    /**
     * Maps a wire number back to its constant: 0 gives BidType_cpm and 1 gives BidType_cpc. Any
     * other number, including -1, gives null rather than UNRECOGNIZED, so callers must handle a
     * null result.
     */
    public static BidType forNumber(int value) {
        switch (value) {
            case 0:
                return BidType_cpm;
            case 1:
                return BidType_cpc;
            default:
                return null;
        }
    }

    private static final Internal.EnumLiteMap<
            BidType> internalValueMap =
            new Internal.EnumLiteMap<BidType>() {
            };


    private final int value;

    private BidType(int value) {
        this.value = value;
    }
}
