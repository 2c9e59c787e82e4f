/*
 * Holds an event's millisecond timestamp and a text string, and converts them to and from the
 * protobuf wire format. Callers build one with newBuilder() and the builder setters, which copy
 * the shared DEFAULT_INSTANCE before changing it. Messages are read back through parser().
 * writeTo() leaves out a zero timestamp and an empty text, and getSerializedSize() counts the same
 * fields and caches the total.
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

@SuppressWarnings("unused")
public final class EventTimestamp extends GeneratedMessageLite<EventTimestamp, EventTimestamp.EventTimestampBuilder>
        implements MessageLiteOrBuilder {

    /**
     * Shared empty message, frozen in the static block. Builders and the parser both start from
     * it.
     */
    private static final EventTimestamp DEFAULT_INSTANCE;
    /**
     * 0 doubles as "unset": writeTo() leaves field 1 out when the value is 0, and a parsed message
     * without field 1 also reads as 0.
     */
    private long timestampMillis_;
    /**
     * Starts as an empty string rather than null, which the isEmpty() tests in writeTo() and
     * getSerializedSize() rely on.
     */
    private String text_ = "";

    /**
     * Created lazily in the GET_PARSER case. It is volatile so that the check made outside the
     * lock sees a fully built parser.
     */
    private static volatile Parser<EventTimestamp> PARSER;

    private EventTimestamp() {
    }


    public static EventTimestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventTimestampBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<EventTimestamp> parser() {
        // Returns the parser created on demand by the GET_PARSER case of dynamicMethod().
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Any long is accepted. A negative value still costs 10 bytes as an int64 varint.
     */
    private void setTimestampMillis(long timestampMillis) {
        this.timestampMillis_ = timestampMillis;
    }

    /**
     * Null is rejected with NullPointerException. An empty string is accepted and leaves field 2
     * out of writeTo().
     */
    private void setText(String text) {
        if (text == null) {
            throw new NullPointerException();
        } else {
            this.text_ = text;
        }
    }


    public String getText() {
        return this.text_;
    }


    @Override
    public void writeTo(CodedOutputStream output) throws IOException {

        // Example: timestampMillis_ 1000 and text "hi" write tag 8 and the two-byte varint of
        // 1000, then tag 18, length 2 and the two characters, seven bytes in all.
        if (this.timestampMillis_ != 0L) {
            output.writeInt64(1, this.timestampMillis_);
        }

        if (!this.text_.isEmpty()) {
            output.writeString(2, getText());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size that has not been computed. Once cached, the total is returned without
        // rereading the fields.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            int size = 0;

            // This must use the same condition as writeTo(), or the cached total will disagree with
            // the fields that are passed to output.
            if (this.timestampMillis_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, this.timestampMillis_);
            }

            if (!this.text_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getText());
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    // Generated message operations: construction, merging and parsing.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // done stays false until the merge loop reads tag 0 or a tag that skipField() refuses to
        // skip.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventTimestamp();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EventTimestampBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EventTimestamp other = (EventTimestamp) arg1;

                // The has-value flags are the same nonzero and non-empty tests that writeTo()
                // uses, so an unset field here is one that would not be written.
                this.timestampMillis_ = visitor.visitLong(this.timestampMillis_ != 0L, this.timestampMillis_,
                        other.timestampMillis_ != 0L, other.timestampMillis_);

                this.text_ = visitor.visitString(!this.text_.isEmpty(), this.text_,
                        !other.text_.isEmpty(), other.text_);

                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                // Reads tags until the input ends. A field that appears twice keeps its later
                // value.
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 8 is field 1 as a varint (1 << 3 | 0), and 18 is field 2
                            // length-delimited (2 << 3 | 2).
                            if (tag == 8) {
                                this.timestampMillis_ = input.readInt64();
                                continue;
                            }

                            if (tag == 18) {
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which the catch below handles.
                                this.text_ = input.readStringRequireUtf8();
                                continue;
                            }

                            // Unknown fields are skipped and not kept. A false result ends the
                            // loop like tag 0.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                        continue;
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrown unchecked with this partly filled message attached. Fields read
                        // before the failure stay set.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            }
            // The merge case has no break, so once its loop ends, control falls into this case and
            // the call returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the inner test under the class lock stops two threads
                // from each creating a parser.
                if (PARSER == null) {
                    synchronized (EventTimestamp.class) {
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

    static {
        DEFAULT_INSTANCE = new EventTimestamp();
        // Freezing marks the default as shared, so builders copy it before any change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class EventTimestampBuilder
            extends GeneratedMessageLite.Builder<EventTimestamp, EventTimestamp.EventTimestampBuilder>
            implements MessageLiteOrBuilder {

        private EventTimestampBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public EventTimestampBuilder setTimestampMillis(long timestampMillis) {
            // copyOnWrite() gives the builder its own instance before the setter runs, leaving
            // DEFAULT_INSTANCE and earlier built messages untouched.
            copyOnWrite();
            instance.setTimestampMillis(timestampMillis);
            return this;
        }

        public EventTimestampBuilder setText(String text) {
            copyOnWrite();
            // A null text throws from setText() after copyOnWrite() has already run.
            instance.setText(text);
            return this;
        }
    }
}
