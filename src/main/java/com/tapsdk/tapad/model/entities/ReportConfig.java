/*
 * Holds delivery settings as a protocol-buffer lite message: six int32 fields numbered 1 to 6 and
 * a repeated enum list, field 7, stored as raw ints in statusCodes. Integer fields at 0 and an
 * empty list are not written, so they read back as 0 and empty. writeTo() first calls
 * getSerializedSize() and then writes the same fields under the same tests, and the computed size
 * is memoized. dynamicMethod() handles creation, merging, stream parsing and parser access. The
 * frozen DEFAULT_INSTANCE backs builders and the parser.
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

public final class ReportConfig extends GeneratedMessageLite<ReportConfig, ReportConfig.Builder>
        implements MessageLiteOrBuilder {
    private ReportConfig() {
    }

    /**
     * Bit set that the VISIT case combines by OR with the other message's bits under the merge
     * visitor.
     */
    private int presenceBits;

    private int eventType_;

    public int getEventType() {
        return eventType_;
    }

    private int retryCount_;

    public int getRetryCount() {
        return retryCount_;
    }

    /**
     * Field 3, although its getter is declared further down, after getStatuses().
     */
    private int batchSize_;

    private int timeoutMs_;

    public int getTimeoutMs() {
        return timeoutMs_;
    }

    private int maxSize_;

    public int getMaxSize() {
        return maxSize_;
    }

    private int priority_;

    public int getPriority() {
        return priority_;
    }

    /**
     * Raw enum numbers in arrival order. They are kept as ints, so a value with no matching
     * constant survives a read and a write unchanged.
     */
    private Internal.IntList statusCodes = emptyIntList();
    /**
     * Shared stateless converter: a number with no matching constant becomes UNRECOGNIZED rather
     * than null.
     */
    private static final Internal.ListAdapter.Converter<Integer, AdDisplayMetric> statusConverter =
            new Internal.ListAdapter.Converter<Integer, AdDisplayMetric>() {
                @Override
                public AdDisplayMetric convert(Integer from) {
                    AdDisplayMetric result = AdDisplayMetric.forNumber(from);
                    return result == null ? AdDisplayMetric.UNRECOGNIZED : result;
                }
            };

    /**
     * Each call wraps statusCodes in a new adapter view that converts each element as it is read.
     */
    public List<AdDisplayMetric> getStatuses() {
        return new Internal.ListAdapter<Integer, AdDisplayMetric>(
                statusCodes, statusConverter);
    }

    public int getBatchSize() {
        return batchSize_;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fills the stored size in memoizedSerializedSize before any field is written.
        getSerializedSize();
        if (eventType_ != 0) {
            // int32 uses varint encoding, and a negative value costs ten bytes because it is
            // sign-extended to 64 bits.
            output.writeInt32(1, eventType_);
        }
        if (retryCount_ != 0) {
            output.writeInt32(2, retryCount_);
        }
        if (batchSize_ != 0) {
            output.writeInt32(3, batchSize_);
        }
        if (timeoutMs_ != 0) {
            output.writeInt32(4, timeoutMs_);
        }
        if (maxSize_ != 0) {
            output.writeInt32(5, maxSize_);
        }
        if (priority_ != 0) {
            output.writeInt32(6, priority_);
        }
        // Each status is its own field 7 entry: three statuses write three tag bytes and three
        // values, and an empty list writes nothing.
        for (int i = 0; i < statusCodes.size(); i++) {
            output.writeEnum(7, statusCodes.getInt(i));
        }

    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (eventType_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, eventType_);
        }
        if (retryCount_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, retryCount_);
        }
        if (batchSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, batchSize_);
        }
        if (timeoutMs_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, timeoutMs_);
        }
        if (maxSize_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, maxSize_);
        }
        if (priority_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, priority_);
        }
        {
            // dataSize sums only the varint values, and a negative enum number counts as ten
            // bytes.
            int dataSize = 0;
            for (int i = 0; i < statusCodes.size(); i++) {
                dataSize += CodedOutputStream.computeEnumSizeNoTag(statusCodes.getInt(i));
            }
            size += dataSize;
            // Adds one tag byte per element, because tag 56 (7×8+0) is below 128 and fits in a
            // single varint byte. For example, three statuses add 3 bytes on top of their values.
            // This must match the unpacked form that writeTo() writes.
            size += 1 * statusCodes.size();
        }

        memoizedSerializedSize = size;
        return size;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ReportConfig, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    // Lite-runtime dispatch: instance creation, merging, stream parsing and parser access.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReportConfig();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so DEFAULT_INSTANCE and built messages cannot be appended to.
                statusCodes.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ReportConfig other = (ReportConfig) arg1;
                // A 0 counts as absent. Merging a message whose retryCount_ is 0 therefore leaves
                // this retryCount_ unchanged.
                eventType_ = visitor.visitInt(eventType_ != 0, eventType_,
                        other.eventType_ != 0, other.eventType_);
                retryCount_ = visitor.visitInt(retryCount_ != 0, retryCount_,
                        other.retryCount_ != 0, other.retryCount_);
                batchSize_ = visitor.visitInt(batchSize_ != 0, batchSize_,
                        other.batchSize_ != 0, other.batchSize_);
                timeoutMs_ = visitor.visitInt(timeoutMs_ != 0, timeoutMs_,
                        other.timeoutMs_ != 0, other.timeoutMs_);
                maxSize_ = visitor.visitInt(maxSize_ != 0, maxSize_,
                        other.maxSize_ != 0, other.maxSize_);
                priority_ = visitor.visitInt(priority_ != 0, priority_,
                        other.priority_ != 0, other.priority_);
                // Under the merge visitor, other's statuses are appended after this message's
                // statuses.
                statusCodes = visitor.visitIntList(statusCodes, other.statusCodes);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    presenceBits |= other.presenceBits;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Case labels are tags: 8 = 1×8+0 through 48 = 6×8+0, all varint int32
                            // fields.
                            case 8: {
                                eventType_ = input.readInt32();

                                break;
                            }
                            case 16: {
                                retryCount_ = input.readInt32();

                                break;
                            }
                            case 24: {
                                batchSize_ = input.readInt32();

                                break;
                            }
                            case 32: {
                                timeoutMs_ = input.readInt32();

                                break;
                            }
                            case 40: {
                                maxSize_ = input.readInt32();

                                break;
                            }
                            case 48: {
                                priority_ = input.readInt32();

                                break;
                            }
                            case 56: {
                                // 56 = 7×8+0 carries a single unpacked status, which is appended
                                // after any already read.
                                if (!statusCodes.isModifiable()) {
                                    statusCodes =
                                            mutableCopy(statusCodes);
                                }
                                statusCodes.addInt(input.readEnum());
                                break;
                            }
                            case 58: {
                                // packed encoding of the status list
                                if (!statusCodes.isModifiable()) {
                                    statusCodes =
                                            mutableCopy(statusCodes);
                                }
                                // The length prefix bounds the loop. For example, a length of 3
                                // holding values 1, 2 and 3 adds three statuses, and popLimit then
                                // restores the outer limit.
                                int limit = input.pushLimit(input.readRawVarint32());
                                while (input.getBytesUntilLimit() > 0) {
                                    statusCodes.addInt(input.readEnum());
                                }
                                input.popLimit(limit);

                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, which is wrapped
                        // in an unchecked one because dynamicMethod() declares no checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case once its loop ends, so parsing returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER lets at most one parser be created
                // and publishes it fully built.
                if (PARSER == null) {
                    synchronized (ReportConfig.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }


    private static final ReportConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ReportConfig();
        // Freezing the default instance makes its shared empty status list reject additions.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ReportConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ReportConfig> PARSER;

    public static Parser<ReportConfig> parser() {
        // Goes through GET_PARSER in dynamicMethod(), so the parser is created on the first call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
