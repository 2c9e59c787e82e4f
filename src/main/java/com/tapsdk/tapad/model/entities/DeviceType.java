/*
 * Names device kinds with fixed numbers 0 to 2, and gives UNRECOGNIZED the value -1, which no
 * other constant uses.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

public enum DeviceType implements Internal.EnumLite {
    DeviceType_unknown(0),
    DeviceType_mobile(1),
    DeviceType_pad(2),
    UNRECOGNIZED(-1);

    /**
     * Returns the constructor's number, such as 2 for DeviceType_pad.
     */
    public final int getNumber() {
        return this.value;
    }

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    private static final Internal.EnumLiteMap<DeviceType> internalValueMap = new Internal.EnumLiteMap<DeviceType>() {
    };
}
