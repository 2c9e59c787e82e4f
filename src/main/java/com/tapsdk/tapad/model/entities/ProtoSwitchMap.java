/*
 * Builds a lookup table that turns each GeneratedMessageLite.MethodToInvoke constant into a small
 * case number from 1 to 8. Code can then switch on that int instead of on the enum itself. The
 * table is filled once, when the class loads.
 */
package com.tapsdk.tapad.model.entities;

/**
 * GeneratedMessageLite.MethodToInvoke 的 switch 映射表
 */
class ProtoSwitchMap {
    /**
     * The table is indexed by MethodToInvoke ordinal and sized to the number of constants, so
     * every ordinal is a valid index. Entries that are never set stay 0, which matches no case.
     */
    static final int[] $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke = new int[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each assignment sits in its own try block. If a constant is missing from the runtime
        // MethodToInvoke, the NoSuchFieldError only skips that entry and does not abort class
        // loading.
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tapadn$protobuf$GeneratedMessageLite$MethodToInvoke[com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
