package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Field 1 is a long millisecond value and field 2 is a string. timestampMillis_ has no getter;
 * only the builder, parsing or VISIT set it.
 */
@SuppressWarnings("unused")
public final class EventTimestamp extends com.tapadn.protobuf.k<EventTimestamp, EventTimestamp.EventTimestampBuilder>
        implements com.tapadn.protobuf.s {

    private static final EventTimestamp DEFAULT_INSTANCE;
    private long timestampMillis_;
    private String text_ = "";

    private static volatile com.tapadn.protobuf.u<EventTimestamp> PARSER;

    private EventTimestamp() {
    }


    public static EventTimestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventTimestampBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.tapadn.protobuf.u<EventTimestamp> parser() {
        return DEFAULT_INSTANCE.d();
    }

    private void setTimestampMillis(long timestampMillis) {
        this.timestampMillis_ = timestampMillis;
    }

    /**
     * Null is rejected. An empty string is allowed and means field 2 is not written.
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
    public void b(com.tapadn.protobuf.g output) throws IOException {

        // A timestamp of exactly 0L is skipped and reads back as 0L, the same as an unset one.
        if (this.timestampMillis_ != 0L) {
            output.G(1, this.timestampMillis_);
        }

        if (!this.text_.isEmpty()) {
            output.J(2, getText());
        }
    }

    @Override
    public int a() {
        int i = this.c_3;
        if (i != -1) {
            return i;
        } else {
            int size = 0;

            // This must use the same condition as b(), or the cached total will disagree with the
            // fields that are passed to output.
            if (this.timestampMillis_ != 0L) {
                size += com.tapadn.protobuf.g.l(1, this.timestampMillis_);
            }

            if (!this.text_.isEmpty()) {
                size += com.tapadn.protobuf.g.q(2, getText());
            }

            this.c_3 = size;
            return size;
        }
    }

    // Generated message operations: construction, merging and parsing.
    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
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
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                EventTimestamp other = (EventTimestamp) arg1;

                // The long field goes through visitor.h rather than the int variant, with the same
                // non-zero flag.
                this.timestampMillis_ = visitor.h(this.timestampMillis_ != 0L, this.timestampMillis_,
                        other.timestampMillis_ != 0L, other.timestampMillis_);

                this.text_ = visitor.e(!this.text_.isEmpty(), this.text_,
                        !other.text_.isEmpty(), other.text_);

                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i registry = (com.tapadn.protobuf.i) arg1;
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.x();
                        // Tag 8 = 1 << 3 | 0 carries the long value. Tag 18 = 2 << 3 | 2 carries
                        // text. A repeated field keeps the last value read.
                        if (tag != 0) {
                            if (tag == 8) {
                                this.timestampMillis_ = input.n();
                                continue;
                            }

                            if (tag == 18) {
                                this.text_ = input.w();
                                continue;
                            }

                            // Other non-zero tags go to input.B. The loop stops when it returns
                            // false or the tag is 0.
                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        done = true;
                        continue;
                    } catch (com.tapadn.protobuf.n e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new com.tapadn.protobuf.n(e.getMessage())).h(this));
                    }
                }
            }
            // The stream case falls through to here without a break, so parsing also returns
            // DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // PARSER is volatile and created under the class lock, so exactly one parser is
                // created and all threads see it.
                if (PARSER == null) {
                    synchronized (EventTimestamp.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.k.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // DEFAULT_INSTANCE is set once during class initialization, before any static method here
        // can run.
        DEFAULT_INSTANCE = new EventTimestamp();
        DEFAULT_INSTANCE.v();
    }

    public static final class EventTimestampBuilder
            extends com.tapadn.protobuf.k.b<EventTimestamp, EventTimestamp.EventTimestampBuilder>
            implements com.tapadn.protobuf.s {

        private EventTimestampBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public EventTimestampBuilder setTimestampMillis(long timestampMillis) {
            // timestampMillis is accepted as any long, including negative values. Only 0L is
            // treated as absent.
            p();
            ((EventTimestamp) b).setTimestampMillis(timestampMillis);
            return this;
        }

        public EventTimestampBuilder setText(String text) {
            p();
            ((EventTimestamp) b).setText(text);
            return this;
        }
    }
}
