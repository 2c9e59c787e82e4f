/*
 * Holds a batch message: an int sequence number, three text fields and a repeated list of
 * BidRequest entries, as protobuf-lite fields 1 to 5. Instances come from parseFrom(byte[]), which
 * drives dynamicMethod with MERGE_FROM_STREAM; the Builder declares no setters of its own. writeTo
 * and getSerializedSize skip a zero sequence and empty strings by the same tests, so the size they
 * report matches the bytes written.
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

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Frozen empty message from the static block; the parser and builders start from it.
     */
    private static final EventBatch DEFAULT_INSTANCE;
    /**
     * Lazily created in GET_PARSER under the class lock; volatile keeps the unlocked first check
     * correct across threads.
     */
    private static volatile Parser<EventBatch> PARSER;
    /**
     * Read only in VISIT, where a merge ORs in the other batch's bits.
     */
    private int hasBits_;
    private String name_ = "";
    private String source_ = "";
    private String sessionId_ = "";
    /**
     * Begins as the shared immutable empty list; parsing swaps in a mutable copy before its first
     * add, and MAKE_IMMUTABLE freezes it.
     */
    private Internal.ProtobufList<BidRequest> events_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Zero counts as unset and is not written.
     */
    private int sequence_;

    private EventBatch() {}

    /**
     * Parses a whole byte array; malformed input throws InvalidProtocolBufferException.
     */
    public static EventBatch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return (EventBatch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getName() {
        return this.name_;
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public String getSource() {
        return this.source_;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<BidRequest> getEventsList() {
        return this.events_;
    }

    public int getSequence() {
        return this.sequence_;
    }

    public int getEventsCount() {
        return this.events_.size();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Sequence is field 1 with tag 8, (1 << 3) | 0, a varint. Zero is skipped; a negative
        // value still takes ten varint bytes plus the tag.
        int sequence = this.sequence_;
        if (sequence != 0) {
            output.writeInt32(1, sequence);
        }
        if (!this.name_.isEmpty()) {
            output.writeString(2, getName());
        }
        if (!this.source_.isEmpty()) {
            output.writeString(3, getSource());
        }
        if (!this.sessionId_.isEmpty()) {
            output.writeString(4, getSessionId());
        }
        // One field-5 entry per event, in list order.
        for (int i = 0; i < this.events_.size(); i++) {
            output.writeMessage(5, this.events_.get(i));
        }
    }

    static {
        EventBatch eventBatch = new EventBatch();
        DEFAULT_INSTANCE = eventBatch;
        // Runs at class load, before parseFrom or the parser can start from the default; also
        // freezes its events list.
        eventBatch.makeImmutable();
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke dynamicMethodAct, Object arg0, Object arg1) {
        switch (dynamicMethodAct) {
            case NEW_MUTABLE_INSTANCE:
                return new EventBatch();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the events list so a finished batch cannot grow.
                this.events_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Object obj = arg0;
                EventBatch eventBatch = (EventBatch) arg1;
                // Zero counts as absent, so with the merge visitor a non-zero sequence in the
                // other batch wins and a zero one leaves this value.
                int sequence = this.sequence_;
                boolean hasSequence = sequence != 0;
                int otherSequence = eventBatch.sequence_;
                this.sequence_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitInt(hasSequence, sequence, otherSequence != 0, otherSequence);
                this.name_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(!this.name_.isEmpty(), this.name_, !eventBatch.name_.isEmpty(), eventBatch.name_);
                this.source_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(
                                        !this.source_.isEmpty(),
                                        this.source_,
                                        !eventBatch.source_.isEmpty(),
                                        eventBatch.source_);
                this.sessionId_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(
                                        !this.sessionId_.isEmpty(),
                                        this.sessionId_,
                                        !eventBatch.sessionId_.isEmpty(),
                                        eventBatch.sessionId_);
                // Merging appends the other batch's events after these.
                this.events_ = ((GeneratedMessageLite.Visitor) obj).visitList(this.events_, eventBatch.events_);
                if (obj == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.hasBits_ |= eventBatch.hasBits_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 8 is field 1 as a varint; 18, 26, 34 and 42 are fields 2 to 5,
                        // length-delimited.
                        int tag = input.readTag();
                        // A zero tag marks the end of the input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.sequence_ = input.readInt32();
                        } else if (tag == 18) {
                            this.name_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.source_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.sessionId_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            // Copy before adding, since the list may still be the frozen shared
                            // empty list.
                            if (!this.events_.isModifiable()) {
                                this.events_ = GeneratedMessageLite.mutableCopy(this.events_);
                            }
                            this.events_.add(
                                    input.readMessage(BidRequest.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries this partly filled batch; a
                        // plain IOException is converted first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (EventBatch.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM and for GET_DEFAULT_INSTANCE, which relies on it to hand
        // back the shared default.
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        int size;
        int memoizedSize = this.memoizedSerializedSize;
        // -1 marks a size not yet computed; once computed it is cached and reused.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        // Events are summed separately and added to the other fields at the end. Example: sequence
        // 5 costs 2 bytes, tag and one varint byte, while -1 costs 11.
        int eventsSize = 0;
        int sequence = this.sequence_;
        if (sequence != 0) {
            size = CodedOutputStream.computeInt32Size(1, sequence) + 0;
        } else {
            size = 0;
        }
        if (!this.name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getName());
        }
        if (!this.source_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getSource());
        }
        if (!this.sessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getSessionId());
        }
        // Each event adds its tag, length prefix and encoded size, matching writeTo.
        for (int i = 0; i < this.events_.size(); i++) {
            eventsSize += CodedOutputStream.computeMessageSize(5, this.events_.get(i));
        }
        int total = size + eventsSize;
        this.memoizedSerializedSize = total;
        return total;
    }

    /**
     * Declares no setters; only methods inherited from the base builder are available.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EventBatch, EventBatch.Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
