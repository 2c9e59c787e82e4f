// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

/** Minified name of {@link InvalidProtocolBufferException}. */
public class n extends InvalidProtocolBufferException {
    public n(String description) {
        super(description);
    }

    public n h(MessageLite message) {
        setUnfinishedMessage(message);
        return this;
    }
}
