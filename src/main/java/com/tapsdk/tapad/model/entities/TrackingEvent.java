package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

public final class TrackingEvent extends com.tapadn.protobuf.k<TrackingEvent, TrackingEvent.TrackingEventBuilder> implements com.tapadn.protobuf.s {
    private static volatile com.tapadn.protobuf.u<TrackingEvent> PARSER;
    private static final TrackingEvent DEFAULT_INSTANCE = new TrackingEvent();
    private static final com.tapadn.protobuf.m.d.a_2<Integer, BidType> typeConverter = new com.tapadn.protobuf.m.d.a_2<Integer, BidType>() {
        @Override
        public BidType convert(Integer from) {
            BidType result = BidType.forNumber(from.intValue());
            return result == null ? BidType.UNRECOGNIZED : result;
        }
    };
    private long endTime_;
    private long startTime_;
    private long timestamp_;
    private com.tapadn.protobuf.m.c codes_;
    private int bitField;
    private String name_;
    private com.tapadn.protobuf.m.e<String> tags_;

    static {
        DEFAULT_INSTANCE.v();
    }

    private TrackingEvent() {
        this.name_ = "";
        this.tags_ = com.tapadn.protobuf.k.p();
        this.codes_ = com.tapadn.protobuf.k.o();
    }

    public static TrackingEventBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.tapadn.protobuf.u<TrackingEvent> parser() {
        return DEFAULT_INSTANCE.d();
    }

    /**
     * value.getClass() throws NullPointerException for null, so setName never stores null in
     * name_.
     */
    private void setName(String value) {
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
        return this.tags_;
    }

    @Override
    public int a() {
        // The first result is stored in c_3 and returned on later calls, and -1 means not yet
        // counted. The fields and tests here must match b() exactly, or the stored size disagrees
        // with the bytes b() writes.
        int size = this.c_3;
        if (size != -1) {
            return size;
        }
        int result = 0;
        long timestamp = this.timestamp_;
        // Zero and empty values are neither counted nor written, so a timestamp of 0 reads back
        // the same as one never set.
        if (timestamp != 0) {
            result = 0 + com.tapadn.protobuf.g.l(1, timestamp);
        }
        if (!this.name_.isEmpty()) {
            result += com.tapadn.protobuf.g.q(2, getName());
        }
        int dataSize = 0;
        for (int i = 0; i < this.tags_.size(); i++) {
            dataSize += com.tapadn.protobuf.g.r(this.tags_.get(i));
        }
        // Each tag element adds one more byte for its tag, because 26 (field 3 << 3 | 2) is under
        // 128 and fits in one varint byte. For example, three tags add 3 on top of their own
        // sizes.
        int resultWithTags = result + dataSize + (getTagsList().size() * 1);
        long startTime = this.startTime_;
        if (startTime != 0) {
            resultWithTags += com.tapadn.protobuf.g.l(4, startTime);
        }
        int codesDataSize = 0;
        for (int i = 0; i < this.codes_.size(); i++) {
            codesDataSize += com.tapadn.protobuf.g.g(this.codes_.getInt(i));
        }
        // Codes follow the same one-byte-per-element rule, since their tag 40 also fits in one
        // byte. This matches b(), which writes each code under its own tag rather than as one
        // packed run.
        int resultWithCodes = resultWithTags + codesDataSize + (this.codes_.size() * 1);
        long endTime = this.endTime_;
        if (endTime != 0) {
            resultWithCodes += com.tapadn.protobuf.g.l(6, endTime);
        }
        this.c_3 = resultWithCodes;
        return resultWithCodes;
    }

    @Override
    public void b(com.tapadn.protobuf.g output) throws IOException {
        // Calling a() first leaves c_3 filled before any bytes are written.
        a();
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            output.G(1, timestamp);
        }
        if (!this.name_.isEmpty()) {
            output.J(2, getName());
        }
        for (int i = 0; i < this.tags_.size(); i++) {
            output.J(3, this.tags_.get(i));
        }
        long startTime = this.startTime_;
        if (startTime != 0) {
            output.G(4, startTime);
        }
        for (int i = 0; i < this.codes_.size(); i++) {
            output.B(5, this.codes_.getInt(i));
        }
        long endTime = this.endTime_;
        if (endTime != 0) {
            output.G(6, endTime);
        }
    }

    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TrackingEvent();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Both repeated lists get d() here, so a new repeated field would need the same
                // call.
                this.tags_.d();
                this.codes_.d();
                return null;
            case NEW_BUILDER:
                return new TrackingEventBuilder();
            case VISIT:
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                TrackingEvent other = (TrackingEvent) arg1;
                long timestamp = this.timestamp_;
                // Each field is passed with flags that are true only for a non-zero or non-empty
                // value, the same presence test that a() and b() use.
                this.timestamp_ = visitor.h(timestamp != 0, timestamp, other.timestamp_ != 0, other.timestamp_);
                this.name_ = visitor.e(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.tags_ = visitor.g(this.tags_, other.tags_);
                long startTime = this.startTime_;
                this.startTime_ = visitor.h(startTime != 0, startTime, other.startTime_ != 0, other.startTime_);
                this.codes_ = visitor.j(this.codes_, other.codes_);
                long endTime = this.endTime_;
                this.endTime_ = visitor.h(endTime != 0, endTime, other.endTime_ != 0, other.endTime_);
                if (visitor == com.tapadn.protobuf.k.h.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i extensionRegistry = (com.tapadn.protobuf.i) arg1;
                while (true) {
                    try {
                        int tag = input.x();
                        // The loop ends on tag 0, or when input.B(tag) returns false.
                        if (tag == 0) {
                            return DEFAULT_INSTANCE;
                        }
                        // A tag is field number << 3 | wire type. So 8 is field 1 as a varint, 18
                        // is field 2 length-delimited, and 32 and 48 are fields 4 and 6 as
                        // varints.
                        if (tag == 8) {
                            this.timestamp_ = input.n();
                        } else if (tag == 18) {
                            this.name_ = input.w();
                        } else if (tag == 26) {
                            String s = input.w();
                            if (!this.tags_.h()) {
                                this.tags_ = com.tapadn.protobuf.k.x(this.tags_);
                            }
                            this.tags_.add(s);
                        } else if (tag == 32) {
                            this.startTime_ = input.n();
                        } else if (tag != 40) {
                            // Codes come in two forms. Tag 40 (field 5 << 3 | wire type 0) carries
                            // one value, and tag 42 (5 << 3 | 2) carries one length-delimited run.
                            // Both append to the same codes_ list, so a stream may mix the two
                            // forms.
                            if (tag == 42) {
                                // Packed encoding of the repeated codes.
                                if (!this.codes_.h()) {
                                    this.codes_ = com.tapadn.protobuf.k.w(this.codes_);
                                }
                                int length = input.i(input.t());
                                while (input.b() > 0) {
                                    this.codes_.i(input.k());
                                }
                                // input.h gets back the value that input.i returned before the
                                // loop. Keep this pair wrapped around the loop and in this order.
                                input.h(length);
                            } else if (tag == 48) {
                                this.endTime_ = input.n();
                            } else if (!input.B(tag)) {
                                return DEFAULT_INSTANCE;
                            }
                        } else {
                            if (!this.codes_.h()) {
                                this.codes_ = com.tapadn.protobuf.k.w(this.codes_);
                            }
                            this.codes_.i(input.k());
                        }
                    } catch (com.tapadn.protobuf.n e) {
                        // Both failures surface as a RuntimeException wrapping a
                        // com.tapadn.protobuf.n, so this path throws no checked exception.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new com.tapadn.protobuf.n(ex.getMessage()).h(this));
                    }
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates at most one parser even
                // when threads race here.
                if (PARSER == null) {
                    synchronized (TrackingEvent.class) {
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

    public static final class TrackingEventBuilder extends com.tapadn.protobuf.k.b<TrackingEvent, TrackingEventBuilder> implements com.tapadn.protobuf.s {
        private TrackingEventBuilder() {
            super(TrackingEvent.DEFAULT_INSTANCE);
        }

        public TrackingEventBuilder setName(String value) {
            p();
            ((TrackingEvent) this.b).setName(value);
            return this;
        }

        public TrackingEventBuilder setTimestamp(long value) {
            p();
            ((TrackingEvent) this.b).setTimestamp(value);
            return this;
        }
    }
}
