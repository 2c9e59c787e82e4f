/*
 * Holds a protobuf-lite message with a string name (field 1), a long in timeMillis_ (field 2) and
 * an ApkDownloadType number (field 3), and turns it into and back from wire bytes.
 * getSerializedSize and writeTo walk the fields in number order and leave out empty or default
 * values. dynamicMethod answers the base class's requests for instances, builders, merges, stream
 * parsing, the default instance and the parser. The immutable DEFAULT_INSTANCE from the static
 * block is shared by parser() and every Builder.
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

public final class DownloadInfo extends GeneratedMessageLite<DownloadInfo, DownloadInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, returned by GET_DEFAULT_INSTANCE and used as the base of each Builder
     * and of the parser.
     */
    private static final DownloadInfo DEFAULT_INSTANCE;
    /**
     * Built on first use in GET_PARSER. volatile lets the double-checked lock there publish it
     * safely across threads.
     */
    private static volatile Parser<DownloadInfo> PARSER;
    /**
     * Empty rather than null at the start, so every isEmpty() test works on a fresh message.
     */
    private String name_ = "";
    private long timeMillis_;
    /**
     * Kept as the raw wire number, so a number with no matching constant is still stored and
     * written back.
     */
    private int apkDownloadType_;

    private DownloadInfo() {
    }

    /**
     * Goes through getParserForType and so through the GET_PARSER branch below.
     */
    public static Parser<DownloadInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns timeMillis_, the int64 of field 2. No other getter exposes it.
     */
    public long getTotalBytes() {
        return this.timeMillis_;
    }

    public String getName() {
        return this.name_;
    }

    public ApkDownloadType getApkDownloadType() {
        // forNumber gives null for a number with no constant, and that case is turned into
        // UNRECOGNIZED, so this never returns null.
        ApkDownloadType result = ApkDownloadType.forNumber(this.apkDownloadType_);
        return result == null ? ApkDownloadType.UNRECOGNIZED : result;
    }

    @Override
    public int getSerializedSize() {
        // The cached size in memoizedSerializedSize is reused unless it is -1. The tests below must
        // stay identical to those in writeTo, or the size and the written bytes disagree.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.name_.isEmpty()) {
                // For example, name_ = "app" costs 5 bytes: tag 10, a length byte of 3, and three
                // character bytes.
                size += CodedOutputStream.computeStringSize(1, this.getName());
            }

            if (this.timeMillis_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, this.timeMillis_);
            }

            // Field 3 is left out when it equals the number of ApkDownloadType_default, not when
            // it equals a literal 0.
            if (this.apkDownloadType_ != ApkDownloadType.ApkDownloadType_default.getNumber()) {
                // Enum values are sized like int32, so a negative number takes 10 value bytes.
                size += CodedOutputStream.computeEnumSize(3, this.apkDownloadType_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in number order 1, 2, 3, each skipped under the same condition as in
        // getSerializedSize().
        if (!this.name_.isEmpty()) {
            output.writeString(1, this.getName());
        }

        if (this.timeMillis_ != 0L) {
            output.writeInt64(2, this.timeMillis_);
        }

        // This must use the same test as getSerializedSize, or the written bytes and the reported
        // size differ.
        if (this.apkDownloadType_ != ApkDownloadType.ApkDownloadType_default.getNumber()) {
            output.writeEnum(3, this.apkDownloadType_);
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new DownloadInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // No nested messages or lists, so making the message immutable needs no extra work.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this. For each field the visitor sees both has-flags (non-empty or
            // non-zero) and both values, and its result replaces this field.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                DownloadInfo other = (DownloadInfo)arg1;
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.timeMillis_ = visitor.visitLong(this.timeMillis_ != 0L, this.timeMillis_, other.timeMillis_ != 0L, other.timeMillis_);
                this.apkDownloadType_ = visitor.visitInt(this.apkDownloadType_ != 0, this.apkDownloadType_, other.apkDownloadType_ != 0, other.apkDownloadType_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                boolean done = false;

                // Loops until the end of input (tag 0) or a tag that skipField refuses. A repeated
                // field keeps its last value.
                while(!done) {
                    try {
                        // Tag = (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 10 is field 1 shifted left by 3, with wire type 2
                            // (length-delimited). Invalid UTF-8 makes the read throw.
                            if (tag == 10) {
                                this.name_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // 16 is field 2 with wire type 0 (varint).
                            if (tag == 16) {
                                this.timeMillis_ = input.readInt64();
                                continue;
                            }

                            // 24 is field 3 with wire type 0.
                            if (tag == 24) {
                                // The number is stored as read, even if no constant matches.
                                // getApkDownloadType then reports UNRECOGNIZED.
                                this.apkDownloadType_ = input.readEnum();
                                continue;
                            }

                            // Other field numbers are skipped and their data dropped, so input
                            // with extra fields still parses.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException wrapping the exception, which
                        // keeps this partly parsed message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are turned into InvalidProtocolBufferException first,
                        // so callers find one error type inside.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM falls through to here after its loop and returns DEFAULT_INSTANCE,
            // while the parsed data stays in this.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (DownloadInfo.class) {
                        // Checked again under the lock, so only one parser is built even when two
                        // threads race past the first check.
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

    static {
        DEFAULT_INSTANCE = new DownloadInfo();
        // Freezes the shared default before the parser or any Builder can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DownloadInfo, Builder> implements MessageLiteOrBuilder {
        /**
         * Private and reached only through NEW_BUILDER. Each Builder starts from DEFAULT_INSTANCE.
         */
        private Builder() {
            super(DownloadInfo.DEFAULT_INSTANCE);
        }
    }
}
