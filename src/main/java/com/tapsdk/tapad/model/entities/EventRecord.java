/*
 * Stores one event record as a protobuf lite message with a text label in field 1, repeated text
 * tags in field 2 and an int count in field 3. An empty label and a zero count are treated as
 * unset, so they are neither sized nor written and read back as the defaults. EventBatch2 decodes
 * each nested record through parser(). getSerializedSize() caches its result for writeTo()
 * callers.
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

public final class EventRecord extends GeneratedMessageLite<EventRecord, EventRecord.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared, frozen default that the parser and Builder start from.
     */
    private static final EventRecord DEFAULT_INSTANCE = new EventRecord();
    private static volatile Parser<EventRecord> parser;
    /**
     * Changes only in VISIT, where the merge visitor ORs in the other record's bits.
     */
    private int bitField;
    private int count;
    private String label = "";
    /**
     * Starts as the unmodifiable shared empty list. Parsing replaces it with a mutableCopy on the
     * first tag.
     */
    private Internal.ProtobufList<String> tags = emptyProtobufList();

    private EventRecord() {
    }

    public static Parser<EventRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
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
     * Cached in memoizedSerializedSize like the other messages. -1 forces a recount, and any other
     * value is returned as-is.
     */
    @Override
    public int getSerializedSize() {
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // The label costs a key byte, a length varint and its UTF-8 bytes. For example, "abc"
        // gives 1 + 1 + 3 = 5.
        int labelSize = !this.label.isEmpty() ? CodedOutputStream.computeStringSize(1, getLabel()) + 0 : 0;
        int tagsSize = 0;
        for (int i = 0; i < this.tags.size(); i++) {
            // Counts only the length varint and the UTF-8 bytes. For example, "ok" gives 1 + 2 =
            // 3.
            tagsSize += CodedOutputStream.computeStringSizeNoTag(this.tags.get(i));
        }
        // Each tag entry needs its own key byte. Field 2 with wire type 2 is 18, which fits in one
        // byte, so three tags add 3 on top of their computeStringSizeNoTag() sizes.
        int size = labelSize + tagsSize + (getTagsList().size() * 1);
        int count = this.count;
        if (count != 0) {
            // Counts a key byte plus the varint. For example, 5 takes 2 bytes, while -1 takes 11
            // because negative int32 values are sign-extended to a 10-byte varint.
            size += CodedOutputStream.computeInt32Size(3, count);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty label writes nothing. The order label, tags, count matches getSerializedSize().
        if (!this.label.isEmpty()) {
            output.writeString(1, getLabel());
        }
        for (int i = 0; i < this.tags.size(); i++) {
            // Empty tags are still written, each as its own key and a zero length, which is 2
            // bytes.
            output.writeString(2, this.tags.get(i));
        }
        int count = this.count;
        if (count != 0) {
            output.writeInt32(3, count);
        }
    }

    // Dispatches the message lifecycle operations requested by the protobuf runtime.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventRecord();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.tags.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EventRecord other = (EventRecord) arg1;
                // Presence is passed as non-empty, so the visitor treats an empty label as unset.
                this.label = visitor.visitString(!this.label.isEmpty(), this.label, !other.label.isEmpty(), other.label);
                this.tags = visitor.visitList(this.tags, other.tags);
                int count = this.count;
                boolean hasCount = count != 0;
                int otherCount = other.count;
                // Zero is passed as absent, matching the zero rule in writeTo().
                this.count = visitor.visitInt(hasCount, count, otherCount != 0, otherCount);
                // Only the merge visitor combines bitField. Other visitors leave it unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                while (!done) {
                    try {
                        // 10 is field 1 as length-delimited, 18 is field 2, and 24 is field 3 as a
                        // varint (3 × 8 + 0).
                        int x = input.readTag();
                        if (x != 0) {
                            if (x == 10) {
                                // If the label appears more than once, the last one wins. Invalid
                                // UTF-8 raises InvalidProtocolBufferException, which is wrapped
                                // below.
                                this.label = input.readStringRequireUtf8();
                                continue;
                            }
                            if (x == 18) {
                                String tag = input.readStringRequireUtf8();
                                // The list may be reassigned through mutableCopy, so the add goes
                                // to this.tags only after this check.
                                if (!this.tags.isModifiable()) {
                                    this.tags = mutableCopy(this.tags);
                                }
                                this.tags.add(tag);
                                continue;
                            }
                            if (x == 24) {
                                // Repeated count entries overwrite each other, so the last one
                                // wins.
                                this.count = input.readInt32();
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
                        // The partly parsed record travels with the exception.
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
                // Double-checked locking on the volatile field, so only one parser is ever stored.
                if (parser == null) {
                    synchronized (EventRecord.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<EventRecord, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(EventRecord.DEFAULT_INSTANCE);
        }
    }

    static {
        // Freezes the tags list of the shared default.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
