package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Fields equal to their default (0, empty string, null detail, or the enum's default number) are
 * skipped by b() and not counted by a(). The two methods must test the same conditions, or the
 * total from a() will not match what b() passes to output.
 */
@SuppressWarnings("unused")
public final class InteractionInfo2 extends com.tapadn.protobuf.k<InteractionInfo2, InteractionInfo2.InteractionInfoBuilder>
        implements com.tapadn.protobuf.s {

    private static final InteractionInfo2 DEFAULT_INSTANCE;
    private static volatile com.tapadn.protobuf.u<InteractionInfo2> PARSER;

    /**
     * Enum-backed fields hold the raw int, so a number read from input that matches no known
     * constant is kept and returned unchanged by the getter.
     */
    private int interactionType_;
    private String label_ = "";
    private String url_ = "";
    /**
     * triggerStyle_, deepLink_, landingType_, detail_ and extraValue_ have no setter, and all are
     * private. They change only inside n(), during parsing or VISIT.
     */
    private int triggerStyle_;
    private int duration_;
    private String deepLink_ = "";
    private int landingType_;
    /**
     * A null detail_ means field 8 is absent. b() and a() test this reference, not getDetail().
     */
    private TextFieldsMessage detail_;
    private int extraValue_;

    private InteractionInfo2() {
    }

    public int getInteractionType() {
        return this.interactionType_;
    }

    private void setInteractionType(InteractionType interactionType) {
        this.interactionType_ = interactionType.getNumber();
    }

    public String getLabel() {
        return this.label_;
    }

    /**
     * Null is rejected here. An empty string is accepted and leaves field 2 out of b().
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
        // Never returns null: an unset detail reads as the shared default instance, yet b() still
        // treats it as absent because detail_ itself is null.
        return this.detail_ == null ? TextFieldsMessage.getDefaultInstance() : this.detail_;
    }

    public int getExtraValue() {
        return this.extraValue_;
    }

    @Override
    public void b(com.tapadn.protobuf.g output) throws IOException {
        if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
            output.B(1, this.interactionType_);
        }

        if (!this.label_.isEmpty()) {
            output.J(2, getLabel());
        }

        if (!this.url_.isEmpty()) {
            output.J(3, getUrl());
        }

        if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
            output.B(4, this.triggerStyle_);
        }

        if (this.duration_ != 0) {
            output.F(5, this.duration_);
        }

        if (!this.deepLink_.isEmpty()) {
            output.J(6, getDeepLink());
        }

        if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
            output.B(7, this.landingType_);
        }

        if (this.detail_ != null) {
            output.I(8, getDetail());
        }

        if (this.extraValue_ != 0) {
            output.F(9, this.extraValue_);
        }
    }

    @Override
    public int a() {
        // c_3 caches the result, and -1 means it has not been computed yet. A cached value is
        // returned without looking at the fields again, so fields must not change after the first
        // call.
        int i = this.c_3;
        if (i != -1) {
            return i;
        } else {
            int size = 0;
            if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
                size += com.tapadn.protobuf.g.f(1, this.interactionType_);
            }

            if (!this.label_.isEmpty()) {
                size += com.tapadn.protobuf.g.q(2, getLabel());
            }

            if (!this.url_.isEmpty()) {
                size += com.tapadn.protobuf.g.q(3, getUrl());
            }

            if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
                size += com.tapadn.protobuf.g.f(4, this.triggerStyle_);
            }

            if (this.duration_ != 0) {
                size += com.tapadn.protobuf.g.j(5, this.duration_);
            }

            if (!this.deepLink_.isEmpty()) {
                size += com.tapadn.protobuf.g.q(6, getDeepLink());
            }

            if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
                size += com.tapadn.protobuf.g.f(7, this.landingType_);
            }

            if (this.detail_ != null) {
                size += com.tapadn.protobuf.g.o(8, getDetail());
            }

            if (this.extraValue_ != 0) {
                size += com.tapadn.protobuf.g.j(9, this.extraValue_);
            }

            this.c_3 = size;
            return size;
        }
    }

    public static InteractionInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.tapadn.protobuf.u<InteractionInfo2> parser() {
        return (com.tapadn.protobuf.u<InteractionInfo2>) (DEFAULT_INSTANCE.d());
    }

    public static InteractionInfo2.InteractionInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    // Generated message operations: construction, merging and parsing.
    @Override
    protected final Object n(com.tapadn.protobuf.k.i method, Object arg0, Object arg1) {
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
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                InteractionInfo2 other = (InteractionInfo2) arg1;

                // Each scalar field goes to visitor with a "has value" flag for this and for
                // other, judged as non-zero or non-empty.
                this.interactionType_ = visitor.d(this.interactionType_ != 0, this.interactionType_,
                        other.interactionType_ != 0, other.interactionType_);

                this.label_ = visitor.e(!this.label_.isEmpty(), this.label_,
                        !other.label_.isEmpty(), other.label_);

                this.url_ = visitor.e(!this.url_.isEmpty(), this.url_,
                        !other.url_.isEmpty(), other.url_);

                this.triggerStyle_ = visitor.d(this.triggerStyle_ != 0, this.triggerStyle_,
                        other.triggerStyle_ != 0, other.triggerStyle_);

                this.duration_ = visitor.d(this.duration_ != 0, this.duration_,
                        other.duration_ != 0, other.duration_);

                this.deepLink_ = visitor.e(!this.deepLink_.isEmpty(), this.deepLink_,
                        !other.deepLink_.isEmpty(), other.deepLink_);

                this.landingType_ = visitor.d(this.landingType_ != 0, this.landingType_,
                        other.landingType_ != 0, other.landingType_);

                // detail_ is passed with no flags. A null on either side stands for an absent
                // field 8.
                this.detail_ = (TextFieldsMessage) visitor.b(this.detail_, other.detail_);

                this.extraValue_ = visitor.d(this.extraValue_ != 0, this.extraValue_,
                        other.extraValue_ != 0, other.extraValue_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i registry = (com.tapadn.protobuf.i) arg1;

                while (!done) {
                    try {
                        // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.x();
                        // Tags 8, 32, 56 and 72 are varint fields 1, 4, 7 and 9 (for example 56 =
                        // 7 << 3 | 0). Tags 18, 26, 50 and 66 are length-delimited fields 2, 3, 6
                        // and 8 (66 = 8 << 3 | 2). If a scalar field appears twice, the last value
                        // read wins.
                        if (tag != 0) {
                            if (tag == 8) {
                                this.interactionType_ = input.k();
                                continue;
                            }

                            if (tag == 18) {
                                this.label_ = input.w();
                                continue;
                            }

                            if (tag == 26) {
                                this.url_ = input.w();
                                continue;
                            }

                            if (tag == 32) {
                                this.triggerStyle_ = input.k();
                                continue;
                            }

                            if (tag == 40) {
                                this.duration_ = input.m();
                                continue;
                            }

                            if (tag == 50) {
                                this.deepLink_ = input.w();
                                continue;
                            }

                            if (tag == 56) {
                                this.landingType_ = input.k();
                                continue;
                            }

                            if (tag == 66) {
                                // If field 8 appeared earlier, the newly read value is passed to a
                                // builder made from the earlier detail_. The builder's result is
                                // stored instead of the new value alone.
                                com.tapadn.protobuf.k.b detailBuilder = null;
                                if (this.detail_ != null) {
                                    detailBuilder = this.detail_.toBuilder();
                                }

                                this.detail_ = (TextFieldsMessage) input.o(TextFieldsMessage.parser(), registry);
                                if (detailBuilder != null) {
                                    detailBuilder.t(this.detail_);
                                    this.detail_ = (TextFieldsMessage) detailBuilder.m();
                                }

                                continue;
                            }

                            if (tag == 72) {
                                this.extraValue_ = input.m();
                                continue;
                            }

                            // Any other non-zero tag goes to input.B. The loop stops when that
                            // returns false or when the tag is 0.
                            if (input.B(tag)) {
                                continue;
                            }
                        }

                        done = true;
                        continue;
                    } catch (com.tapadn.protobuf.n e) {
                        // Both failure paths rethrow as an unchecked RuntimeException, so n()
                        // declares no checked exception. Fields assigned before the failure stay
                        // set on this instance.
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new com.tapadn.protobuf.n(e.getMessage())).h(this));
                    }
                }
                // After parsing, control leaves the switch and the method returns
                // DEFAULT_INSTANCE, the same value GET_DEFAULT_INSTANCE gets.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // This is double-checked locking. PARSER is volatile, so a parser built under the
                // class lock is fully visible to other threads, and at most one is ever built.
                if (PARSER == null) {
                    synchronized (InteractionInfo2.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.k.c<>(DEFAULT_INSTANCE);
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
        // DEFAULT_INSTANCE is built once during class initialization. getDefaultInstance, parser,
        // newBuilder and every builder start from this instance.
        DEFAULT_INSTANCE = new InteractionInfo2();
        DEFAULT_INSTANCE.v();
    }

    public static final class InteractionInfoBuilder
            extends com.tapadn.protobuf.k.b<InteractionInfo2, InteractionInfo2.InteractionInfoBuilder>
            implements com.tapadn.protobuf.s {

        private InteractionInfoBuilder() {
            // Every new builder starts from the shared default instance.
            super(DEFAULT_INSTANCE);
        }

        public InteractionInfo2.InteractionInfoBuilder setInteractionType(InteractionType interactionType) {
            // p() runs before each change to the instance held in b.
            p();
            ((InteractionInfo2) this.b).setInteractionType(interactionType);
            return this;
        }

        public InteractionInfo2.InteractionInfoBuilder setLabel(String label) {
            p();
            ((InteractionInfo2) this.b).setLabel(label);
            return this;
        }

        public InteractionInfo2.InteractionInfoBuilder setUrl(String url) {
            p();
            ((InteractionInfo2) this.b).setUrl(url);
            return this;
        }

        public InteractionInfo2.InteractionInfoBuilder setDuration(int duration) {
            p();
            ((InteractionInfo2) this.b).setDuration(duration);
            return this;
        }
    }
}
