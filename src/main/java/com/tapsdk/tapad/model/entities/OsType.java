/*
 * Names operating system kinds with the numbers 0 to 2, plus UNRECOGNIZED at -1, outside that
 * range.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

public enum OsType implements Internal.EnumLite {
    OsType_unknown(0),
    OsType_android(1),
    OsType_ios(2),
    UNRECOGNIZED(-1);

    /**
     * Returns the stored number, for example 1 for OsType_android.
     */
    public final int getNumber() {
        return this.value;
    }

    private final int value;

    OsType(int value) {
        this.value = value;
    }

    private static final Internal.EnumLiteMap<OsType> internalValueMap = new Internal.EnumLiteMap<OsType>() {
    };
}
