package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Message holding nine repeated EventRecord fields, numbered 1 to 9 in the order they are
 * declared: sessions, clicks, impressions, installs, opens, crashes, adEvents, errors, pings. The
 * same number must be used for a field in a(), b() and the stream tags in n().
 */
public final class EventBatch2 extends com.tapadn.protobuf.k<EventBatch2, EventBatch2.Builder> implements com.tapadn.protobuf.s {
    private static final EventBatch2 DEFAULT_INSTANCE = new EventBatch2();
    private static volatile com.tapadn.protobuf.u<EventBatch2> PARSER;
    private com.tapadn.protobuf.m.e<EventRecord> sessions = p();
    private com.tapadn.protobuf.m.e<EventRecord> clicks = p();
    private com.tapadn.protobuf.m.e<EventRecord> impressions = p();
    private com.tapadn.protobuf.m.e<EventRecord> installs = p();
    private com.tapadn.protobuf.m.e<EventRecord> opens = p();
    private com.tapadn.protobuf.m.e<EventRecord> crashes = p();
    private com.tapadn.protobuf.m.e<EventRecord> adEvents = p();
    private com.tapadn.protobuf.m.e<EventRecord> errors = p();
    private com.tapadn.protobuf.m.e<EventRecord> pings = p();

    private EventBatch2() {
    }

    public static EventBatch2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.tapadn.protobuf.u<EventBatch2> parser() {
        return DEFAULT_INSTANCE.d();
    }

    /**
     * Each getter returns the field itself, not a copy, so the caller sees the same list the
     * parser fills.
     */
    public List<EventRecord> getCrashesList() {
        return this.crashes;
    }

    public List<EventRecord> getOpensList() {
        return this.opens;
    }

    public List<EventRecord> getSessionsList() {
        return this.sessions;
    }

    public List<EventRecord> getPingsList() {
        return this.pings;
    }

    public List<EventRecord> getImpressionsList() {
        return this.impressions;
    }

    public List<EventRecord> getErrorsList() {
        return this.errors;
    }

    public List<EventRecord> getInstallsList() {
        return this.installs;
    }

    public List<EventRecord> getClicksList() {
        return this.clicks;
    }

    public List<EventRecord> getAdEventsList() {
        return this.adEvents;
    }

    /**
     * Result is cached in c_3. -1 means not yet computed, and any other value is returned without
     * recounting. Empty lists add nothing, so a batch with no records gives 0.
     */
    @Override
    public int a() {
        int memoized = this.c_3;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        for (int i = 0; i < this.sessions.size(); i++) {
            size += com.tapadn.protobuf.g.o(1, this.sessions.get(i));
        }
        for (int i = 0; i < this.clicks.size(); i++) {
            size += com.tapadn.protobuf.g.o(2, this.clicks.get(i));
        }
        for (int i = 0; i < this.impressions.size(); i++) {
            size += com.tapadn.protobuf.g.o(3, this.impressions.get(i));
        }
        for (int i = 0; i < this.installs.size(); i++) {
            size += com.tapadn.protobuf.g.o(4, this.installs.get(i));
        }
        for (int i = 0; i < this.opens.size(); i++) {
            size += com.tapadn.protobuf.g.o(5, this.opens.get(i));
        }
        for (int i = 0; i < this.crashes.size(); i++) {
            size += com.tapadn.protobuf.g.o(6, this.crashes.get(i));
        }
        for (int i = 0; i < this.adEvents.size(); i++) {
            size += com.tapadn.protobuf.g.o(7, this.adEvents.get(i));
        }
        for (int i = 0; i < this.errors.size(); i++) {
            size += com.tapadn.protobuf.g.o(8, this.errors.get(i));
        }
        for (int i = 0; i < this.pings.size(); i++) {
            size += com.tapadn.protobuf.g.o(9, this.pings.get(i));
        }
        this.c_3 = size;
        return size;
    }

    /**
     * Writes every record of each list, one tagged entry per record, in field order 1 to 9. Must
     * stay in step with a(), which counts the same fields with the same numbers.
     */
    @Override
    public void b(com.tapadn.protobuf.g output) throws IOException {
        for (int i = 0; i < this.sessions.size(); i++) {
            output.I(1, this.sessions.get(i));
        }
        for (int i = 0; i < this.clicks.size(); i++) {
            output.I(2, this.clicks.get(i));
        }
        for (int i = 0; i < this.impressions.size(); i++) {
            output.I(3, this.impressions.get(i));
        }
        for (int i = 0; i < this.installs.size(); i++) {
            output.I(4, this.installs.get(i));
        }
        for (int i = 0; i < this.opens.size(); i++) {
            output.I(5, this.opens.get(i));
        }
        for (int i = 0; i < this.crashes.size(); i++) {
            output.I(6, this.crashes.get(i));
        }
        for (int i = 0; i < this.adEvents.size(); i++) {
            output.I(7, this.adEvents.get(i));
        }
        for (int i = 0; i < this.errors.size(); i++) {
            output.I(8, this.errors.get(i));
        }
        for (int i = 0; i < this.pings.size(); i++) {
            output.I(9, this.pings.get(i));
        }
    }

    // Dispatches the message lifecycle operations requested by the protobuf runtime.
    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventBatch2();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Every one of the nine lists gets d(). A new repeated field needs its own call here.
            case MAKE_IMMUTABLE:
                this.sessions.d();
                this.clicks.d();
                this.impressions.d();
                this.installs.d();
                this.opens.d();
                this.crashes.d();
                this.adEvents.d();
                this.errors.d();
                this.pings.d();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // The list returned by visitor.g replaces each field, so the assignment must be kept
            // and not just the call.
            case VISIT: {
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                EventBatch2 other = (EventBatch2) arg1;
                this.sessions = visitor.g(this.sessions, other.sessions);
                this.clicks = visitor.g(this.clicks, other.clicks);
                this.impressions = visitor.g(this.impressions, other.impressions);
                this.installs = visitor.g(this.installs, other.installs);
                this.opens = visitor.g(this.opens, other.opens);
                this.crashes = visitor.g(this.crashes, other.crashes);
                this.adEvents = visitor.g(this.adEvents, other.adEvents);
                this.errors = visitor.g(this.errors, other.errors);
                this.pings = visitor.g(this.pings, other.pings);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i registry = (com.tapadn.protobuf.i) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 marks end of input and stops the loop.
                        int x = input.x();
                        if (x == 0) {
                            done = true;
                            continue;
                        }
                        List<EventRecord> list;
                        // Tags are (field number << 3) | 2, since records are length-delimited.
                        // Field 1 gives 10, field 2 gives 18, and so on up to field 9, which gives
                        // 74.
                        if (x == 10) {
                            // The field may be reassigned through k.x before the add, so the local
                            // list is read only after this check.
                            if (!this.sessions.h()) {
                                this.sessions = com.tapadn.protobuf.k.x(this.sessions);
                            }
                            list = this.sessions;
                        } else if (x == 18) {
                            if (!this.clicks.h()) {
                                this.clicks = com.tapadn.protobuf.k.x(this.clicks);
                            }
                            list = this.clicks;
                        } else if (x == 26) {
                            if (!this.impressions.h()) {
                                this.impressions = com.tapadn.protobuf.k.x(this.impressions);
                            }
                            list = this.impressions;
                        } else if (x == 34) {
                            if (!this.installs.h()) {
                                this.installs = com.tapadn.protobuf.k.x(this.installs);
                            }
                            list = this.installs;
                        } else if (x == 42) {
                            if (!this.opens.h()) {
                                this.opens = com.tapadn.protobuf.k.x(this.opens);
                            }
                            list = this.opens;
                        } else if (x == 50) {
                            if (!this.crashes.h()) {
                                this.crashes = com.tapadn.protobuf.k.x(this.crashes);
                            }
                            list = this.crashes;
                        } else if (x == 58) {
                            if (!this.adEvents.h()) {
                                this.adEvents = com.tapadn.protobuf.k.x(this.adEvents);
                            }
                            list = this.adEvents;
                        } else if (x == 66) {
                            if (!this.errors.h()) {
                                this.errors = com.tapadn.protobuf.k.x(this.errors);
                            }
                            list = this.errors;
                        } else if (x == 74) {
                            if (!this.pings.h()) {
                                this.pings = com.tapadn.protobuf.k.x(this.pings);
                            }
                            list = this.pings;
                        } else {
                            // Unknown fields are skipped; stop when the input cannot skip further.
                            if (!input.B(x)) {
                                done = true;
                            }
                            continue;
                        }
                        // Each occurrence of a tag parses one EventRecord and appends it. Stream
                        // order is kept, and equal records are not merged.
                        list.add((EventRecord) input.o(EventRecord.parser(), registry));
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
                // Double-checked lazy creation. Volatile makes the assigned parser visible to
                // other threads, and the inner check keeps two threads from both creating one.
                if (PARSER == null) {
                    synchronized (EventBatch2.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.k.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM leaves the switch by break, so it ends here and returns
        // DEFAULT_INSTANCE, not this.
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends com.tapadn.protobuf.k.b<EventBatch2, Builder> implements com.tapadn.protobuf.s {
        private Builder() {
            super(EventBatch2.DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in source
        // order.
        DEFAULT_INSTANCE.v();
    }
}
