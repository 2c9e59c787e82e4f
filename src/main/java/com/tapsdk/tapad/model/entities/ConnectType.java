/*
 * Names connection kinds, each tied by its constructor to a fixed number that getNumber returns: 0
 * through 7 in declaration order, with UNRECOGNIZED alone holding -1.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

public enum ConnectType implements Internal.EnumLite {
    ConnectType_unknown(0),
    ConnectType_ethernet(1),
    ConnectType_wifi(2),
    ConnectType_mobile(3),
    ConnectType_2G(4),
    ConnectType_3G(5),
    ConnectType_4G(6),
    ConnectType_5G(7),
    UNRECOGNIZED(-1);

    /**
     * Returns the number given to the constructor, for example 6 for ConnectType_4G.
     */
    public final int getNumber() {
        return this.value;
    }

    private final int value;

    ConnectType(int value) {
        this.value = value;
    }

    private static final Internal.EnumLiteMap<ConnectType> internalValueMap = new Internal.EnumLiteMap<ConnectType>() {
    };
}
