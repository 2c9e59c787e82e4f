// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;

/** The output stream under its minified names; CodedOutputStream is the one implementation. */
public abstract class g {
    /** writeDouble */
    public abstract void A(int field, double value) throws IOException;

    /** writeEnum */
    public abstract void B(int field, int value) throws IOException;

    /** writeFloat */
    public abstract void E(int field, float value) throws IOException;

    /** writeInt32 */
    public abstract void F(int field, int value) throws IOException;

    /** writeInt64 */
    public abstract void G(int field, long value) throws IOException;

    /** writeMessage */
    public abstract void I(int field, MessageLite value) throws IOException;

    /** writeString */
    public abstract void J(int field, String value) throws IOException;

    public static int d(int field, double value) {
        return com.google.protobuf.CodedOutputStream.computeDoubleSize(field, value);
    }

    public static int f(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }

    public static int g(int value) {
        return com.google.protobuf.CodedOutputStream.computeEnumSizeNoTag(value);
    }

    public static int h(int field, float value) {
        return com.google.protobuf.CodedOutputStream.computeFloatSize(field, value);
    }

    public static int j(int field, int value) {
        return com.google.protobuf.CodedOutputStream.computeInt32Size(field, value);
    }

    public static int l(int field, long value) {
        return com.google.protobuf.CodedOutputStream.computeInt64Size(field, value);
    }

    public static int o(int field, MessageLite value) {
        return CodedOutputStream.computeMessageSize(field, value);
    }

    public static int q(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int r(String value) {
        return CodedOutputStream.computeStringSizeNoTag(value);
    }
}
