// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;

/** The input stream under its minified names; CodedInputStream is the one implementation. */
public abstract class f {
    /** readTag */
    public abstract int x() throws IOException;

    /** readStringRequireUtf8 */
    public abstract String w() throws IOException;

    /** readInt32 */
    public abstract int m() throws IOException;

    /** readInt64 */
    public abstract long n() throws IOException;

    /** readEnum */
    public abstract int k() throws IOException;

    /** readDouble */
    public abstract double j() throws IOException;

    /** readFloat */
    public abstract float l() throws IOException;

    /** readMessage */
    public abstract <T> T o(Parser<T> parser, ExtensionRegistryLite registry) throws IOException;

    /** skipField */
    public abstract boolean B(int tag) throws IOException;

    /** readRawVarint32 */
    public abstract int t() throws IOException;

    /** pushLimit */
    public abstract int i(int byteLimit) throws IOException;

    /** getBytesUntilLimit */
    public abstract int b();

    /** popLimit */
    public abstract void h(int oldLimit);
}
