/*
 * Protobuf enum of material kinds, with a lookup from a number to its constant.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

/**
 * Kind of an ad's material, AdMaterial field 4. MaterialInfo keeps the ordinal: 1 is the image
 * material, 2 the video material. UNRECOGNIZED stays last.
 */
public enum MaterialType implements Internal.EnumLite {
    MaterialType_unknown(0),
    MaterialType_image(1),
    MaterialType_video(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * For the three known constants the number equals the ordinal (0, 1, 2), so storing the
     * ordinal gives the wire number. UNRECOGNIZED has ordinal 3 but number -1.
     */
    public final int getNumber() {
        return value;
    }

    /**
     * Null for a number that no constant has.
     */
    public static MaterialType forNumber(int value) {
        // forNumber(-1) also returns null, never UNRECOGNIZED, so callers must handle null for any
        // number other than 0, 1 or 2.
        switch (value) {
            case 0:
                return MaterialType_unknown;
            case 1:
                return MaterialType_image;
            case 2:
                return MaterialType_video;
            default:
                return null;
        }
    }

    private final int value;

    private MaterialType(int value) {
        this.value = value;
    }
}
