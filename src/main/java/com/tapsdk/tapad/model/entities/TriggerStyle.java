package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

public enum TriggerStyle implements Internal.EnumLite {
    /**
     * <pre>
     *默认
     * </pre>
     *
     * <code>TriggerStyle_default = 0;</code>
     */
    TriggerStyle_default(0),
    /**
     * <pre>
     *摇一摇交互
     * </pre>
     *
     * <code>TriggerStyle_shake = 1;</code>
     */
    TriggerStyle_shake(1),
    /**
     * <pre>
     *热区点击
     * </pre>
     *
     * <code>TriggerStyle_hot_area = 2;</code>
     */
    TriggerStyle_hot_area(2),
    /**
     * <pre>
     *热区+摇一摇
     * </pre>
     *
     * <code>TriggerStyle_hot_area_and_shake = 3;</code>
     */
    TriggerStyle_hot_area_and_shake(3),
    /**
     * Its number is -1, while its ordinal is 4.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * This returns the wire number, not the ordinal. The two match only for the four defined
     * styles.
     */
    public final int getNumber() {
        return value;
    }

    private static final Internal.EnumLiteMap<
            TriggerStyle> internalValueMap =
            new Internal.EnumLiteMap<TriggerStyle>() {
            };


    private final int value;

    private TriggerStyle(int value) {
        this.value = value;
    }
}
