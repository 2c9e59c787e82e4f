// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;

/** Malformed or truncated input, carrying the message parsed so far. */
public class InvalidProtocolBufferException extends IOException {
    private MessageLite unfinishedMessage;

    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    public InvalidProtocolBufferException setUnfinishedMessage(MessageLite message) {
        this.unfinishedMessage = message;
        return this;
    }

    public MessageLite getUnfinishedMessage() {
        return unfinishedMessage;
    }
}
