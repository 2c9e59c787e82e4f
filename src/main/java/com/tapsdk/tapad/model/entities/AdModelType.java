/*
 * Defines the ad template modes as protobuf-lite enum constants: default is 0, intelligent-ad-off
 * is 1, and UNRECOGNIZED is -1. Each constant keeps its wire number in value.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

/**
 * <pre>
 广告模板
 * </pre>
 */
public enum AdModelType implements Internal.EnumLite {
    /**
     * <pre>
     *默认
     * </pre>
     *
     * <code>ADmodel_default = 0;</code>
     */
    ADmodel_default(0),
    /**
     * <pre>
     *智能广告关闭
     * </pre>
     *
     * <code>ADModel_intelligence_advertisement_Off = 1;</code>
     */
    ADModel_intelligence_advertisement_Off(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * Returns the stored number unchanged, so UNRECOGNIZED yields -1 here.
     */
    public final int getNumber() {
        return value;
    }

    private static final Internal.EnumLiteMap<
            AdModelType> internalValueMap =
            new Internal.EnumLiteMap<AdModelType>() {
            };


    private final int value;

    private AdModelType(int value) {
        this.value = value;
    }
}
