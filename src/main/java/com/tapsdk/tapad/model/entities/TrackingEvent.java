/*
 * Holds a protobuf-lite tracking record with an int64 timestamp, start time and end time (fields
 * 1, 4 and 6), a UTF-8 name (field 2), repeated string tags (field 3) and repeated enum codes
 * (field 5). The builder sets only name and timestamp, so tags and codes arrive by parsing or
 * merging. During parsing, each tag or code is appended to a list, which is first copied out of
 * its shared empty form. getSerializedSize() computes and caches the byte count that writeTo()
 * then produces with matching presence tests, and dynamicMethod() handles creation, freezing,
 * merging, stream parsing and the shared parser.
 */
package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.Internal;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final class TrackingEvent extends GeneratedMessageLite<TrackingEvent, TrackingEvent.TrackingEventBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<TrackingEvent> PARSER;
    private static final TrackingEvent DEFAULT_INSTANCE = new TrackingEvent();
    /**
     * Maps a stored int to BidType with BidType.forNumber() and substitutes BidType.UNRECOGNIZED
     * for numbers it does not know, instead of returning null.
     */
    private static final Internal.ListAdapter.Converter<Integer, BidType> typeConverter = new Internal.ListAdapter.Converter<Integer, BidType>() {
        @Override
        public BidType convert(Integer from) {
            BidType result = BidType.forNumber(from.intValue());
            return result == null ? BidType.UNRECOGNIZED : result;
        }
    };
    private long endTime_;
    private long startTime_;
    private long timestamp_;
    private Internal.IntList codes_;
    private int bitField;
    private String name_;
    private Internal.ProtobufList<String> tags_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * An empty name and shared empty lists keep the isEmpty() and size() calls free of null
     * checks; the parser tests isModifiable() and copies a list before its first add.
     */
    private TrackingEvent() {
        this.name_ = "";
        this.tags_ = emptyProtobufList();
        this.codes_ = emptyIntList();
    }

    public static TrackingEventBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<TrackingEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setName(String value) {
        // getClass() throws NullPointerException on null, so name_ stays non-null for the
        // isEmpty() tests.
        value.getClass();
        this.name_ = value;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    public String getName() {
        return this.name_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public List<String> getTagsList() {
        // Returns the stored list itself rather than a copy.
        return this.tags_;
    }

    @Override
    public int getSerializedSize() {
        // The first result is stored in memoizedSerializedSize and returned on later calls, and -1
        // means not yet counted. The fields and tests here must match writeTo() exactly, or the
        // stored size disagrees with the bytes writeTo() writes.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            // Example: a timestamp of 300 costs a one-byte tag plus two varint bytes, 3 bytes in
            // all; a negative value takes a ten-byte varint, 11 bytes.
            result = 0 + CodedOutputStream.computeInt64Size(1, timestamp);
        }
        if (!this.name_.isEmpty()) {
            result += CodedOutputStream.computeStringSize(2, getName());
        }
        int dataSize = 0;
        for (int i = 0; i < this.tags_.size(); i++) {
            // Each tag costs its length prefix plus its UTF-8 bytes; the tag byte is added on the
            // next line.
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.tags_.get(i));
        }
        // Tag 26 fits in one byte, hence one extra byte per element. Example: tags "a" and "bc"
        // give dataSize (1+1)+(1+2) = 5 plus 2 tag bytes, 7 in all; an empty string tag still
        // costs 2.
        int resultWithTags = result + dataSize + (getTagsList().size() * 1);
        long startTime = this.startTime_;
        if (startTime != 0) {
            resultWithTags += CodedOutputStream.computeInt64Size(4, startTime);
        }
        int codesDataSize = 0;
        for (int i = 0; i < this.codes_.size(); i++) {
            // Each code is sized as a varint, so codes 1 and 2 take one byte each and, with their
            // tag bytes, add 4.
            codesDataSize += CodedOutputStream.computeEnumSizeNoTag(this.codes_.getInt(i));
        }
        // Codes follow the same one-byte-per-element rule, since their tag 40 also fits in one
        // byte. This matches writeTo(), which writes each code under its own tag rather than as one
        // packed run.
        int resultWithCodes = resultWithTags + codesDataSize + (this.codes_.size() * 1);
        long endTime = this.endTime_;
        if (endTime != 0) {
            resultWithCodes += CodedOutputStream.computeInt64Size(6, endTime);
        }
        this.memoizedSerializedSize = resultWithCodes;
        return resultWithCodes;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Calling getSerializedSize() first leaves memoizedSerializedSize filled before any bytes
        // are written.
        getSerializedSize();
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            output.writeInt64(1, timestamp);
        }
        if (!this.name_.isEmpty()) {
            output.writeString(2, getName());
        }
        for (int i = 0; i < this.tags_.size(); i++) {
            // Every tag is written, empty strings included, unlike name_, whose empty value is
            // skipped.
            output.writeString(3, this.tags_.get(i));
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            output.writeInt64(4, startTime);
        }
        for (int i = 0; i < this.codes_.size(); i++) {
            // Codes are written unpacked, one tag 40 per code, though the parser also accepts the
            // packed form under tag 42.
            output.writeEnum(5, this.codes_.getInt(i));
        }
        long endTime = this.endTime_;
        if (endTime != 0) {
            output.writeInt64(6, endTime);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TrackingEvent();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Both repeated lists get makeImmutable() here, so a new repeated field would need
                // the same call.
                this.tags_.makeImmutable();
                this.codes_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new TrackingEventBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                TrackingEvent other = (TrackingEvent) arg1;
                long timestamp = this.timestamp_;
                // Each field is passed with flags that are true only for a non-zero or non-empty
                // value, the same presence test that getSerializedSize() and writeTo() use.
                this.timestamp_ = visitor.visitLong(timestamp != 0, timestamp, other.timestamp_ != 0, other.timestamp_);
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                // Repeated lists are handed to the visitor whole, without presence flags.
                this.tags_ = visitor.visitList(this.tags_, other.tags_);
                long startTime = this.startTime_;
                this.startTime_ = visitor.visitLong(startTime != 0, startTime, other.startTime_ != 0, other.startTime_);
                this.codes_ = visitor.visitIntList(this.codes_, other.codes_);
                long endTime = this.endTime_;
                this.endTime_ = visitor.visitLong(endTime != 0, endTime, other.endTime_ != 0, other.endTime_);
                // Only a merge visit ORs in the other message's bitField; other visitors leave it
                // unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (true) {
                    try {
                        int tag = input.readTag();
                        // The loop ends on tag 0, or when input.skipField(tag) returns false.
                        if (tag == 0) {
                            return DEFAULT_INSTANCE;
                        }
                        // Tags follow (field << 3) | wire type. Tags 8, 32 and 48 are fields 1, 4
                        // and 6 as varints; 18 and 26 are fields 2 and 3 as length-delimited
                        // strings.
                        if (tag == 8) {
                            this.timestamp_ = input.readInt64();
                        } else if (tag == 18) {
                            this.name_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            String s = input.readStringRequireUtf8();
                            // The list may still be the shared empty one from the constructor, so
                            // it is copied before the first add; later adds reuse the copy.
                            if (!this.tags_.isModifiable()) {
                                this.tags_ = mutableCopy(this.tags_);
                            }
                            // Each occurrence appends, so duplicates are kept in stream order.
                            this.tags_.add(s);
                        } else if (tag == 32) {
                            this.startTime_ = input.readInt64();
                        } else if (tag != 40) {
                            if (tag == 42) {
                                // Packed encoding of the repeated codes.
                                if (!this.codes_.isModifiable()) {
                                    this.codes_ = mutableCopy(this.codes_);
                                }
                                // readRawVarint32() gives the run's byte length, and pushLimit()
                                // caps reading there, returning the earlier limit that popLimit()
                                // restores. Example: the bytes 42, 2, 1, 3 append codes 1 and 3.
                                int length = input.pushLimit(input.readRawVarint32());
                                while (input.getBytesUntilLimit() > 0) {
                                    // readEnum() returns the raw number, which is stored without a
                                    // range check.
                                    this.codes_.addInt(input.readEnum());
                                }
                                input.popLimit(length);
                            } else if (tag == 48) {
                                this.endTime_ = input.readInt64();
                            } else if (!input.skipField(tag)) {
                                // Fields with other numbers are skipped and their data dropped.
                                return DEFAULT_INSTANCE;
                            }
                        } else {
                            if (!this.codes_.isModifiable()) {
                                this.codes_ = mutableCopy(this.codes_);
                            }
                            // Unpacked codes are appended one at a time. Packed and unpacked runs
                            // may be mixed in one stream, and both add to the same list.
                            this.codes_.addInt(input.readEnum());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failures surface as a RuntimeException wrapping a
                        // InvalidProtocolBufferException, so this path throws no checked exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking over the volatile PARSER, so concurrent first callers
                // share a single parser.
                if (PARSER == null) {
                    synchronized (TrackingEvent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class TrackingEventBuilder extends GeneratedMessageLite.Builder<TrackingEvent, TrackingEventBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from DEFAULT_INSTANCE. Each setter calls copyOnWrite() first, so the change lands
         * on the builder's own copy rather than on the shared default or a message already built.
         */
        private TrackingEventBuilder() {
            super(TrackingEvent.DEFAULT_INSTANCE);
        }

        public TrackingEventBuilder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public TrackingEventBuilder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }
    }
}
