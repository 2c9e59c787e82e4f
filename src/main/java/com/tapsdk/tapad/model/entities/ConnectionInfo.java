/*
 * Holds a protobuf-lite message with three scalar fields, a long time value (field 1), a string
 * label (field 2) and an int connection type (field 3), and turns it into and back from wire
 * bytes. getSerializedSize and writeTo go through the fields in the same order and leave out zero
 * or empty values. dynamicMethod answers the base class's requests: new instances, builders,
 * field-by-field merges, stream parsing, the default instance and the shared parser. One immutable
 * DEFAULT_INSTANCE, built in the static block, backs parser() and every Builder.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;

public final class ConnectionInfo extends GeneratedMessageLite<
                ConnectionInfo, ConnectionInfo.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared empty message. The parser and each Builder start from it, and GET_DEFAULT_INSTANCE
     * returns it.
     */
    private static final ConnectionInfo DEFAULT_INSTANCE;
    /**
     * Built lazily in GET_PARSER. It is volatile so the double-checked lock there hands other
     * threads a fully built parser.
     */
    private static volatile Parser<ConnectionInfo> PARSER;
    private long timeMillis_;
    /**
     * Starts as the empty string rather than null, so the isEmpty() tests in the size, write and
     * visit code work on a fresh message.
     */
    private String label_ = "";
    /**
     * Kept as a raw int and written with writeInt32, so any number read from the wire is stored
     * unchanged.
     */
    private int connectType_;

    private ConnectionInfo() {
    }

    /**
     * getParserForType reaches the GET_PARSER branch of dynamicMethod, so this shares the one
     * lazily built PARSER.
     */
    public static Parser<ConnectionInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSerializedSize() {
        // The computed size is cached in memoizedSerializedSize, where -1 means not yet computed.
        // The skip conditions below must match writeTo exactly, or the reported size will differ
        // from the bytes written.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.timeMillis_ != 0L) {
                // For example, timeMillis_ = 1 costs 2 bytes: one tag byte (8) plus one varint
                // byte.
                size += CodedOutputStream.computeInt64Size(1, this.timeMillis_);
            }

            if (!this.label_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.getLabel());
            }

            if (this.connectType_ != 0) {
                // A negative int32 is sign-extended to a 10-byte varint, so -1 costs 11 bytes
                // here.
                size += CodedOutputStream.computeInt32Size(3, this.connectType_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Same order and same default tests as getSerializedSize(), so fields go out as 1, 2, 3 and
        // defaults are left out.
        if (this.timeMillis_ != 0L) {
            output.writeInt64(1, this.timeMillis_);
        }

        if (!this.label_.isEmpty()) {
            output.writeString(2, this.getLabel());
        }

        if (this.connectType_ != 0) {
            output.writeInt32(3, this.connectType_);
        }

    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConnectionInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing, because the long, the String and the int cannot be
                // changed in place.
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this. For each field the visitor gets a has-flag (non-zero or
            // non-empty) and the value from both sides, and the value it returns is kept.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ConnectionInfo other = (ConnectionInfo) arg1;
                this.timeMillis_ = visitor.visitLong(this.timeMillis_ != 0L, this.timeMillis_, other.timeMillis_ != 0L, other.timeMillis_);
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                this.connectType_ = visitor.visitInt(this.connectType_ != 0, this.connectType_, other.connectType_ != 0, other.connectType_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Reads tags until the input ends (tag 0) or a tag comes that skipField will not
                // skip. A field that repeats overwrites the earlier value.
                while (!done) {
                    try {
                        // Tag = (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 8 is field 1 shifted left by 3, with wire type 0 (varint).
                            if (tag == 8) {
                                this.timeMillis_ = input.readInt64();
                                continue;
                            }

                            // 18 is field 2 shifted left by 3, with wire type 2
                            // (length-delimited). Bytes that are not valid UTF-8 make the read
                            // throw.
                            if (tag == 18) {
                                this.label_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // 24 is field 3 with wire type 0.
                            if (tag == 24) {
                                this.connectType_ = input.readInt32();
                                continue;
                            }

                            // Unknown field numbers are read past and dropped, so input with extra
                            // fields still parses.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // A parse error leaves as a RuntimeException that carries this partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first wrapped as InvalidProtocolBufferException, so
                        // callers find one error type inside.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM has no return after its loop, so it falls through to here and
            // returns DEFAULT_INSTANCE. The parsed values stay in this.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ConnectionInfo.class) {
                        // The second check inside the lock stops two threads that both saw null
                        // from each building a parser.
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getConnectType() {
        return this.connectType_;
    }

    public String getLabel() {
        return this.label_;
    }

    public long getTimeMillis() {
        return this.timeMillis_;
    }

    static {
        DEFAULT_INSTANCE = new ConnectionInfo();
        // Freezes the shared default before any parser or Builder can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<
                    ConnectionInfo, Builder>
            implements MessageLiteOrBuilder {
        /**
         * The private constructor is called only from NEW_BUILDER, and each Builder starts from
         * DEFAULT_INSTANCE.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
