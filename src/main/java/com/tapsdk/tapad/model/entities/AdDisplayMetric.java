/*
 * Maps the wire numbers 0 to 5 to six display-metric constants and back, for use as a protobuf
 * lite enum. UNRECOGNIZED carries -1 and stands for any number outside that range.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

public enum AdDisplayMetric implements Internal.EnumLite {
    SCREEN_AREA_PERCENT(0),
    AD_AREA_PERCENT(1),
    AD_WIDTH_PIXEL(2),
    IMAGE_DISPLAY_MILLISECONDS(3),
    AD_DISPLAY_MILLISECONDS(4),
    VIDEO_PLAY_MILLISECONDS(5),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<AdDisplayMetric> internalValueMap = new Internal.EnumLiteMap<AdDisplayMetric>() {};
    private final int value;

    private AdDisplayMetric(int value) {
        this.value = value;
    }

    /**
     * Returns the wire number as given to the constructor; UNRECOGNIZED answers -1 instead of
     * throwing.
     */
    public final int getNumber() {
        return this.value;
    }

    /**
     * Looks up a constant by its wire number, so forNumber(3) gives IMAGE_DISPLAY_MILLISECONDS;
     * any other number, including -1, yields null, which callers must map to UNRECOGNIZED
     * themselves.
     */
    public static AdDisplayMetric forNumber(int number) {
        if(number != 0) {
            if(number != 1) {
                if(number != 2) {
                    if(number != 3) {
                        if(number != 4) {
                            if(number != 5) {
                                return null;
                            } else {
                                return VIDEO_PLAY_MILLISECONDS;
                            }
                        } else {
                            return AD_DISPLAY_MILLISECONDS;
                        }
                    } else {
                        return IMAGE_DISPLAY_MILLISECONDS;
                    }
                } else {
                    return AD_WIDTH_PIXEL;
                }
            } else {
                return AD_AREA_PERCENT;
            }
        } else {
            return SCREEN_AREA_PERCENT;
        }
    }
}
