/*
 * Holds one interaction record of nine fields, including a nested TextFieldsMessage, and converts
 * it to and from the protobuf wire format. A builder started from the frozen DEFAULT_INSTANCE can
 * set only the interaction type, label, url and duration. The other fields are filled only when
 * dynamicMethod() parses a stream or runs VISIT. Parsing reads tagged fields in a loop until the
 * input ends and merges repeated detail entries into one. getSerializedSize() caches its total
 * after the first call.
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

/**
 * Fields equal to their default (0, empty string, null detail, or the enum's default number) are
 * skipped by writeTo() and not counted by getSerializedSize(). The two methods must test the same
 * conditions, or the total from getSerializedSize() will not match what writeTo() passes to output.
 */
@SuppressWarnings("unused")
public final class InteractionInfo2 extends GeneratedMessageLite<InteractionInfo2, InteractionInfo2.InteractionInfoBuilder>
        implements MessageLiteOrBuilder {

    /**
     * Shared empty message, frozen in the static block at the end. getDefaultInstance(), parser()
     * and newBuilder() each start from it.
     */
    private static final InteractionInfo2 DEFAULT_INSTANCE;
    /**
     * Created lazily in the GET_PARSER case. It is volatile so that the check made outside the
     * lock sees a fully built parser.
     */
    private static volatile Parser<InteractionInfo2> PARSER;

    /**
     * The enum fields here hold wire numbers as ints, so a number with no matching constant
     * survives parsing and is written back unchanged.
     */
    private int interactionType_;
    /**
     * label_, url_ and deepLink_ start empty rather than null, which the isEmpty() checks in
     * writeTo() and getSerializedSize() rely on.
     */
    private String label_ = "";
    private String url_ = "";
    /**
     * triggerStyle_, deepLink_, landingType_, detail_ and extraValue_ have no setter, and all are
     * private. They change only inside dynamicMethod(), during parsing or VISIT.
     */
    private int triggerStyle_;
    /**
     * For duration_ and extraValue_, 0 means the field is left out. A negative value costs 10
     * bytes on the wire as an int32 varint.
     */
    private int duration_;
    private String deepLink_ = "";
    private int landingType_;
    /**
     * A null detail_ means field 8 is absent. writeTo() and getSerializedSize() test this
     * reference, not getDetail().
     */
    private TextFieldsMessage detail_;
    private int extraValue_;

    private InteractionInfo2() {
    }

    public int getInteractionType() {
        return this.interactionType_;
    }

    /**
     * getNumber() is called on the argument, so a null type throws NullPointerException before
     * anything is stored.
     */
    private void setInteractionType(InteractionType interactionType) {
        this.interactionType_ = interactionType.getNumber();
    }

    public String getLabel() {
        return this.label_;
    }

    /**
     * Null is rejected here. An empty string is accepted and leaves field 2 out of writeTo().
     */
    private void setLabel(String label) {
        if (label == null) {
            throw new NullPointerException();
        } else {
            this.label_ = label;
        }
    }

    public String getUrl() {
        return this.url_;
    }

    /**
     * Follows the same null rule as setLabel(). An empty url leaves field 3 out of writeTo().
     */
    private void setUrl(String url) {
        if (url == null) {
            throw new NullPointerException();
        } else {
            this.url_ = url;
        }
    }

    public int getTriggerStyle() {
        return this.triggerStyle_;
    }

    public int getDuration() {
        return this.duration_;
    }

    /**
     * Any int is stored. A value of 0 makes writeTo() leave out field 5.
     */
    private void setDuration(int duration) {
        this.duration_ = duration;
    }

    public String getDeepLink() {
        return this.deepLink_;
    }

    public int getLandingType() {
        return this.landingType_;
    }

    public TextFieldsMessage getDetail() {
        // Never returns null: an unset detail reads as the shared default instance, yet writeTo()
        // still treats it as absent because detail_ itself is null.
        return this.detail_ == null ? TextFieldsMessage.getDefaultInstance() : this.detail_;
    }

    public int getExtraValue() {
        return this.extraValue_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Example: interaction type at its unknown number, label "go", duration 5 and no detail
        // give tag 18, length 2 and "go", then tag 40 and the varint 5, six bytes in all.
        if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
            output.writeEnum(1, this.interactionType_);
        }

        if (!this.label_.isEmpty()) {
            output.writeString(2, getLabel());
        }

        if (!this.url_.isEmpty()) {
            output.writeString(3, getUrl());
        }

        // Fields 4 and 7 are compared with the default numbers of their own enums, not with 0 or
        // with each other.
        if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
            output.writeEnum(4, this.triggerStyle_);
        }

        if (this.duration_ != 0) {
            output.writeInt32(5, this.duration_);
        }

        if (!this.deepLink_.isEmpty()) {
            output.writeString(6, getDeepLink());
        }

        if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
            output.writeEnum(7, this.landingType_);
        }

        // Field 8 is written as its tag, the detail's byte length and then the detail's own bytes.
        // An empty but non-null detail is still written, as a tag and a zero length.
        if (this.detail_ != null) {
            output.writeMessage(8, getDetail());
        }

        if (this.extraValue_ != 0) {
            output.writeInt32(9, this.extraValue_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize caches the result, and -1 means it has not been computed yet. A
        // cached value is returned without looking at the fields again, so fields must not change
        // after the first call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        } else {
            int size = 0;
            // Each test below must match its counterpart in writeTo() field by field. If one is
            // changed without the other, the cached total disagrees with the bytes written.
            if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, this.interactionType_);
            }

            if (!this.label_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getLabel());
            }

            if (!this.url_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getUrl());
            }

            if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.triggerStyle_);
            }

            if (this.duration_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.duration_);
            }

            if (!this.deepLink_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getDeepLink());
            }

            if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
                size += CodedOutputStream.computeEnumSize(7, this.landingType_);
            }

            // computeMessageSize() includes the detail's own getSerializedSize() plus its length
            // prefix, so the detail's cached size feeds into this total.
            if (this.detail_ != null) {
                size += CodedOutputStream.computeMessageSize(8, getDetail());
            }

            if (this.extraValue_ != 0) {
                size += CodedOutputStream.computeInt32Size(9, this.extraValue_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    public static InteractionInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InteractionInfo2> parser() {
        return (Parser<InteractionInfo2>) (DEFAULT_INSTANCE.getParserForType());
    }

    public static InteractionInfo2.InteractionInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    // Generated message operations: construction, merging and parsing.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // done stays false until the merge loop reads tag 0 or a tag that skipField() refuses to
        // skip.
        boolean done = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InteractionInfo2();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new InteractionInfoBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                InteractionInfo2 other = (InteractionInfo2) arg1;

                // Each has-value flag is a nonzero or non-empty test on that side's field. The
                // value returned by the visitor replaces the field.
                this.interactionType_ = visitor.visitInt(this.interactionType_ != 0, this.interactionType_,
                        other.interactionType_ != 0, other.interactionType_);

                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_,
                        !other.label_.isEmpty(), other.label_);

                this.url_ = visitor.visitString(!this.url_.isEmpty(), this.url_,
                        !other.url_.isEmpty(), other.url_);

                this.triggerStyle_ = visitor.visitInt(this.triggerStyle_ != 0, this.triggerStyle_,
                        other.triggerStyle_ != 0, other.triggerStyle_);

                this.duration_ = visitor.visitInt(this.duration_ != 0, this.duration_,
                        other.duration_ != 0, other.duration_);

                this.deepLink_ = visitor.visitString(!this.deepLink_.isEmpty(), this.deepLink_,
                        !other.deepLink_.isEmpty(), other.deepLink_);

                this.landingType_ = visitor.visitInt(this.landingType_ != 0, this.landingType_,
                        other.landingType_ != 0, other.landingType_);

                // visitMessage() receives both detail references, either of which may be null, and
                // its result replaces detail_.
                this.detail_ = (TextFieldsMessage) visitor.visitMessage(this.detail_, other.detail_);

                this.extraValue_ = visitor.visitInt(this.extraValue_ != 0, this.extraValue_,
                        other.extraValue_ != 0, other.extraValue_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;

                // Reads tags until the input ends. Scalar and string fields that repeat keep their
                // last value.
                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags are the field number shifted left by 3 plus the wire type. 8,
                            // 32, 40, 56 and 72 are fields 1, 4, 5, 7 and 9 as varints. 18, 26, 50
                            // and 66 are fields 2, 3, 6 and 8, length-delimited.
                            if (tag == 8) {
                                this.interactionType_ = input.readEnum();
                                continue;
                            }

                            if (tag == 18) {
                                // Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException, which the catch below handles.
                                this.label_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 26) {
                                this.url_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 32) {
                                this.triggerStyle_ = input.readEnum();
                                continue;
                            }

                            if (tag == 40) {
                                this.duration_ = input.readInt32();
                                continue;
                            }

                            if (tag == 50) {
                                this.deepLink_ = input.readStringRequireUtf8();
                                continue;
                            }

                            if (tag == 56) {
                                this.landingType_ = input.readEnum();
                                continue;
                            }

                            if (tag == 66) {
                                // A builder is taken from the earlier detail before detail_ is
                                // overwritten. When field 8 appears twice, the second copy is
                                // therefore merged into the first instead of replacing it.
                                GeneratedMessageLite.Builder detailBuilder = null;
                                if (this.detail_ != null) {
                                    detailBuilder = this.detail_.toBuilder();
                                }

                                // The nested bytes are parsed with TextFieldsMessage's own parser,
                                // using the same extension registry.
                                this.detail_ = (TextFieldsMessage) input.readMessage(TextFieldsMessage.parser(), registry);
                                if (detailBuilder != null) {
                                    detailBuilder.mergeFrom(this.detail_);
                                    // buildPartial() returns the merged detail without the
                                    // initialization check that build() would run.
                                    this.detail_ = (TextFieldsMessage) detailBuilder.buildPartial();
                                }

                                continue;
                            }

                            if (tag == 72) {
                                this.extraValue_ = input.readInt32();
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
                        // Both failure paths rethrow as an unchecked RuntimeException, so
                        // dynamicMethod() declares no checked exception. Fields assigned before the
                        // failure stay set on this instance.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first converted to InvalidProtocolBufferException
                        // with the same message text, then wrapped like the case above.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            // Breaks to the final return of DEFAULT_INSTANCE, the same return the merge case
            // reaches after its loop.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the inner test under the class lock stops two threads
                // from each creating a parser.
                if (PARSER == null) {
                    synchronized (InteractionInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new InteractionInfo2();
        // Freezing marks the default as shared, so builders copy it before any change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class InteractionInfoBuilder
            extends GeneratedMessageLite.Builder<InteractionInfo2, InteractionInfo2.InteractionInfoBuilder>
            implements MessageLiteOrBuilder {

        /**
         * The builder wraps the shared default and takes its own copy on the first change.
         */
        private InteractionInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public InteractionInfo2.InteractionInfoBuilder setInteractionType(InteractionType interactionType) {
            // copyOnWrite() runs before each change to the builder's instance.
            copyOnWrite();
            instance.setInteractionType(interactionType);
            return this;
        }

        public InteractionInfo2.InteractionInfoBuilder setLabel(String label) {
            copyOnWrite();
            // A null label throws from setLabel() after copyOnWrite() has already run.
            instance.setLabel(label);
            return this;
        }

        public InteractionInfo2.InteractionInfoBuilder setUrl(String url) {
            copyOnWrite();
            // A null url throws NullPointerException, and an empty one leaves field 3 out of the
            // output.
            instance.setUrl(url);
            return this;
        }

        public InteractionInfo2.InteractionInfoBuilder setDuration(int duration) {
            copyOnWrite();
            // The duration is stored as given. A value of 0 removes field 5 from the output.
            instance.setDuration(duration);
            return this;
        }
    }
}
