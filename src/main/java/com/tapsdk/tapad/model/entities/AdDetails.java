/*
 * Holds one ad's descriptive data as a protobuf lite message and converts it to and from the wire
 * format. The message has nine string fields, a repeated list of KeyValue entries and one nested
 * AppInfo2 message. Parsing goes through dynamicMethod's MERGE_FROM_STREAM branch, which reads
 * tags until the input ends and fills this instance. getSerializedSize and writeTo emit only the
 * fields that differ from their defaults, in field-number order 1 to 11. The Builder changes a
 * private copy of a message through the private setters. One immutable DEFAULT_INSTANCE serves as
 * the starting point for builders, as the parser's prototype and as the fallback returned for an
 * unset appInfo_.
 */
package com.tapsdk.tapad.model.entities;

import java.io.IOException;

public final class AdDetails extends com.tapadn.protobuf.GeneratedMessageLite<AdDetails, AdDetails.Builder> implements com.tapadn.protobuf.MessageLiteOrBuilder {
    /**
     * Combined by OR with the other message's bits when VISIT runs with the merge visitor.
     */
    private int bitField0;

    /**
     * Every string starts empty and items_ starts as the shared empty list, so no getter returns
     * null. An empty string is also how the serializers recognise an unset field.
     */
    private AdDetails() {
        this.title_ = "";
        this.subtitle_ = "";
        this.category_ = "";
        this.author_ = "";
        this.version_ = "";
        this.packageName_ = "";
        this.iconUrl_ = "";
        this.description_ = "";
        this.items_ = com.tapadn.protobuf.GeneratedMessageLite.emptyProtobufList();
        this.remark_ = "";
    }

    /**
     * <pre>
     * 广告title
     * </pre>
     */
    private String title_;

    /**
     * <pre>
     * 副标题
     * </pre>
     */
    private String subtitle_;

    /**
     * <pre>
     * 分类
     * </pre>
     */
    private String category_;

    /**
     * <pre>
     * 作者
     * </pre>
     */
    private String author_;

    /**
     * <pre>
     * 版本
     * </pre>
     */
    private String version_;

    /**
     * <pre>
     * 包名
     * </pre>
     */
    private String packageName_;

    /**
     * <pre>
     * 图标url
     * </pre>
     */
    private String iconUrl_;

    /**
     * <pre>
     * 介绍
     * </pre>
     */
    private String description_;

    /**
     * Repeated field 9. It may hold an unmodifiable list, so parsing copies it before adding to
     * it.
     */
    private com.tapadn.protobuf.Internal.ProtobufList<KeyValue> items_;

    /**
     * Field 10. Null means unset: getAppInfo hides it by returning AppInfo2's default instance,
     * and the serializers skip the field.
     */
    private AppInfo2 appInfo_;

    /**
     * <pre>
     * 备注
     * </pre>
     */
    private String remark_;

    /**
     * <pre>
     * 广告title
     * </pre>
     */
    public String getTitle() {
        return title_;
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     */
    public String getSubtitle() {
        return subtitle_;
    }

    /**
     * <pre>
     * 分类
     * </pre>
     */
    public String getCategory() {
        return category_;
    }

    /**
     * <pre>
     * 作者
     * </pre>
     */
    public String getAuthor() {
        return author_;
    }

    /**
     * <pre>
     * 版本
     * </pre>
     */
    public String getVersion() {
        return version_;
    }

    /**
     * <pre>
     * 包名
     * </pre>
     */
    public String getPackageName() {
        return packageName_;
    }

    /**
     * <pre>
     * 图标url
     * </pre>
     */
    public String getIconUrl() {
        return iconUrl_;
    }

    /**
     * <pre>
     * 介绍
     * </pre>
     */
    public String getDescription() {
        return description_;
    }

    public AppInfo2 getAppInfo() {
        return appInfo_ == null ? AppInfo2.getDefaultInstance() : appInfo_;
    }

    /**
     * <pre>
     * 备注
     * </pre>
     */
    public String getRemark() {
        return remark_;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call finishes. After that the cached
        // total is returned without recomputing, so it reflects the fields as they were at that
        // first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // An empty string is the default and costs no bytes. For a title of "abc",
        // computeStringSize gives 1 tag byte + 1 length byte + 3 data bytes = 5.
        if (!title_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(1, getTitle());
        }
        if (!subtitle_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(2, getSubtitle());
        }
        if (!category_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(3, getCategory());
        }
        if (!author_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(4, getAuthor());
        }
        if (!version_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(5, getVersion());
        }
        if (!packageName_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(6, getPackageName());
        }
        if (!iconUrl_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(7, getIconUrl());
        }
        if (!description_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(8, getDescription());
        }
        // Each list element adds its own tag, length prefix and body, so three KeyValue entries
        // produce three separate field-9 records.
        for (int i = 0; i < items_.size(); i++) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(9, items_.get(i));
        }
        if (appInfo_ != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(10, getAppInfo());
        }
        if (!remark_.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(11, getRemark());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(com.tapadn.protobuf.CodedOutputStream output) throws java.io.IOException {
        // These checks and their order must match getSerializedSize exactly, because the byte
        // count computed there describes what is written here.
        if (!title_.isEmpty()) {
            output.writeString(1, getTitle());
        }
        if (!subtitle_.isEmpty()) {
            output.writeString(2, getSubtitle());
        }
        if (!category_.isEmpty()) {
            output.writeString(3, getCategory());
        }
        if (!author_.isEmpty()) {
            output.writeString(4, getAuthor());
        }
        if (!version_.isEmpty()) {
            output.writeString(5, getVersion());
        }
        if (!packageName_.isEmpty()) {
            output.writeString(6, getPackageName());
        }
        if (!iconUrl_.isEmpty()) {
            output.writeString(7, getIconUrl());
        }
        if (!description_.isEmpty()) {
            output.writeString(8, getDescription());
        }
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(9, items_.get(i));
        }
        if (appInfo_ != null) {
            output.writeMessage(10, getAppInfo());
        }
        if (!remark_.isEmpty()) {
            output.writeString(11, getRemark());
        }
    }

    @Override
    protected final Object dynamicMethod(
            com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // This is the single entry point the protobuf runtime calls for generic operations; each
        // case answers one MethodToInvoke.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdDetails();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the repeated list so that an instance such as DEFAULT_INSTANCE can no
                // longer gain items. The strings need no freezing because Java strings cannot
                // change.
                this.items_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // The boolean beside each value says whether that side is set (non-empty), and the
                // visitor decides which value to keep. With the merge visitor, merging {title "a"}
                // with {title "", remark "r"} gives title "a" and remark "r".
                com.tapadn.protobuf.GeneratedMessageLite.Visitor visitor = (com.tapadn.protobuf.GeneratedMessageLite.Visitor) arg0;
                AdDetails other = (AdDetails) arg1;
                this.title_ = visitor.visitString(!this.title_.isEmpty(), this.title_, !other.title_.isEmpty(), other.title_);
                this.subtitle_ = visitor.visitString(!this.subtitle_.isEmpty(), this.subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                this.author_ = visitor.visitString(!this.author_.isEmpty(), this.author_, !other.author_.isEmpty(), other.author_);
                this.version_ = visitor.visitString(!this.version_.isEmpty(), this.version_, !other.version_.isEmpty(), other.version_);
                this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                this.iconUrl_ = visitor.visitString(!this.iconUrl_.isEmpty(), this.iconUrl_, !other.iconUrl_.isEmpty(), other.iconUrl_);
                this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                // With the merge visitor, the other message's items are appended after this
                // message's items.
                this.items_ = visitor.visitList(this.items_, other.items_);
                this.appInfo_ = visitor.visitMessage(this.appInfo_, other.appInfo_);
                this.remark_ = visitor.visitString(!this.remark_.isEmpty(), this.remark_, !other.remark_.isEmpty(), other.remark_);
                // Presence bits are OR-ed only during a merge; other visitors leave them
                // unchanged.
                if (visitor == com.tapadn.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.CodedInputStream input = (com.tapadn.protobuf.CodedInputStream) arg0;
                com.tapadn.protobuf.ExtensionRegistryLite extensionRegistry = (com.tapadn.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs the field number and wire type as (field << 3) | type. So 10
                        // is field 1 with type 2 (length-delimited), 74 is field 9 and 90 is field
                        // 11. A tag of 0 means the input is exhausted.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A later occurrence of the same string field replaces the earlier
                                // value. readStringRequireUtf8 throws
                                // InvalidProtocolBufferException on bytes that are not valid
                                // UTF-8.
                                this.title_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.subtitle_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.category_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.author_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.version_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                this.packageName_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                this.iconUrl_ = input.readStringRequireUtf8();
                                break;
                            case 66:
                            this.description_ = input.readStringRequireUtf8();
                                break;
                            case 74:
                                 // The initial empty list and any frozen list cannot be added to,
                                 // so a mutable copy replaces it once. Later records then append
                                 // in the order they arrive.
                                 if (!this.items_.isModifiable()) {
                                    this.items_ = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(this.items_);
                                }
                                this.items_.add(input.readMessage(KeyValue.getParser(), extensionRegistry));
                                break;
                            case 82:
                                // When field 10 appears more than once, the newly read AppInfo2 is
                                // merged onto the earlier one instead of replacing it.
                                AppInfo2.Builder subBuilder = null;
                                 if (this.appInfo_ != null) {
                                    subBuilder = (AppInfo2.Builder) this.appInfo_.toBuilder();
                                }
                                this.appInfo_ = (AppInfo2) input.readMessage(AppInfo2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.appInfo_);
                                    this.appInfo_ = (AppInfo2) subBuilder.buildPartial();
                                }
                                break;
                            case 90:
                                 this.remark_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown tags are read past and their data dropped. skipField
                                // returns false on an end-group tag, and that also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (com.tapadn.protobuf.InvalidProtocolBufferException e) {
                        // A parse failure surfaces as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries this partly filled message.
                        // A plain IOException is first converted into that same exception type.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.tapadn.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // fall through
            }
            // MERGE_FROM_STREAM falls through into this case, so it returns DEFAULT_INSTANCE. The
            // parsed data lives in this instance, not in the return value.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile field lets readers skip the lock once the
                // parser exists. The second null check inside the lock stops two threads from each
                // creating a parser.
                if (PARSER == null) {
                    synchronized (AdDetails.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile com.tapadn.protobuf.Parser<AdDetails> PARSER;
    /**
     * Shared empty message. Builders start from it, the parser uses it as the prototype for new
     * instances, and getDefaultInstance returns it.
     */
    private static final AdDetails DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AdDetails();
        // Frozen during class initialisation, before any other code can reach the instance.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Exposes setters for eight fields. Title, subtitle and items have no setter here, so they can
     * only arrive by parsing or merging.
     */
    public static final class Builder extends
            com.tapadn.protobuf.GeneratedMessageLite.Builder<AdDetails, Builder>
            implements com.tapadn.protobuf.MessageLiteOrBuilder {
        /**
         * <pre>
         * 备注
         * </pre>
         */
        public Builder setRemark(String value) {
            // copyOnWrite gives the builder its own copy before each change, so a message already
            // returned by build() is not altered by later setter calls.
            copyOnWrite();
            ((AdDetails) this.instance).setRemark(value);
            return this;
        }

        /**
         * <pre>
         * 介绍
         * </pre>
         */
        public Builder setDescription(String value) {
            copyOnWrite();
            ((AdDetails) this.instance).setDescription(value);
            return this;
        }

        /**
         * Takes a builder rather than a message. It is built at once, so later edits to that
         * builder do not reach this AdDetails.
         */
        public Builder setAppInfo(AppInfo2.Builder value) {
            copyOnWrite();
            ((AdDetails) this.instance).setAppInfo(value);
            return this;
        }

        /**
         * <pre>
         * 版本
         * </pre>
         */
        public Builder setVersion(String value) {
            copyOnWrite();
            ((AdDetails) this.instance).setVersion(value);
            return this;
        }

        /**
         * <pre>
         * 包名
         * </pre>
         */
        public Builder setPackageName(String value) {
            copyOnWrite();
            ((AdDetails) this.instance).setPackageName(value);
            return this;
        }

        /**
         * <pre>
         * 分类
         * </pre>
         */
        public Builder setCategory(String value) {
            copyOnWrite();
            ((AdDetails) this.instance).setCategory(value);
            return this;
        }

        /**
         * <pre>
         * 作者
         * </pre>
         */
        public Builder setAuthor(String value) {
            copyOnWrite();
            ((AdDetails) this.instance).setAuthor(value);
            return this;
        }

        /**
         * <pre>
         *  icon 地址
         * </pre>
         */
        public Builder setIconUrl(String value) {
            copyOnWrite();
            ((AdDetails) this.instance).setIconUrl(value);
            return this;
        }

        /**
         * Private constructor; callers get a builder from newBuilder, which starts from
         * DEFAULT_INSTANCE's empty values.
         */
        private Builder() {
            super(AdDetails.DEFAULT_INSTANCE);
        }
    }

    private void setRemark(String value) {
        // Calling getClass on null throws NullPointerException, so a null string is rejected
        // before assignment and the string fields never hold null.
        value.getClass();
        this.remark_ = value;
    }

    private void setDescription(String value) {
        value.getClass();
        this.description_ = value;
    }

    private void setAppInfo(AppInfo2.Builder builderForValue) {
        this.appInfo_ = (AppInfo2) builderForValue.build();
    }

    public static AdDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The cast holds because toBuilder reaches the NEW_BUILDER case, which creates this
        // class's Builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static com.tapadn.protobuf.Parser<AdDetails> getParser() {
        // Resolves through dynamicMethod's GET_PARSER case, so every call returns the same lazily
        // created parser.
        return (com.tapadn.protobuf.Parser<AdDetails>) DEFAULT_INSTANCE.getParserForType();
    }

    private void setVersion(String value) {
        value.getClass();
        this.version_ = value;
    }

    private void setPackageName(String value) {
        value.getClass();
        this.packageName_ = value;
    }

    private void setCategory(String value) {
        value.getClass();
        this.category_ = value;
    }

    private void setAuthor(String value) {
        value.getClass();
        this.author_ = value;
    }

    private void setIconUrl(String value) {
        value.getClass();
        this.iconUrl_ = value;
    }
}
