// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;

/** Writes the wire format through protobuf-javalite's stream; sub-messages are written length-first. */
public final class CodedOutputStream {
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private final com.google.protobuf.CodedOutputStream out;

    private CodedOutputStream(com.google.protobuf.CodedOutputStream out) {
        this.out = out;
    }

    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(com.google.protobuf.CodedOutputStream.newInstance(buffer));
    }

    public static int computeDoubleSize(int field, double value) {
        return com.google.protobuf.CodedOutputStream.computeDoubleSize(field, value);
    }

    public static int computeFloatSize(int field, float value) {
        return com.google.protobuf.CodedOutputStream.computeFloatSize(field, value);
    }

    public static int computeInt32Size(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32Size(field, value);
    }

    public static int computeInt64Size(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64Size(field, value);
    }

    public static int computeEnumSize(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSize(field, value);
    }

    public static int computeEnumSizeNoTag(int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSizeNoTag(value);
    }

    public static int computeStringSize(int field, String value) {
        return com.google.protobuf.CodedOutputStream.computeStringSize(field, value);
    }

    public static int computeStringSizeNoTag(String value) {
        return com.google.protobuf.CodedOutputStream.computeStringSizeNoTag(value);
    }

    public static int computeMessageSize(int field, MessageLite value) {
        int size = value.getSerializedSize();
        return com.google.protobuf.CodedOutputStream.computeTagSize(field)
                + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public void writeDouble(int field, double value) throws IOException {
        out.writeDouble(field, value);
    }

    public void writeFloat(int field, float value) throws IOException {
        out.writeFloat(field, value);
    }

    public void writeInt32(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void writeInt64(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public void writeEnum(int field, int value) throws IOException {
        out.writeEnum(field, value);
    }

    public void writeString(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    public void writeMessage(int field, MessageLite value) throws IOException {
        out.writeTag(field, WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(value.getSerializedSize());
        value.writeTo(this);
    }

    /**
     * Package-private in this stub, unlike protobuf-javalite, where checkNoSpaceLeft is public;
     * for a stream made by newInstance(byte[]) it throws IllegalStateException unless the whole
     * buffer has been written.
     */
    void checkNoSpaceLeft() {
        out.checkNoSpaceLeft();
    }
}
