/*
 * Pairs the wire numbers 0 and 1 with two verify-type constants for a protobuf lite enum, with
 * UNRECOGNIZED (-1) for anything else.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

public enum ApkVerifyType implements Internal.EnumLite {
    ApkVerifyType_default(0),
    ApkVerifyType_not_verify(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ApkVerifyType> internalValueMap = new Internal.EnumLiteMap<ApkVerifyType>() {};
    private final int value;

    private ApkVerifyType(int value) {
        this.value = value;
    }

    /**
     * forNumber(1) gives ApkVerifyType_not_verify; any number other than 0 or 1, including -1,
     * yields null.
     */
    public static ApkVerifyType forNumber(int number) {
        if(number != 0) {
            if(number != 1) {
                return null;
            } else {
                return ApkVerifyType_not_verify;
            }
        } else {
            return ApkVerifyType_default;
        }
    }

    public final int getNumber() {
        return this.value;
    }
}
