/*
 * Holds one batch of EventRecord messages in protobuf lite form, with each record placed in one of
 * nine separate repeated lists. The lists are filled inside dynamicMethod, when the runtime parses
 * bytes or merges another batch. Neither the class nor its Builder declares setters. When parsing,
 * each stream tag picks its list, and EventRecord.parser() decodes the record itself. When
 * serializing, getSerializedSize() caches the byte count and writeTo() emits the same entries. All
 * instances share the frozen DEFAULT_INSTANCE and one lazily built PARSER.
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

/**
 * Message holding nine repeated EventRecord fields, numbered 1 to 9 in the order they are declared:
 * sessions, clicks, impressions, installs, opens, crashes, adEvents, errors, pings. The same number
 * must be used for a field in getSerializedSize(), writeTo() and the stream tags in
 * dynamicMethod().
 */
public final class EventBatch2 extends GeneratedMessageLite<EventBatch2, EventBatch2.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty batch. The static block at the end makes it immutable. getDefaultInstance(),
     * GET_DEFAULT_INSTANCE, the Builder and the parser all start from it.
     */
    private static final EventBatch2 DEFAULT_INSTANCE = new EventBatch2();
    /**
     * volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser<EventBatch2> PARSER;
    /**
     * Each list starts as the shared empty list, which reports isModifiable() false. Parsing swaps
     * in a mutableCopy before the first add.
     */
    private Internal.ProtobufList<EventRecord> sessions = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> clicks = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> impressions = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> installs = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> opens = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> crashes = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> adEvents = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> errors = emptyProtobufList();
    private Internal.ProtobufList<EventRecord> pings = emptyProtobufList();

    /**
     * Private, so instances come only from DEFAULT_INSTANCE and from NEW_MUTABLE_INSTANCE in
     * dynamicMethod.
     */
    private EventBatch2() {
    }

    public static EventBatch2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<EventBatch2> parser() {
        // Goes through GET_PARSER, so every caller gets the same parser built from
        // DEFAULT_INSTANCE.
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Each getter returns the field itself rather than a copy. After MAKE_IMMUTABLE the list
     * rejects adds.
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
     * Result is cached in memoizedSerializedSize. -1 means not yet computed, and any other value is
     * returned without recounting. Empty lists add nothing, so a batch with no records gives 0.
     */
    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        // Each record costs a key byte, a length varint and its own bytes. For example, a session
        // record of 5 bytes adds 1 + 1 + 5 = 7.
        for (int i = 0; i < this.sessions.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.sessions.get(i));
        }
        for (int i = 0; i < this.clicks.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, this.clicks.get(i));
        }
        for (int i = 0; i < this.impressions.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, this.impressions.get(i));
        }
        for (int i = 0; i < this.installs.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, this.installs.get(i));
        }
        for (int i = 0; i < this.opens.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.opens.get(i));
        }
        for (int i = 0; i < this.crashes.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, this.crashes.get(i));
        }
        for (int i = 0; i < this.adEvents.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, this.adEvents.get(i));
        }
        for (int i = 0; i < this.errors.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, this.errors.get(i));
        }
        for (int i = 0; i < this.pings.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, this.pings.get(i));
        }
        // Stored so that later calls, including size checks made while writing, return at once
        // instead of walking all nine lists again.
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes every record of each list, one tagged entry per record, in field order 1 to 9. Must
     * stay in step with getSerializedSize(), which counts the same fields with the same numbers.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Records keep their list order within a field. A list with no records writes no bytes at
        // all.
        for (int i = 0; i < this.sessions.size(); i++) {
            output.writeMessage(1, this.sessions.get(i));
        }
        for (int i = 0; i < this.clicks.size(); i++) {
            output.writeMessage(2, this.clicks.get(i));
        }
        for (int i = 0; i < this.impressions.size(); i++) {
            output.writeMessage(3, this.impressions.get(i));
        }
        for (int i = 0; i < this.installs.size(); i++) {
            output.writeMessage(4, this.installs.get(i));
        }
        for (int i = 0; i < this.opens.size(); i++) {
            output.writeMessage(5, this.opens.get(i));
        }
        for (int i = 0; i < this.crashes.size(); i++) {
            output.writeMessage(6, this.crashes.get(i));
        }
        for (int i = 0; i < this.adEvents.size(); i++) {
            output.writeMessage(7, this.adEvents.get(i));
        }
        for (int i = 0; i < this.errors.size(); i++) {
            output.writeMessage(8, this.errors.get(i));
        }
        for (int i = 0; i < this.pings.size(); i++) {
            output.writeMessage(9, this.pings.get(i));
        }
    }

    // Dispatches the message lifecycle operations requested by the protobuf runtime.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh batch with nine empty lists, which parsing then fills.
                return new EventBatch2();
            case IS_INITIALIZED:
                // A non-null result tells the runtime the message is initialized. None of the nine
                // fields is required.
                return DEFAULT_INSTANCE;
            // Every one of the nine lists gets makeImmutable(). A new repeated field needs its own
            // call here.
            case MAKE_IMMUTABLE:
                this.sessions.makeImmutable();
                this.clicks.makeImmutable();
                this.impressions.makeImmutable();
                this.installs.makeImmutable();
                this.opens.makeImmutable();
                this.crashes.makeImmutable();
                this.adEvents.makeImmutable();
                this.errors.makeImmutable();
                this.pings.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // Each field is paired with the same field of other. The result is stored back
                // because visitList can return a different list object from the one passed in.
                Visitor visitor = (Visitor) arg0;
                EventBatch2 other = (EventBatch2) arg1;
                this.sessions = visitor.visitList(this.sessions, other.sessions);
                this.clicks = visitor.visitList(this.clicks, other.clicks);
                this.impressions = visitor.visitList(this.impressions, other.impressions);
                this.installs = visitor.visitList(this.installs, other.installs);
                this.opens = visitor.visitList(this.opens, other.opens);
                this.crashes = visitor.visitList(this.crashes, other.crashes);
                this.adEvents = visitor.visitList(this.adEvents, other.adEvents);
                this.errors = visitor.visitList(this.errors, other.errors);
                this.pings = visitor.visitList(this.pings, other.pings);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag() returns 0 at the end of input. Each known tag is field number
                        // times 8 plus wire type 2, so field 1 is 10 and field 9 is 74.
                        int x = input.readTag();
                        if (x == 0) {
                            done = true;
                            continue;
                        }
                        List<EventRecord> list;
                        if (x == 10) {
                            // The field may be reassigned through mutableCopy before the add, so
                            // the local list is read only after this check.
                            if (!this.sessions.isModifiable()) {
                                this.sessions = mutableCopy(this.sessions);
                            }
                            list = this.sessions;
                        } else if (x == 18) {
                            if (!this.clicks.isModifiable()) {
                                this.clicks = mutableCopy(this.clicks);
                            }
                            list = this.clicks;
                        } else if (x == 26) {
                            if (!this.impressions.isModifiable()) {
                                this.impressions = mutableCopy(this.impressions);
                            }
                            list = this.impressions;
                        } else if (x == 34) {
                            if (!this.installs.isModifiable()) {
                                this.installs = mutableCopy(this.installs);
                            }
                            list = this.installs;
                        } else if (x == 42) {
                            if (!this.opens.isModifiable()) {
                                this.opens = mutableCopy(this.opens);
                            }
                            list = this.opens;
                        } else if (x == 50) {
                            if (!this.crashes.isModifiable()) {
                                this.crashes = mutableCopy(this.crashes);
                            }
                            list = this.crashes;
                        } else if (x == 58) {
                            if (!this.adEvents.isModifiable()) {
                                this.adEvents = mutableCopy(this.adEvents);
                            }
                            list = this.adEvents;
                        } else if (x == 66) {
                            if (!this.errors.isModifiable()) {
                                this.errors = mutableCopy(this.errors);
                            }
                            list = this.errors;
                        } else if (x == 74) {
                            if (!this.pings.isModifiable()) {
                                this.pings = mutableCopy(this.pings);
                            }
                            list = this.pings;
                        } else {
                            // Unknown fields are skipped; stop when the input cannot skip further.
                            if (!input.skipField(x)) {
                                done = true;
                            }
                            continue;
                        }
                        // readMessage reads the length prefix and then decodes just that many
                        // bytes as an EventRecord. Records repeated under one tag are appended in
                        // stream order.
                        list.add((EventRecord) input.readMessage(EventRecord.parser(), registry));
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled batch is attached to the exception, so records read
                        // before the failure stay reachable from it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException becomes an InvalidProtocolBufferException that keeps
                        // only the message text. It is then wrapped the same way as above.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // The parsed data lives in this. The return after the switch hands back
                // DEFAULT_INSTANCE.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while PARSER is still null, and
                // the second check stops two threads from each building one.
                if (PARSER == null) {
                    synchronized (EventBatch2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other lifecycle request is refused.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EventBatch2, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            // The Builder starts from the frozen default and declares no setters of its own.
            super(EventBatch2.DEFAULT_INSTANCE);
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in text order.
        // It freezes all nine lists of the shared default.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
