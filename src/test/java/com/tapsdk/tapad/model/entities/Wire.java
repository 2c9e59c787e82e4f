/*
 * Builds protobuf wire-format bytes for tests by chaining calls that each append one tagged field
 * to a CodedOutputStream over an in-memory buffer. Nested messages and packed runs are built as
 * separate Wire instances, and their bytes() are embedded as length-delimited fields, so a child
 * must be complete before it is passed to msg or packed.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Writes test messages field by field with protobuf's own encoder. */
public final class Wire {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

    public Wire str(int field, String value) throws IOException {
        out.writeString(field, value);
        return this;
    }

    public Wire int32(int field, int value) throws IOException {
        out.writeInt32(field, value);
        return this;
    }

    public Wire int64(int field, long value) throws IOException {
        out.writeInt64(field, value);
        return this;
    }

    public Wire float32(int field, float value) throws IOException {
        out.writeFloat(field, value);
        return this;
    }

    public Wire msg(int field, Wire message) throws IOException {
        out.writeByteArray(field, message.bytes());
        return this;
    }

    /** A packed run of varints under one length-delimited tag. */
    public Wire packed(int field, int... values) throws IOException {
        // The values go into a fresh Wire without tags, and msg then wraps them with a single
        // length prefix; an empty values array still writes the tag and a zero length.
        Wire run = new Wire();
        for (int value : values) {
            run.out.writeInt32NoTag(value);
        }
        return msg(field, run);
    }

    /**
     * CodedOutputStream buffers internally, so the flush is what makes recent fields reach the
     * array; repeated calls return everything written so far.
     */
    public byte[] bytes() throws IOException {
        out.flush();
        return bytes.toByteArray();
    }
}
