/*
 * Holds one device-description record and converts it to and from the protobuf binary wire format
 * through the protobuf-lite runtime. Callers get a builder from newBuilder(); each builder setter
 * copies the pending instance on first write and then calls the matching private setter on it.
 * getSerializedSize and writeTo walk the fields in field-number order 1 to 26 and skip any field
 * still at its default, while dynamicMethod serves the runtime's requests: new instances,
 * builders, freezing, merging via a visitor, parsing from a stream and handing out the shared
 * parser. A single immutable defaultInstance stands for the empty record and seeds both builders
 * and the parser.
 */
package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Immutable-once-built message: its fields change only through its private setters, which the
 * nested builder reaches on its own copy, or inside dynamicMethod while merging or parsing.
 */
public final class AdDeviceInfo extends
        com.tapadn.protobuf.GeneratedMessageLite<AdDeviceInfo, AdDeviceInfo.AdDeviceInfoBuilder> implements
        com.tapadn.protobuf.MessageLiteOrBuilder {
    /**
     * Bit flags that a merge visit combines by OR-ing in the other message's flags.
     */
    private int bitField0;
    /**
     * Enum fields keep the raw wire number instead of the enum constant, so a number read from the
     * stream is stored as-is even if no constant matches it.
     */
    private int deviceType_;
    private int osType_;
    /**
     * String fields start as "" and their setters reject null, so the isEmpty checks in size,
     * write and visit code never see null.
     */
    private String imei_ = "";
    private String androidId_ = "";
    private String oaid_ = "";
    private int screenWidth_;
    private int screenHeight_;
    /**
     * Sub-message fields stay null until set or parsed; null means absent, and the getters return
     * the type's default instance instead.
     */
    private AdDetails geo_;
    /**
     * Starts as the shared empty list, which cannot be modified, so every add path first swaps in
     * a mutable copy.
     */
    private com.tapadn.protobuf.Internal.ProtobufList<String> ipAddresses_ = com.tapadn.protobuf.GeneratedMessageLite.emptyProtobufList();
    private GeoLocation app_;
    private String uuid_ = "";
    private ConnectionInfo2 network_;
    private int adModelType_;
    /**
     * Timestamp-like longs; a value of 0 counts as unset and is left out of the encoded bytes.
     */
    private long firstSeenTime_;
    private long lastSeenTime_;
    private long sendTime_;
    private String userAgent_ = "";
    private String mac_ = "";
    private String ssid_ = "";
    private String model_ = "";
    private String manufacturer_ = "";
    private String osVersion_ = "";
    private String appVersion_ = "";
    private String carrier_ = "";
    private String language_ = "";
    private String country_ = "";

    /**
     * Private so instances come only from defaultInstance, from NEW_MUTABLE_INSTANCE in
     * dynamicMethod, or from the parser.
     */
    private AdDeviceInfo() {
    }

    /**
     * Fluent builder; each setter returns this so calls chain, and build results come from the
     * runtime's Builder base class.
     */
    public static final class AdDeviceInfoBuilder extends
            com.tapadn.protobuf.GeneratedMessageLite.Builder<AdDeviceInfo, AdDeviceInfo.AdDeviceInfoBuilder> implements
            com.tapadn.protobuf.MessageLiteOrBuilder {
        /**
         * Begins from the empty default record; the base class makes a private working copy before
         * the first change.
         */
        private AdDeviceInfoBuilder() {
            super(AdDeviceInfo.defaultInstance);
        }

        /**
         * copyOnWrite must run first so the change lands on the builder's own instance and not on
         * a message already handed out by an earlier build.
         */
        public AdDeviceInfo.AdDeviceInfoBuilder setNetwork(ConnectionInfo2 value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setNetwork(value);
            return this;
        }

        /**
         * Like every String setter here, a null argument ends in a NullPointerException thrown by
         * the private setter, after copyOnWrite has already run.
         */
        public AdDeviceInfo.AdDeviceInfoBuilder setOaid(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setOaid(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setLanguage(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setLanguage(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setOsVersion(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setOsVersion(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setCountry(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setCountry(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setCarrier(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setCarrier(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setAndroidId(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setAndroidId(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setImei(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setImei(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setAppVersion(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setAppVersion(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setScreenHeight(int value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setScreenHeight(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setScreenWidth(int value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setScreenWidth(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setUuid(String value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setUuid(value);
            return this;
        }

        /**
         * Enum setters pass the constant through; the private setter keeps only its wire number.
         */
        public AdDeviceInfo.AdDeviceInfoBuilder setAdModelType(AdModelType value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setAdModelType(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setDeviceType(DeviceType value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setDeviceType(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setOsType(OsType value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setOsType(value);
            return this;
        }

        /**
         * Appends every element of value after any addresses already present; it does not replace
         * the list.
         */
        public AdDeviceInfo.AdDeviceInfoBuilder addAllIpAddresses(Iterable<String> value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).addAllIpAddresses(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setGeo(AdDetails value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setGeo(value);
            return this;
        }

        public AdDeviceInfo.AdDeviceInfoBuilder setApp(GeoLocation value) {
            copyOnWrite();
            ((AdDeviceInfo) this.instance).setApp(value);
            return this;
        }
    }


    /**
     * Private setters are the only writers used by the builder; each rejects null so absent stays
     * represented by null or "" alone.
     */
    private void setNetwork(ConnectionInfo2 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.network_ = value;
    }

    private void setOaid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.oaid_ = value;
    }

    private void setLanguage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.language_ = value;
    }

    private void setOsVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.osVersion_ = value;
    }

    private void setCountry(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.country_ = value;
    }

    private void setCarrier(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.carrier_ = value;
    }

    /**
     * Stores getNumber(), so serialization later writes the number and not the constant's name.
     */
    private void setAdModelType(AdModelType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.adModelType_ = value.getNumber();
    }

    private void setAndroidId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.androidId_ = value;
    }

    private void setDeviceType(DeviceType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.deviceType_ = value.getNumber();
    }

    private void setImei(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.imei_ = value;
    }

    private void setOsType(OsType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.osType_ = value.getNumber();
    }

    private void setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.appVersion_ = value;
    }

    /**
     * No range check: negative sizes are stored as given, and 0 means unset and is not written.
     */
    private void setScreenHeight(int value) {
        this.screenHeight_ = value;
    }

    private void setScreenWidth(int value) {
        this.screenWidth_ = value;
    }

    private void setUuid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.uuid_ = value;
    }

    /**
     * The list may be the frozen shared empty list or a frozen parsed list, so it is made mutable
     * before the bulk add.
     */
    private void addAllIpAddresses(Iterable<String> values) {
        ensureIpAddressesMutable();
        com.tapadn.protobuf.AbstractMessageLite.addAll(values, this.ipAddresses_);
    }

    private void setGeo(AdDetails value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.geo_ = value;
    }

    private void setApp(GeoLocation value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.app_ = value;
    }

    /**
     * Copies only when the current list is read-only; a list that is already modifiable is reused,
     * so repeated adds copy at most once.
     */
    private void ensureIpAddressesMutable() {
        if (!this.ipAddresses_.isModifiable()) {
            this.ipAddresses_ = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(this.ipAddresses_);
        }
    }

    /**
     * The shared frozen empty record; reading any field from it yields "" , 0 or an empty list.
     */
    public static AdDeviceInfo getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * toBuilder on the default instance yields a builder whose working record starts empty.
     */
    public static AdDeviceInfo.AdDeviceInfoBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Never returns null: an unset field maps to the empty AdDetails instance, so callers cannot
     * tell unset from explicitly empty through this getter.
     */
    public AdDetails getGeo() {
        return this.geo_ == null ? AdDetails.getDefaultInstance() : this.geo_;
    }

    public GeoLocation getApp() {
        return this.app_ == null ? GeoLocation.getDefaultInstance() : this.app_;
    }

    /**
     * Computes the encoded byte count with the same field order and skip rules as writeTo, then
     * caches it.
     */
    @Override
    public int getSerializedSize() {
        // A cached value of -1 means not yet computed; any other value is returned as is without
        // recomputation.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Enum fields are left out when they equal the enum's unknown or default constant,
        // matching the checks in writeTo.
        if (this.deviceType_ != DeviceType.DeviceType_unknown.getNumber()) {
            size2 = 0 + com.tapadn.protobuf.CodedOutputStream.computeEnumSize(1, this.deviceType_);
        }
        if (this.osType_ != OsType.OsType_unknown.getNumber()) {
            size2 += com.tapadn.protobuf.CodedOutputStream.computeEnumSize(2, this.osType_);
        }
        if (!this.imei_.isEmpty()) {
            size2 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(3, getImei());
        }
        if (!this.androidId_.isEmpty()) {
            size2 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(4, getAndroidId());
        }
        if (!this.oaid_.isEmpty()) {
            size2 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(5, getOaid());
        }
        if (this.screenWidth_ != 0) {
            size2 += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(6, this.screenWidth_);
        }
        if (this.screenHeight_ != 0) {
            size2 += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(7, this.screenHeight_);
        }
        // Sub-messages count only when non-null; computeMessageSize adds tag, length prefix and
        // the nested message's own size.
        if (this.geo_ != null) {
            size2 += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(8, getGeo());
        }
        // Repeated strings are measured without tags first, each as its length prefix plus UTF-8
        // bytes.
        int dataSize = 0;
        for (int i = 0; i < this.ipAddresses_.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(this.ipAddresses_.get(i));
        }
        // Each address adds one tag byte because field 9 with length-delimited type encodes as tag
        // 74, which fits in one varint byte; two addresses of 8 bytes each give 2×(1+8)+2 = 20
        // bytes.
        int size3 = size2 + dataSize + getIpAddresses().size() * 1;
        if (this.app_ != null) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(10, getApp());
        }
        if (!this.uuid_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(11, getUuid());
        }
        if (this.network_ != null) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(12, getNetwork());
        }
        if (this.adModelType_ != AdModelType.ADmodel_default.getNumber()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeEnumSize(13, this.adModelType_);
        }
        // From field 16 on the tag needs two varint bytes, which computeInt64Size and
        // computeStringSize account for by the field number they receive.
        if (this.firstSeenTime_ != 0) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeInt64Size(14, this.firstSeenTime_);
        }
        if (this.lastSeenTime_ != 0) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeInt64Size(15, this.lastSeenTime_);
        }
        if (this.sendTime_ != 0) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeInt64Size(16, this.sendTime_);
        }
        if (!this.userAgent_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(17, getUserAgent());
        }
        if (!this.mac_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(18, getMac());
        }
        if (!this.ssid_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(19, getSsid());
        }
        if (!this.model_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(20, getModel());
        }
        if (!this.manufacturer_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(21, getManufacturer());
        }
        if (!this.osVersion_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(22, getOsVersion());
        }
        if (!this.appVersion_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(23, getAppVersion());
        }
        if (!this.carrier_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(24, getCarrier());
        }
        if (!this.language_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(25, getLanguage());
        }
        if (!this.country_.isEmpty()) {
            size3 += com.tapadn.protobuf.CodedOutputStream.computeStringSize(26, getCountry());
        }
        // Stores the total so later calls, including the runtime's own length-prefix writing,
        // reuse it.
        this.memoizedSerializedSize = size3;
        return size3;
    }

    /**
     * Writes fields in ascending field-number order with exactly the conditions used in
     * getSerializedSize; if the two drift apart, the cached size no longer matches the bytes
     * written.
     */
    @Override
    public void writeTo(com.tapadn.protobuf.CodedOutputStream codedOutputStream) throws IOException {
        if (this.deviceType_ != DeviceType.DeviceType_unknown.getNumber()) {
            codedOutputStream.writeEnum(1, this.deviceType_);
        }
        if (this.osType_ != OsType.OsType_unknown.getNumber()) {
            codedOutputStream.writeEnum(2, this.osType_);
        }
        if (!this.imei_.isEmpty()) {
            codedOutputStream.writeString(3, getImei());
        }
        if (!this.androidId_.isEmpty()) {
            codedOutputStream.writeString(4, getAndroidId());
        }
        if (!this.oaid_.isEmpty()) {
            codedOutputStream.writeString(5, getOaid());
        }
        if (this.screenWidth_ != 0) {
            codedOutputStream.writeInt32(6, this.screenWidth_);
        }
        if (this.screenHeight_ != 0) {
            codedOutputStream.writeInt32(7, this.screenHeight_);
        }
        if (this.geo_ != null) {
            codedOutputStream.writeMessage(8, getGeo());
        }
        // Each address is written as its own tagged string, not packed, and empty strings in the
        // list are still written.
        for (int i = 0; i < this.ipAddresses_.size(); i++) {
            codedOutputStream.writeString(9, this.ipAddresses_.get(i));
        }
        if (this.app_ != null) {
            codedOutputStream.writeMessage(10, getApp());
        }
        if (!this.uuid_.isEmpty()) {
            codedOutputStream.writeString(11, getUuid());
        }
        if (this.network_ != null) {
            codedOutputStream.writeMessage(12, getNetwork());
        }
        if (this.adModelType_ != AdModelType.ADmodel_default.getNumber()) {
            codedOutputStream.writeEnum(13, this.adModelType_);
        }
        if (this.firstSeenTime_ != 0) {
            codedOutputStream.writeInt64(14, this.firstSeenTime_);
        }
        if (this.lastSeenTime_ != 0) {
            codedOutputStream.writeInt64(15, this.lastSeenTime_);
        }
        if (this.sendTime_ != 0) {
            codedOutputStream.writeInt64(16, this.sendTime_);
        }
        if (!this.userAgent_.isEmpty()) {
            codedOutputStream.writeString(17, getUserAgent());
        }
        if (!this.mac_.isEmpty()) {
            codedOutputStream.writeString(18, getMac());
        }
        if (!this.ssid_.isEmpty()) {
            codedOutputStream.writeString(19, getSsid());
        }
        if (!this.model_.isEmpty()) {
            codedOutputStream.writeString(20, getModel());
        }
        if (!this.manufacturer_.isEmpty()) {
            codedOutputStream.writeString(21, getManufacturer());
        }
        if (!this.osVersion_.isEmpty()) {
            codedOutputStream.writeString(22, getOsVersion());
        }
        if (!this.appVersion_.isEmpty()) {
            codedOutputStream.writeString(23, getAppVersion());
        }
        if (!this.carrier_.isEmpty()) {
            codedOutputStream.writeString(24, getCarrier());
        }
        if (!this.language_.isEmpty()) {
            codedOutputStream.writeString(25, getLanguage());
        }
        if (!this.country_.isEmpty()) {
            codedOutputStream.writeString(26, getCountry());
        }
    }

    public String getSsid() {
        return this.ssid_;
    }

    public String getUserAgent() {
        return this.userAgent_;
    }

    public String getModel() {
        return this.model_;
    }

    public String getOaid() {
        return this.oaid_;
    }

    public String getLanguage() {
        return this.language_;
    }

    public String getOsVersion() {
        return this.osVersion_;
    }

    public String getCountry() {
        return this.country_;
    }

    /**
     * Returns the internal list itself, not a copy; once the message is frozen the list refuses
     * changes.
     */
    public List<String> getIpAddresses() {
        return this.ipAddresses_;
    }

    public String getCarrier() {
        return this.carrier_;
    }

    public String getAndroidId() {
        return this.androidId_;
    }

    public String getImei() {
        return this.imei_;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    /**
     * Built with the private constructor, so all fields hold their defaults; it is frozen in the
     * static block below.
     */
    private static final AdDeviceInfo defaultInstance = new AdDeviceInfo();
    /**
     * volatile so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile com.tapadn.protobuf.Parser<AdDeviceInfo> parser;

    static {
        // Runs after defaultInstance is assigned, because static initializers run in textual
        // order; freezing here makes the shared ip list read-only.
        defaultInstance.makeImmutable();
    }

    /**
     * Delegates to GET_PARSER through the runtime, so all callers share the one lazily created
     * parser.
     */
    public static com.tapadn.protobuf.Parser<AdDeviceInfo> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Single entry point through which the runtime asks this type for instances, builders,
     * freezing, merging, parsing and its parser; arg0 and arg1 mean different things per request.
     */
    @Override
    protected final Object dynamicMethod(com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            // Fresh mutable record with all defaults, used as the target of parsing and builder
            // copies.
            case NEW_MUTABLE_INSTANCE: {
                return new AdDeviceInfo();
            }
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            // Freezes the one field that is a mutable collection; strings, numbers and sub-message
            // references need no freezing.
            case MAKE_IMMUTABLE: {
                this.ipAddresses_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new AdDeviceInfo.AdDeviceInfoBuilder();
            }
            // arg0 is the visitor and arg1 the other record; each field is passed with a has-value
            // flag for both sides, and the visitor picks or combines the result.
            case VISIT: {
                com.tapadn.protobuf.GeneratedMessageLite.Visitor visitor = (com.tapadn.protobuf.GeneratedMessageLite.Visitor) arg0;
                AdDeviceInfo other = (AdDeviceInfo) arg1;
                // Presence here is judged by != 0 or non-empty, so a field holding 0 or "" counts
                // as absent; under the merge visitor the other side's value wins only when it has
                // one.
                this.deviceType_ = visitor.visitInt(this.deviceType_ != 0, this.deviceType_, other.deviceType_ != 0, other.deviceType_);
                this.osType_ = visitor.visitInt(this.osType_ != 0, this.osType_, other.osType_ != 0, other.osType_);
                this.imei_ = visitor.visitString(!this.imei_.isEmpty(), this.imei_, !other.imei_.isEmpty(), other.imei_);
                this.androidId_ = visitor.visitString(!this.androidId_.isEmpty(), this.androidId_, !other.androidId_.isEmpty(), other.androidId_);
                this.oaid_ = visitor.visitString(!this.oaid_.isEmpty(), this.oaid_, !other.oaid_.isEmpty(), other.oaid_);
                this.screenWidth_ = visitor.visitInt(this.screenWidth_ != 0, this.screenWidth_, other.screenWidth_ != 0, other.screenWidth_);
                this.screenHeight_ = visitor.visitInt(this.screenHeight_ != 0, this.screenHeight_, other.screenHeight_ != 0, other.screenHeight_);
                // visitMessage is handed both references, including nulls, so merging can combine
                // two present sub-messages field by field.
                this.geo_ = visitor.visitMessage(this.geo_, other.geo_);
                // For a merge, the other record's addresses are added after this record's, not in
                // place of them.
                this.ipAddresses_ = visitor.visitList(this.ipAddresses_, other.ipAddresses_);
                this.app_ = visitor.visitMessage(this.app_, other.app_);
                this.uuid_ = visitor.visitString(!this.uuid_.isEmpty(), this.uuid_, !other.uuid_.isEmpty(), other.uuid_);
                this.network_ = visitor.visitMessage(this.network_, other.network_);
                this.adModelType_ = visitor.visitInt(this.adModelType_ != 0, this.adModelType_, other.adModelType_ != 0, other.adModelType_);
                this.firstSeenTime_ = visitor.visitLong(this.firstSeenTime_ != 0, this.firstSeenTime_, other.firstSeenTime_ != 0, other.firstSeenTime_);
                this.lastSeenTime_ = visitor.visitLong(this.lastSeenTime_ != 0, this.lastSeenTime_, other.lastSeenTime_ != 0, other.lastSeenTime_);
                this.sendTime_ = visitor.visitLong(this.sendTime_ != 0, this.sendTime_, other.sendTime_ != 0, other.sendTime_);
                this.userAgent_ = visitor.visitString(!this.userAgent_.isEmpty(), this.userAgent_, !other.userAgent_.isEmpty(), other.userAgent_);
                this.mac_ = visitor.visitString(!this.mac_.isEmpty(), this.mac_, !other.mac_.isEmpty(), other.mac_);
                this.ssid_ = visitor.visitString(!this.ssid_.isEmpty(), this.ssid_, !other.ssid_.isEmpty(), other.ssid_);
                this.model_ = visitor.visitString(!this.model_.isEmpty(), this.model_, !other.model_.isEmpty(), other.model_);
                this.manufacturer_ = visitor.visitString(!this.manufacturer_.isEmpty(), this.manufacturer_, !other.manufacturer_.isEmpty(), other.manufacturer_);
                this.osVersion_ = visitor.visitString(!this.osVersion_.isEmpty(), this.osVersion_, !other.osVersion_.isEmpty(), other.osVersion_);
                this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                this.carrier_ = visitor.visitString(!this.carrier_.isEmpty(), this.carrier_, !other.carrier_.isEmpty(), other.carrier_);
                this.language_ = visitor.visitString(!this.language_.isEmpty(), this.language_, !other.language_.isEmpty(), other.language_);
                this.country_ = visitor.visitString(!this.country_.isEmpty(), this.country_, !other.country_.isEmpty(), other.country_);
                // Flags are OR-ed only for a real merge, not for other visitors such as equality
                // checks.
                if (visitor == com.tapadn.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            // arg0 is the input stream and arg1 the extension registry; the loop reads tag after
            // tag until input ends, updating this record in place.
            case MERGE_FROM_STREAM: {
                boolean done = false;
                while (!done) {
                    try {
                        int tag = ((com.tapadn.protobuf.CodedInputStream) arg0).readTag();
                        switch (tag) {
                            // readTag returns 0 at end of input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            // Each tag is fieldNumber shifted left 3 OR wire type; 8 is field 1
                            // with varint type 0, matching writeEnum(1, …).
                            case 8: {
                                this.deviceType_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readEnum();
                                break;
                            }
                            case 16: {
                                this.osType_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readEnum();
                                break;
                            }
                            // 26 is field 3 with wire type 2 (length-delimited), so string fields
                            // use tags ending in binary 010.
                            case 26: {
                                // Invalid UTF-8 makes this read throw, which the catch below turns
                                // into an unfinished-message error.
                                this.imei_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                this.androidId_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 42: {
                                this.oaid_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 48: {
                                this.screenWidth_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readInt32();
                                break;
                            }
                            case 56: {
                                this.screenHeight_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readInt32();
                                break;
                            }
                            case 66: {
                                // If geo was already present, the newly read sub-message is merged
                                // into the existing one, so repeated occurrences of field 8
                                // combine instead of the last one replacing the first.
                                com.tapadn.protobuf.GeneratedMessageLite.Builder geoBuilder = this.geo_ != null ? this.geo_.toBuilder() : null;
                                this.geo_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readMessage(AdDetails.getParser(), (com.tapadn.protobuf.ExtensionRegistryLite) arg1);
                                if (geoBuilder != null) {
                                    geoBuilder.mergeFrom(this.geo_);
                                    this.geo_ = (AdDetails) geoBuilder.buildPartial();
                                }
                                break;
                            }
                            // 74 is field 9, length-delimited; each occurrence appends one
                            // address, so order on the wire is kept.
                            case 74: {
                                String s = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                // The list may still be the frozen shared empty list, so a mutable
                                // copy is made before the first add.
                                if (!this.ipAddresses_.isModifiable()) {
                                    this.ipAddresses_ = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(this.ipAddresses_);
                                }
                                this.ipAddresses_.add(s);
                                break;
                            }
                            case 82: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder appBuilder = this.app_ != null ? this.app_.toBuilder() : null;
                                this.app_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readMessage(GeoLocation.parser(), (com.tapadn.protobuf.ExtensionRegistryLite) arg1);
                                if (appBuilder != null) {
                                    appBuilder.mergeFrom(this.app_);
                                    this.app_ = (GeoLocation) appBuilder.buildPartial();
                                }
                                break;
                            }
                            case 90: {
                                this.uuid_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 98: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder networkBuilder = this.network_ != null ? this.network_.toBuilder() : null;
                                this.network_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readMessage(ConnectionInfo2.parser(), (com.tapadn.protobuf.ExtensionRegistryLite) arg1);
                                if (networkBuilder != null) {
                                    networkBuilder.mergeFrom(this.network_);
                                    this.network_ = (ConnectionInfo2) networkBuilder.buildPartial();
                                }
                                break;
                            }
                            case 104: {
                                this.adModelType_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readEnum();
                                break;
                            }
                            case 112: {
                                this.firstSeenTime_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readInt64();
                                break;
                            }
                            case 120: {
                                this.lastSeenTime_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readInt64();
                                break;
                            }
                            // 128 is field 16 with varint type, the first tag in this record that
                            // takes two bytes on the wire.
                            case 128: {
                                this.sendTime_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readInt64();
                                break;
                            }
                            // 138 = 17×8+2, the string field userAgent; the remaining string tags
                            // rise by 8 per field up to 210 for field 26.
                            case 138: {
                                this.userAgent_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 146: {
                                this.mac_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 154: {
                                this.ssid_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 162: {
                                this.model_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 170: {
                                this.manufacturer_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 178: {
                                this.osVersion_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 186: {
                                this.appVersion_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 194: {
                                this.carrier_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 202: {
                                this.language_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            case 210: {
                                this.country_ = ((com.tapadn.protobuf.CodedInputStream) arg0).readStringRequireUtf8();
                                break;
                            }
                            // Unknown fields are skipped and dropped; skipField returns false on
                            // an end-group tag, which also ends the loop.
                            default: {
                                if (!((com.tapadn.protobuf.CodedInputStream) arg0).skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                            }
                        }
                    } catch (com.tapadn.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are wrapped as a protocol error first, then handled
                        // the same way.
                        throw new RuntimeException(new com.tapadn.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // After parsing, control falls through to the final return of defaultInstance; the
                // parsed data lives in this record, not in the return value.
                break;
            }
            // Falls through to the shared return below, which yields defaultInstance.
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            // Double-checked locking: the unlocked check avoids synchronizing on every call, and
            // the locked recheck ensures only one parser is created even if threads race.
            case GET_PARSER: {
                if (parser == null) {
                    synchronized (AdDeviceInfo.class) {
                        if (parser == null) {
                            // The parser creates new records from defaultInstance and fills them
                            // via MERGE_FROM_STREAM.
                            parser = new com.tapadn.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            }
            // Any request kind not listed above is rejected.
            default: {
                throw new UnsupportedOperationException();
            }
        }
        return defaultInstance;
    }

    public String getMac() {
        return this.mac_;
    }

    public String getManufacturer() {
        return this.manufacturer_;
    }

    public String getUuid() {
        return this.uuid_;
    }

    /**
     * Never returns null: an unset network maps to the empty ConnectionInfo2 instance, while
     * writeTo and getSerializedSize test network_ directly to decide whether field 12 is written.
     */
    public ConnectionInfo2 getNetwork() {
        return this.network_ == null ? ConnectionInfo2.getDefaultInstance() : this.network_;
    }

}
