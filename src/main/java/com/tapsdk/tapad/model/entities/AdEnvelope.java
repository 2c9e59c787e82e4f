/*
 * Holds one protobuf-lite message with an int64 time (field 1), a nested AppInfo2 device (field 2)
 * and a nested EventTimestamp location (field 3). Callers set values through AdEnvelopeBuilder,
 * whose setters work on a copy-on-write instance taken from the shared, frozen DEFAULT_INSTANCE.
 * getSerializedSize() and writeTo() use the same presence tests: time must be non-zero and the
 * message fields non-null. dynamicMethod() answers the base class's requests for new instances,
 * merging, stream parsing and the lazily made parser.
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

public final class AdEnvelope extends GeneratedMessageLite<AdEnvelope, AdEnvelope.AdEnvelopeBuilder> implements MessageLiteOrBuilder {
    /**
     * Made on the first GET_PARSER request and volatile, so the double-checked lock in
     * dynamicMethod() hands other threads a fully built parser.
     */
    private static volatile Parser<AdEnvelope> PARSER;
    private static final AdEnvelope DEFAULT_INSTANCE = new AdEnvelope();
    private AppInfo2 device_;
    private EventTimestamp location_;
    private long time_;

    static {
        // The shared default must be frozen because getDefaultInstance(), newBuilder(), parser()
        // and the builder all start from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private AdEnvelope() {
    }

    /**
     * value.getClass() throws NullPointerException on null, so setDevice never stores null, and
     * only an unset device is skipped in getSerializedSize() and writeTo().
     */
    private void setDevice(AppInfo2 value) {
        value.getClass();
        this.device_ = value;
    }

    private void setLocation(EventTimestamp value) {
        // Same null rule as setDevice: getClass() throws NullPointerException, so location_ is
        // null only while it has not been set.
        value.getClass();
        this.location_ = value;
    }

    public static AdEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdEnvelopeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<AdEnvelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setTime(long value) {
        this.time_ = value;
    }

    public EventTimestamp getLocation() {
        EventTimestamp eventTimestamp = this.location_;
        // An unset location reads as EventTimestamp.getDefaultInstance(), so through this getter
        // an unset location looks the same as a set empty one; only location_ shows whether it is
        // present.
        return eventTimestamp == null ? EventTimestamp.getDefaultInstance() : eventTimestamp;
    }

    public long getTime() {
        return this.time_;
    }

    /**
     * Never returns null, because an unset device yields AppInfo2.getDefaultInstance(). For that
     * reason, getSerializedSize() and writeTo() test device_ directly rather than this getter.
     */
    public AppInfo2 getDevice() {
        AppInfo2 currentDevice = this.device_;
        return currentDevice == null ? AppInfo2.getDefaultInstance() : currentDevice;
    }

    @Override
    public int getSerializedSize() {
        // The first size is stored in memoizedSerializedSize, where -1 means not yet counted. It
        // must count the same fields under the same tests as writeTo().
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        long time = this.time_;
        if (time != 0) {
            // Example: a time of 300 needs a one-byte tag plus a two-byte varint, 3 bytes in all;
            // a negative time takes a ten-byte varint, 11 bytes. A time of 0 is left out, and it
            // still reads back as 0.
            result = 0 + CodedOutputStream.computeInt64Size(1, time);
        }
        if (this.device_ != null) {
            result += CodedOutputStream.computeMessageSize(2, getDevice());
        }
        if (this.location_ != null) {
            result += CodedOutputStream.computeMessageSize(3, getLocation());
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order 1, 2, 3, each under the same test used for its size
        // above.
        long time = this.time_;
        if (time != 0) {
            output.writeInt64(1, time);
        }
        if (this.device_ != null) {
            output.writeMessage(2, getDevice());
        }
        if (this.location_ != null) {
            output.writeMessage(3, getLocation());
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdEnvelope();
            case IS_INITIALIZED:
                // Returns a non-null value unconditionally, with no per-field check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AdEnvelopeBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                AdEnvelope other = (AdEnvelope) arg1;
                long time = this.time_;
                // Each flag is true only for a non-zero time, the same test as writeTo(). The
                // message fields are passed as they are, with null meaning unset.
                this.time_ = visitor.visitLong(time != 0, time, other.time_ != 0, other.time_);
                this.device_ = visitor.visitMessage(this.device_, other.device_);
                this.location_ = visitor.visitMessage(this.location_, other.location_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // Each tag packs field number and wire type as (field << 3) | type. Tag 8
                        // is field 1 as a varint; 18 and 26 are fields 2 and 3 as length-delimited
                        // data.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.time_ = input.readInt64();
                        } else if (tag == 18) {
                            // Merge into an already present device message.
                            AppInfo2 currentDevice = this.device_;
                            com.tapadn.protobuf.GeneratedMessageLite.Builder builder = null;
                            if (currentDevice != null) {
                                builder = currentDevice.toBuilder();
                            }
                            AppInfo2 parsedMessage = input.readMessage(AppInfo2.parser(), extensionRegistry);
                            this.device_ = parsedMessage;
                            if (builder != null) {
                                builder.mergeFrom(parsedMessage);
                                // A repeated field 2 in the stream is combined with the earlier
                                // value rather than replacing it, and buildPartial() returns the
                                // result without an initialization check.
                                this.device_ = (AppInfo2) builder.buildPartial();
                            }
                        } else if (tag == 26) {
                            // Location is handled the same way: a second field 3 is merged into
                            // the one already read.
                            EventTimestamp eventTimestamp = this.location_;
                            GeneratedMessageLite.Builder builder = null;
                            if (eventTimestamp != null) {
                                builder = eventTimestamp.toBuilder();
                            }
                            EventTimestamp parsedLocation = input.readMessage(EventTimestamp.parser(), extensionRegistry);
                            this.location_ = parsedLocation;
                            if (builder != null) {
                                builder.mergeFrom(parsedLocation);
                                this.location_ = (EventTimestamp) builder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Either failure leaves as a RuntimeException that carries this partly
                        // filled message, so the caller can see which fields were read before the
                        // error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed values live in this instance; the returned default is only a non-null
                // result.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AdEnvelope.class) {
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

    /**
     * Each setter calls copyOnWrite() before changing instance. The change then lands on the
     * builder's own copy rather than on DEFAULT_INSTANCE or on a message already built.
     */
    public static final class AdEnvelopeBuilder extends GeneratedMessageLite.Builder<AdEnvelope, AdEnvelopeBuilder> implements MessageLiteOrBuilder {
        private AdEnvelopeBuilder() {
            super(AdEnvelope.DEFAULT_INSTANCE);
        }

        public AdEnvelopeBuilder setTime(long value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        public AdEnvelopeBuilder setDevice(AppInfo2 value) {
            copyOnWrite();
            instance.setDevice(value);
            return this;
        }

        public AdEnvelopeBuilder setLocation(EventTimestamp value) {
            copyOnWrite();
            instance.setLocation(value);
            return this;
        }
    }
}
