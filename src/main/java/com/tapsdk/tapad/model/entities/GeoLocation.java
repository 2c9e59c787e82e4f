/*
 * Holds a latitude and longitude pair as a protobuf lite message, with two doubles in fields 1 and
 * 2 sent as fixed 8-byte values. The message's own setters are private, so values are set only
 * through Builder setters, which call copyOnWrite() first. A coordinate of 0.0 is treated as
 * unset: it is neither sized nor written and parses back as 0.0. getSerializedSize() caches its
 * count, and writeTo() applies the same zero test so the bytes match.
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

public final class GeoLocation extends GeneratedMessageLite<GeoLocation, GeoLocation.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared frozen default that newBuilder(), the parser and GET_DEFAULT_INSTANCE start from.
     */
    private static final GeoLocation DEFAULT_INSTANCE = new GeoLocation();
    private static volatile Parser<GeoLocation> parser;
    private double latitude;
    private double longitude;

    private GeoLocation() {
    }

    public static GeoLocation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // NEW_BUILDER in dynamicMethod creates this class's Builder, which is why the cast holds.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<GeoLocation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Private, and reached only from Builder.setLatitude after copyOnWrite().
     */
    private void setLatitude(double d) {
        this.latitude = d;
    }

    private void setLongitude(double d) {
        this.longitude = d;
    }

    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        double d = this.latitude;
        // Each non-zero coordinate adds a key byte plus 8 bytes, so both set gives 18. -0.0 != 0.0
        // is false, so -0.0 is skipped, while NaN is counted.
        if (d != 0.0d) {
            size = 0 + CodedOutputStream.computeDoubleSize(1, d);
        }
        double d2 = this.longitude;
        if (d2 != 0.0d) {
            size += CodedOutputStream.computeDoubleSize(2, d2);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same zero rule as getSerializedSize(), so the written bytes match the cached
        // size.
        double d = this.latitude;
        if (d != 0.0d) {
            // Writes key byte 9 followed by the 8 little-endian bytes of the double.
            output.writeDouble(1, d);
        }
        double d2 = this.longitude;
        if (d2 != 0.0d) {
            output.writeDouble(2, d2);
        }
    }

    // Dispatches the message lifecycle operations requested by the protobuf runtime.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GeoLocation();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There are no list fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                GeoLocation other = (GeoLocation) arg1;
                double d = this.latitude;
                boolean hasLatitude = d != 0.0d;
                double d2 = other.latitude;
                // Non-zero is passed as presence, so a 0.0 or -0.0 coordinate counts as unset to
                // the visitor.
                this.latitude = visitor.visitDouble(hasLatitude, d, d2 != 0.0d, d2);
                double d3 = this.longitude;
                boolean hasLongitude = d3 != 0.0d;
                double d4 = other.longitude;
                this.longitude = visitor.visitDouble(hasLongitude, d3, d4 != 0.0d, d4);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        int x = input.readTag();
                        if (x != 0) {
                            // 9 is field 1 and 17 is field 2, each with wire type 1 (64-bit). A
                            // coordinate sent under any other wire type falls through to
                            // skipField().
                            if (x == 9) {
                                this.latitude = input.readDouble();
                                continue;
                            }
                            if (x == 17) {
                                this.longitude = input.readDouble();
                                continue;
                            }
                            if (input.skipField(x)) {
                                continue;
                            }
                        }
                        // Reached on the end tag 0 or when skipField(x) returns false for an
                        // unknown tag.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled location is attached before the exception is rethrown
                        // wrapped.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile field, so one parser is built and shared.
                if (parser == null) {
                    synchronized (GeoLocation.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GeoLocation, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(GeoLocation.DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite() runs before every write to this.instance, and a new setter should keep that
         * order.
         */
        public Builder setLatitude(double d) {
            copyOnWrite();
            instance.setLatitude(d);
            return this;
        }

        /**
         * A value of 0.0 or -0.0 set here is later left out of the size and the output, so it
         * reads back as 0.0.
         */
        public Builder setLongitude(double d) {
            copyOnWrite();
            instance.setLongitude(d);
            return this;
        }
    }

    static {
        // Marks the shared default immutable. Its MAKE_IMMUTABLE case does no work because there
        // are no lists.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
