/*
 * Holds one material record as a protobuf lite message: three strings, an enum category and two
 * repeated sub-message lists, with unset fields kept as empty strings, zero or empty lists.
 * writeTo and getSerializedSize walk the fields in the same order and skip the same default
 * values, so the byte count memoized by the size method matches what is written. dynamicMethod is
 * the single entry point the protobuf runtime calls to create, merge, parse, freeze and fetch
 * parsers for instances. The shared DEFAULT_INSTANCE is frozen at class load and serves both as
 * the empty value and as the parser's prototype.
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

public final class AdMaterial extends GeneratedMessageLite<AdMaterial, AdMaterial.Builder> implements MessageLiteOrBuilder {
    private static final AdMaterial DEFAULT_INSTANCE = new AdMaterial();
    /**
     * Only touched by the merge visitor, which ORs in the other message's bits.
     */
    private int bitField0;
    /**
     * Raw enum number kept as an int, so a number MaterialType does not know survives a parse and
     * is written back unchanged.
     */
    private int category;
    private String id = "";
    private String label = "";
    private String description = "";
    /**
     * Field 5, parsed with ScreenSize's parser; field 6 below holds VideoProgress messages.
     */
    private Internal.ProtobufList<ScreenSize> items;
    private Internal.ProtobufList<VideoProgress> tags;
    private static volatile Parser<AdMaterial> PARSER;

    /**
     * Both lists start as the shared empty protobuf list; parsing swaps in a mutable copy before
     * the first add.
     */
    private AdMaterial() {
        this.items = emptyProtobufList();
        this.tags = emptyProtobufList();
    }

    /**
     * Returns the internal list itself, not a copy; once MAKE_IMMUTABLE has run it refuses
     * changes.
     */
    public List<ScreenSize> getItemsList() {
        return this.items;
    }

    public String getLabel() {
        return this.label;
    }

    public int getTagsCount() {
        return this.tags.size();
    }

    /**
     * Numbers that MaterialType.forNumber does not know come back as UNRECOGNIZED, while the raw
     * number stays in category for re-serialization.
     */
    public MaterialType getCategory() {
        MaterialType materialType = MaterialType.forNumber(this.category);
        return materialType == null ? MaterialType.UNRECOGNIZED : materialType;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public List<VideoProgress> getTagsList() {
        return this.tags;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; afterwards the cached total
        // is reused, so fields must not change once the size has been taken.
        int memoized = this.memoizedSerializedSize;
        if(memoized != -1) {
            return memoized;
        } else {
            int total = 0;
            if(!this.id.isEmpty()) {
                // A 3-character ASCII id such as "abc" adds 1 tag byte + 1 length byte + 3 data
                // bytes = 5 bytes.
                total = 0 + CodedOutputStream.computeStringSize(1, this.getId());
            }

            if(!this.label.isEmpty()) {
                total += CodedOutputStream.computeStringSize(2, this.getLabel());
            }

            if(!this.description.isEmpty()) {
                total += CodedOutputStream.computeStringSize(3, this.getDescription());
            }

            // The category is left out when it equals the MaterialType_unknown number, the same
            // test writeTo uses.
            if(this.category != MaterialType.MaterialType_unknown.getNumber()) {
                total += CodedOutputStream.computeEnumSize(4, this.category);
            }

            // Each list element costs its own tag, length prefix and body, so two items yield two
            // separate field-5 entries.
            for(int index = 0; index < this.items.size(); ++index) {
                total += CodedOutputStream.computeMessageSize(5, this.items.get(index));
            }

            for(int index = 0; index < this.tags.size(); ++index) {
                total += CodedOutputStream.computeMessageSize(6, this.tags.get(index));
            }

            this.memoizedSerializedSize = total;
            return total;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order, and each default is skipped exactly
        // as in getSerializedSize.
        if(!this.id.isEmpty()) {
            output.writeString(1, this.getId());
        }

        if(!this.label.isEmpty()) {
            output.writeString(2, this.getLabel());
        }

        if(!this.description.isEmpty()) {
            output.writeString(3, this.getDescription());
        }

        if(this.category != MaterialType.MaterialType_unknown.getNumber()) {
            output.writeEnum(4, this.category);
        }

        int index;
        for(index = 0; index < this.items.size(); ++index) {
            output.writeMessage(5, this.items.get(index));
        }

        for(index = 0; index < this.tags.size(); ++index) {
            output.writeMessage(6, this.tags.get(index));
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        AdMaterial other;
        boolean hasCategory;
        // The runtime picks the branch; arg0 and arg1 carry the visitor and the other message, or
        // the input stream and the extension registry, depending on the method.
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdMaterial();
            // Any non-null answer counts as initialized, so no field check happens here.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes both lists so the default instance and parsed messages cannot be altered
                // through getItemsList or getTagsList.
                this.items.makeImmutable();
                this.tags.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new AdMaterial.Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                other = (AdMaterial)arg1;
                // x.isEmpty() ^ true is simply !x.isEmpty(): a string counts as set when
                // non-empty, and the visitor keeps or replaces each value based on those flags.
                this.id = visitor.visitString(this.id.isEmpty() ^ true, this.id, other.id.isEmpty() ^ true, other.id);
                this.label = visitor.visitString(this.label.isEmpty() ^ true, this.label, other.label.isEmpty() ^ true, other.label);
                this.description = visitor.visitString(this.description.isEmpty() ^ true, this.description, other.description.isEmpty() ^ true, other.description);
                // Category counts as set when non-zero.
                hasCategory = this.category != 0;
                boolean otherHasCategory;
                if(other.category != 0) {
                    otherHasCategory = true;
                } else {
                    otherHasCategory = false;
                }

                this.category = visitor.visitInt(hasCategory, this.category, otherHasCategory, other.category);
                // During a merge the visitor appends the other message's elements to this list.
                this.items = visitor.visitList(this.items, other.items);
                this.tags = visitor.visitList(this.tags, other.tags);
                // bitField0 is combined only for a merge, not for other kinds of visit.
                if(visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;

                while(!done) {
                    try {
                        // Each tag is the field number shifted left by 3 plus the wire type: 10 =
                        // 1<<3|2 (length-delimited string), 32 = 4<<3|0 (varint enum), 42 = 5<<3|2
                        // (embedded message).
                        int tag = input.readTag();
                        // Tag 0 marks the end of the input
                        if(tag != 0) {
                            if(tag == 10) {
                                this.id = input.readStringRequireUtf8();
                                continue;
                            }

                            if(tag == 18) {
                                this.label = input.readStringRequireUtf8();
                                continue;
                            }

                            if(tag == 26) {
                                this.description = input.readStringRequireUtf8();
                                continue;
                            }

                            if(tag == 32) {
                                this.category = input.readEnum();
                                continue;
                            }

                            if(tag == 42) {
                                // The list may still be the shared, frozen empty list, so a
                                // mutable copy is made before the first add; later elements reuse
                                // that copy.
                                if(!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }

                                this.items.add(input.readMessage(ScreenSize.parser(), registry));
                                continue;
                            }

                            if(tag == 50) {
                                if(!this.tags.isModifiable()) {
                                    this.tags = GeneratedMessageLite.mutableCopy(this.tags);
                                }

                                this.tags.add(input.readMessage(VideoProgress.getParser(), registry));
                                continue;
                            }

                            // Unknown fields are skipped; skipField returns false on an end-group
                            // tag, which also ends the loop.
                            if(input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as a RuntimeException holding the partly filled
                        // message, so fields read before the error can still be inspected.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }

                // The parsed values live in this; the method then falls through to return
                // DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class with the volatile field builds the parser
                // once even when threads race.
                if(PARSER == null) {
                    synchronized(AdMaterial.class) {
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

    public static AdMaterial getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared parser that GET_PARSER creates on first use.
     */
    public static Parser<AdMaterial> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the default instance at class load so every caller shares one unmodifiable empty
        // message.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Builder begins from DEFAULT_INSTANCE and copies it before its first change, so the default
     * stays untouched.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AdMaterial, AdMaterial.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AdMaterial.DEFAULT_INSTANCE);
        }
    }
}
