/*
 * Protobuf enum of interaction kinds; getNumber returns each constant's wire number, and
 * UNRECOGNIZED answers -1. There is no lookup from a number to a constant here.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.Internal;

/**
 * Interaction of an ad, InteractionInfo2 field 1: 1 is the download, install-or-open flow.
 */
public enum InteractionType implements Internal.EnumLite {
    InteractionType_unknown(0),
    InteractionType_appDownload(1),
    UNRECOGNIZED(-1),
    ;

    public final int getNumber() {
        return value;
    }

    private final int value;

    private InteractionType(int value) {
        this.value = value;
    }
}
