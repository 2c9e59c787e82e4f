// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;
import java.io.InputStream;

/** Reads the wire format through protobuf-javalite's stream; sub-messages go through their parsers. */
public final class CodedInputStream extends f {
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

    public boolean skipField(int tag) throws IOException {
        return in.skipField(tag);
    }

    /** A length-delimited sub-message: its parser reads up to the length, then the outer limit returns. */
    public <T> T readMessage(Parser<T> parser, ExtensionRegistryLite registry) throws IOException {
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

    @Override
    public int x() throws IOException {
        return readTag();
    }

    @Override
    public String w() throws IOException {
        return readStringRequireUtf8();
    }

    @Override
    public int m() throws IOException {
        return readInt32();
    }

    @Override
    public long n() throws IOException {
        return readInt64();
    }

    @Override
    public int k() throws IOException {
        return readEnum();
    }

    @Override
    public double j() throws IOException {
        return in.readDouble();
    }

    @Override
    public float l() throws IOException {
        return in.readFloat();
    }

    @Override
    public <T> T o(Parser<T> parser, ExtensionRegistryLite registry) throws IOException {
        return readMessage(parser, registry);
    }

    @Override
    public boolean B(int tag) throws IOException {
        return skipField(tag);
    }

    @Override
    public int t() throws IOException {
        return in.readRawVarint32();
    }

    @Override
    public int i(int byteLimit) throws IOException {
        return in.pushLimit(byteLimit);
    }

    @Override
    public int b() {
        return in.getBytesUntilLimit();
    }

    @Override
    public void h(int oldLimit) {
        in.popLimit(oldLimit);
    }
}
