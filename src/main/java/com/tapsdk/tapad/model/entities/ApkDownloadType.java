/*
 * Pairs the wire numbers 0 and 1 with two download-type constants for a protobuf lite enum, with
 * UNRECOGNIZED (-1) for anything else.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

public enum ApkDownloadType implements Internal.EnumLite {
    ApkDownloadType_default(0),
    ApkDownloadType_not_parallel(1),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ApkDownloadType> internalValueMap = new Internal.EnumLiteMap<ApkDownloadType>() {};
    private final int value;

    private ApkDownloadType(int value) {
        this.value = value;
    }

    /**
     * forNumber(1) gives ApkDownloadType_not_parallel; every number other than 0 or 1, including
     * -1, gives null.
     */
    public static ApkDownloadType forNumber(int number) {
        if(number != 0) {
            if(number != 1) {
                return null;
            } else {
                return ApkDownloadType_not_parallel;
            }
        } else {
            return ApkDownloadType_default;
        }
    }

    public final int getNumber() {
        return this.value;
    }
}
