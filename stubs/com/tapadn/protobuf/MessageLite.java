// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;

/** A message: what the streams write and size. */
public interface MessageLite extends MessageLiteOrBuilder {
    int getSerializedSize();

    void writeTo(CodedOutputStream output) throws IOException;
}
