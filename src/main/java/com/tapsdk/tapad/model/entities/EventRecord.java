package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * label is string field 1, tags is repeated string field 2 and count is int field 3.
 */
public final class EventRecord extends com.tapadn.protobuf.k<EventRecord, EventRecord.Builder> implements com.tapadn.protobuf.s {
    private static final EventRecord DEFAULT_INSTANCE = new EventRecord();
    private static volatile com.tapadn.protobuf.u<EventRecord> parser;
    private int bitField;
    private int count;
    private String label = "";
    private com.tapadn.protobuf.m.e<String> tags = p();

    private EventRecord() {
    }

    public static com.tapadn.protobuf.u<EventRecord> parser() {
        return DEFAULT_INSTANCE.d();
    }

    public List<String> getTagsList() {
        return this.tags;
    }

    public int getCount() {
        return this.count;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Cached in c_3 like the other messages. -1 forces a recount, and any other value is returned
     * as-is.
     */
    @Override
    public int a() {
        int memoized = this.c_3;
        if (memoized != -1) {
            return memoized;
        }
        int labelSize = !this.label.isEmpty() ? com.tapadn.protobuf.g.q(1, getLabel()) + 0 : 0;
        int tagsSize = 0;
        for (int i = 0; i < this.tags.size(); i++) {
            tagsSize += com.tapadn.protobuf.g.r(this.tags.get(i));
        }
        // Each tag entry needs its own key byte. Field 2 with wire type 2 is 18, which fits in one
        // byte, so three tags add 3 on top of their r() sizes.
        int size = labelSize + tagsSize + (getTagsList().size() * 1);
        int count = this.count;
        // A count of 0 is neither counted nor written, the same as unset.
        if (count != 0) {
            size += com.tapadn.protobuf.g.j(3, count);
        }
        this.c_3 = size;
        return size;
    }

    @Override
    public void b(com.tapadn.protobuf.g output) throws IOException {
        // An empty label writes nothing. The order label, tags, count matches a().
        if (!this.label.isEmpty()) {
            output.J(1, getLabel());
        }
        for (int i = 0; i < this.tags.size(); i++) {
            output.J(2, this.tags.get(i));
        }
        int count = this.count;
        if (count != 0) {
            output.F(3, count);
        }
    }

    // Dispatches the message lifecycle operations requested by the protobuf runtime.
    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.tags.d();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                EventRecord other = (EventRecord) arg1;
                this.label = visitor.e(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                this.tags = visitor.g(this.tags, other.tags);
                int count = this.count;
                boolean hasCount = count != 0;
                int otherCount = other.count;
                this.count = visitor.d(hasCount, count, otherCount != 0, otherCount);
                if (visitor == com.tapadn.protobuf.k.h.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i registry = (com.tapadn.protobuf.i) arg1;
                while (!done) {
                    try {
                        int x = input.x();
                        if (x != 0) {
                            // 10 is (1 << 3) | 2 for label, 18 is (2 << 3) | 2 for a tag, and 24
                            // is (3 << 3) | 0 for the varint count. For label and count the last
                            // occurrence wins. Every tag occurrence is appended, duplicates
                            // included.
                            if (x == 10) {
                                this.label = input.w();
                                continue;
                            }
                            if (x == 18) {
                                String tag = input.w();
                                // The list may be reassigned through k.x, so the add goes to
                                // this.tags only after this check.
                                if (!this.tags.h()) {
                                    this.tags = com.tapadn.protobuf.k.x(this.tags);
                                }
                                this.tags.add(tag);
                                continue;
                            }
                            if (x == 24) {
                                this.count = input.m();
                                continue;
                            }
                            if (input.B(x)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (com.tapadn.protobuf.n e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new com.tapadn.protobuf.n(e.getMessage()).h(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (EventRecord.class) {
                        if (parser == null) {
                            parser = new com.tapadn.protobuf.k.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends com.tapadn.protobuf.k.b<EventRecord, Builder> implements com.tapadn.protobuf.s {
        private Builder() {
            super(EventRecord.DEFAULT_INSTANCE);
        }
    }

    static {
        DEFAULT_INSTANCE.v();
    }
}
