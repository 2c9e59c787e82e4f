/*
 * Protobuf enum with a single known landing kind, numbered 0; getNumber gives each constant's
 * number, and UNRECOGNIZED gives -1.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

/**
 * Landing page kind, InteractionInfo2 field 7; 0 is the default and is not written.
 */
public enum LandingType implements Internal.EnumLite {
    LandingType_default(0),
    UNRECOGNIZED(-1),
    ;

    public final int getNumber() {
        return value;
    }

    private final int value;

    private LandingType(int value) {
        this.value = value;
    }
}
