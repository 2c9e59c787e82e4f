/*
 * Carries four int32 values, a start time, an end time, the durationMillis value and a repeat
 * count, as a protobuf lite message, each left out of the encoding when zero. getSerializedSize
 * and writeTo encode them as fields 1 to 4 in the same order with the same zero checks, so the
 * memoized size matches the written bytes. dynamicMethod lets the runtime create instances, merge
 * one window into another field by field, parse from a stream and fetch the shared parser. The
 * all-zero default instance is frozen at class load.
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

public final class TimeWindow extends GeneratedMessageLite<TimeWindow, TimeWindow.Builder> implements MessageLiteOrBuilder {
    private static final TimeWindow DEFAULT_INSTANCE = new TimeWindow();
    /**
     * Zero doubles as unset for all four fields, so a real zero cannot be told apart from an
     * absent value.
     */
    private int repeatCount;
    private int endTime;
    private int startTime;
    private int durationMillis;
    private static volatile Parser<TimeWindow> PARSER;

    private TimeWindow() {
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public int getDurationMillis() {
        return this.durationMillis;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the cached total is reused on later calls.
        int memoized = this.memoizedSerializedSize;
        if(memoized != -1) {
            return memoized;
        } else {
            int total = 0;
            if(this.startTime != 0) {
                // startTime 150 encodes as a 1-byte tag plus a 2-byte varint, 3 bytes; values 1 to
                // 127 take 2 bytes and negative ones 11.
                total = 0 + CodedOutputStream.computeInt32Size(1, this.startTime);
            }

            if(this.endTime != 0) {
                total += CodedOutputStream.computeInt32Size(2, this.endTime);
            }

            if(this.durationMillis != 0) {
                total += CodedOutputStream.computeInt32Size(3, this.durationMillis);
            }

            if(this.repeatCount != 0) {
                total += CodedOutputStream.computeInt32Size(4, this.repeatCount);
            }

            this.memoizedSerializedSize = total;
            return total;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Written in the same order and with the same zero checks as getSerializedSize.
        if(this.startTime != 0) {
            output.writeInt32(1, this.startTime);
        }

        if(this.endTime != 0) {
            output.writeInt32(2, this.endTime);
        }

        if(this.durationMillis != 0) {
            output.writeInt32(3, this.durationMillis);
        }

        if(this.repeatCount != 0) {
            output.writeInt32(4, this.repeatCount);
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        TimeWindow other;
        boolean hasValue;
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimeWindow();
            // Any non-null result counts as initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new TimeWindow.Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                other = (TimeWindow)arg1;
                // Each field counts as set when non-zero; hasValue and otherHasValue are reused
                // for the four fields in turn.
                hasValue = this.startTime != 0;
                boolean otherHasValue;
                if(other.startTime != 0) {
                    otherHasValue = true;
                } else {
                    otherHasValue = false;
                }

                // With the merge visitor, a non-zero value from other replaces this one, and a
                // zero in other leaves this one as it is.
                this.startTime = visitor.visitInt(hasValue, this.startTime, otherHasValue, other.startTime);
                hasValue = this.endTime != 0;
                if(other.endTime != 0) {
                    otherHasValue = true;
                } else {
                    otherHasValue = false;
                }

                this.endTime = visitor.visitInt(hasValue, this.endTime, otherHasValue, other.endTime);
                hasValue = this.durationMillis != 0;
                if(other.durationMillis != 0) {
                    otherHasValue = true;
                } else {
                    otherHasValue = false;
                }

                this.durationMillis = visitor.visitInt(hasValue, this.durationMillis, otherHasValue, other.durationMillis);
                hasValue = this.repeatCount != 0;
                if(other.repeatCount != 0) {
                    otherHasValue = true;
                } else {
                    otherHasValue = false;
                }

                this.repeatCount = visitor.visitInt(hasValue, this.repeatCount, otherHasValue, other.repeatCount);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;

                while(!done) {
                    try {
                        // Tags 8, 16, 24 and 32 are fields 1 to 4 with wire type 0 (varint), e.g.
                        // 24 = 3<<3|0.
                        int tag = input.readTag();
                        // Tag 0 marks the end of the input
                        if(tag != 0) {
                            if(tag == 8) {
                                // A field seen twice in the input keeps its last value.
                                this.startTime = input.readInt32();
                                continue;
                            }

                            if(tag == 16) {
                                this.endTime = input.readInt32();
                                continue;
                            }

                            if(tag == 24) {
                                this.durationMillis = input.readInt32();
                                continue;
                            }

                            if(tag == 32) {
                                this.repeatCount = input.readInt32();
                                continue;
                            }

                            // Unknown fields are skipped; a false result from skipField falls
                            // through and ends the loop.
                            if(input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The RuntimeException carries this partly filled message, so values read
                        // before the error stay available.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }

                // Parsed values are stored in this; the method then returns DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking with the volatile field creates the parser once even
                // under concurrent calls.
                if(PARSER == null) {
                    synchronized(TimeWindow.class) {
                        if(PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    public static TimeWindow getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared parser created through GET_PARSER.
     */
    public static Parser<TimeWindow> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the all-zero default instance at class load so it can be shared.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Builder starts from DEFAULT_INSTANCE and copies it before its first change, keeping the
     * default untouched.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TimeWindow, TimeWindow.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(TimeWindow.DEFAULT_INSTANCE);
        }
    }
}
