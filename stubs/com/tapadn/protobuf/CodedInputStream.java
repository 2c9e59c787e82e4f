// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;
import java.io.InputStream;

/** Reads the wire format through protobuf-javalite's stream; sub-messages go through their parsers. */
public final class CodedInputStream {
    private final com.google.protobuf.CodedInputStream in;

    private CodedInputStream(com.google.protobuf.CodedInputStream in) {
        this.in = in;
    }

    public static CodedInputStream newInstance(byte[] data) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(data));
    }

    public static CodedInputStream newInstance(InputStream input) {
        return new CodedInputStream(com.google.protobuf.CodedInputStream.newInstance(input));
    }

    public int readTag() throws IOException {
        return in.readTag();
    }

    public String readStringRequireUtf8() throws IOException {
        return in.readStringRequireUtf8();
    }

    public int readInt32() throws IOException {
        return in.readInt32();
    }

    public long readInt64() throws IOException {
        return in.readInt64();
    }

    public int readEnum() throws IOException {
        return in.readEnum();
    }

    public double readDouble() throws IOException {
        return in.readDouble();
    }

    public float readFloat() throws IOException {
        return in.readFloat();
    }

    public int readRawVarint32() throws IOException {
        return in.readRawVarint32();
    }

    public boolean skipField(int tag) throws IOException {
        return in.skipField(tag);
    }

    public int pushLimit(int byteLimit) throws IOException {
        return in.pushLimit(byteLimit);
    }

    public int getBytesUntilLimit() {
        return in.getBytesUntilLimit();
    }

    public void popLimit(int oldLimit) {
        in.popLimit(oldLimit);
    }

    /** A length-delimited sub-message: its parser reads up to the length, then the outer limit returns. */
    public <T> T readMessage(Parser<T> parser, ExtensionRegistryLite registry) throws IOException {
        // Protobuf's own readMessage counts nesting depth and rejects input past its recursion
        // limit. This one keeps no depth count, so deeply nested sub-messages are parsed without
        // that cut-off.
        int oldLimit = in.pushLimit(in.readRawVarint32());
        T message = parser.parsePartialFrom(this, registry);
        checkLastTagWas(0);
        in.popLimit(oldLimit);
        return message;
    }

    void checkLastTagWas(int tag) throws InvalidProtocolBufferException {
        try {
            in.checkLastTagWas(tag);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }
}
