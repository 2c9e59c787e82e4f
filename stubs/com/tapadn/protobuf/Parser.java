// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.InputStream;

public interface Parser<M> {
    M parseFrom(byte[] data) throws InvalidProtocolBufferException;

    M parseFrom(InputStream input) throws InvalidProtocolBufferException;

    M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;
}
