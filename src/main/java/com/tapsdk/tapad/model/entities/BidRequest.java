/*
 * Holds one bid request as an immutable protocol-buffer-lite message and converts it to and from
 * wire bytes. Its values are nested messages, scalars, strings and nineteen repeated lists.
 * getSerializedSize and writeTo walk the same fields in the same order, skipping each scalar at
 * zero, each string when empty and each message when null, so the computed size matches the bytes
 * written. Parsing, merging, freezing, parser and builder creation all go through dynamicMethod,
 * which the base class calls with a MethodToInvoke code. Builder edits a private copy via
 * copyOnWrite, and message getters return a shared default instance instead of null, with has
 * methods telling whether a value is present.
 */
package com.tapsdk.tapad.model.entities;

import java.io.IOException;
import java.util.List;

/**
 * Passes itself and its Builder as type arguments to GeneratedMessageLite, so the base class can
 * create, parse and merge this type generically; instance state is changed only by stream parsing,
 * visitor merging or the builder's private setter.
 */
public final class BidRequest extends com.tapadn.protobuf.GeneratedMessageLite<BidRequest, BidRequest.Builder> implements com.tapadn.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty message built and frozen in the static block. GET_DEFAULT_INSTANCE returns it,
     * the builder starts from it as its prototype, and the lazily created parser wraps it.
     */
    private static final BidRequest DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER call; volatile so a thread that sees a non-null value in the
     * unsynchronized check also sees a fully constructed parser.
     */
    private static volatile com.tapadn.protobuf.Parser<BidRequest> PARSER;
    /**
     * Nested message fields stay null until parsed, merged or set; null means absent, so size and
     * write code skip them, while the public getters substitute the type's default instance so
     * callers never receive null.
     */
    private TimeWindow geo;
    private InteractionInfo2 app;
    private InteractionInfo2 site;
    private ApkInfo regs;
    private ScreenInfo context;
    private EventReport device;
    /**
     * Read and written as field 28 (tag 226) and exposed through getPmp.
     */
    private EventBatch2 imp;
    /**
     * Read and written as field 24 (tag 194) and exposed through getImp and hasImp.
     */
    private ReportConfig2 regsConfig;
    private ReportConfig ext;
    private AdMaterial user;
    private ViewMetrics source;
    /**
     * Strings start empty rather than null, so the isEmpty checks in the size, write and visit
     * code never see null, and an empty value is never put on the wire.
     */
    private String bundleId = "";
    /**
     * Numeric fields default to zero, and a zero value is treated as unset: it is neither sized
     * nor written, so it reads back as zero after a round trip.
     */
    private long sessionId;
    private int placementType;
    /**
     * Keeps the raw enum number rather than a BidType, so a number this build does not know
     * survives parsing and is written back unchanged; getBidType does the mapping.
     */
    private int bidType;
    private String userAgent = "";
    private String sourceTag = "";
    private int depth;
    private int width;
    private int height;
    private long latency;
    private long timestamp;
    //位运算设置
    private int bitField;
    /**
     * Every list starts as the shared empty protobuf list, which parsing replaces with a mutable
     * copy before the first add; MAKE_IMMUTABLE later freezes whichever list the field holds.
     */
    private com.tapadn.protobuf.Internal.ProtobufList<String> keywords = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> categories = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> blockedCategories = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> blockedAdvertisers = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> blockedApps = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> blockedDomains = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> allowedDomains = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> excludedIds = emptyProtobufList();
    /**
     * The one repeated message list; each element is sized and written as its own field 25 record
     * rather than sharing a tag.
     */
    private com.tapadn.protobuf.Internal.ProtobufList<ConnectionInfo> impressions = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> extensions = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> imageSizes = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> videoSizes = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> audioTypes = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> mimes = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> languages = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> sections = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> interstitials = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> nativeTypes = emptyProtobufList();
    private com.tapadn.protobuf.Internal.ProtobufList<String> formats = emptyProtobufList();

    static {
        // Runs once at class load, before any parser or builder can reference the default
        // instance.
        DEFAULT_INSTANCE = new BidRequest();
        // Freezes the default instance's lists, so no caller holding the shared default can add
        // elements that would then show up in every empty message.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Private so instances come only from the static block, NEW_MUTABLE_INSTANCE and the base
     * class machinery behind Builder.
     */
    private BidRequest() {
    }

    /**
     * Asks the default instance for its parser, which reaches the GET_PARSER branch of
     * dynamicMethod and so returns the one lazily created parser.
     */
    public static com.tapadn.protobuf.Parser<BidRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Returns the field 28 message, or EventBatch2's default instance when it is absent.
     */
    public EventBatch2 getPmp() {
        return imp == null ? EventBatch2.getDefaultInstance() : imp;
    }

    /**
     * Only way to tell an unset site from one set to an all-default message, since getSite returns
     * a default instance in both cases.
     */
    public boolean hasSite() {
        return site != null;
    }

    /**
     * Null-safe accessor for field 23; an absent value yields ApkInfo's shared default rather than
     * null.
     */
    public ApkInfo getRegs() {
        return regs == null ? ApkInfo.getDefaultInstance() : regs;
    }

    public List<String> getCategories() {
        return categories;
    }

    public ScreenInfo getContext() {
        return context == null ? ScreenInfo.getDefaultInstance() : context;
    }

    public List<String> getImageSizes() {
        return imageSizes;
    }

    /**
     * Tests regsConfig, the same field getImp returns, not the imp field behind getPmp.
     */
    public boolean hasImp() {
        return regsConfig != null;
    }

    public AdMaterial getUser() {
        return user == null ? AdMaterial.getDefaultInstance() : user;
    }

    public List<String> getMimes() {
        return mimes;
    }

    /**
     * Element count of field 30; the same as getVideoSizes().size().
     */
    public int getVideoSizesCount() {
        return videoSizes.size();
    }

    public EventReport getDevice() {
        return device == null ? EventReport.getDefaultInstance() : device;
    }

    public List<String> getBlockedApps() {
        return blockedApps;
    }

    public ReportConfig getExt() {
        return ext == null ? ReportConfig.getDefaultInstance() : ext;
    }

    public int getPlacementType() {
        return placementType;
    }

    public List<String> getBlockedAdvertisers() {
        return blockedAdvertisers;
    }

    public int getDepth() {
        return depth;
    }

    public long getLatency() {
        return latency;
    }

    public int getImpressionsCount() {
        return impressions.size();
    }

    public InteractionInfo2 getApp() {
        return app == null ? InteractionInfo2.getDefaultInstance() : app;
    }

    /**
     * Returns the backing list itself; once the message is frozen, adding to it fails instead of
     * changing the message.
     */
    public List<ConnectionInfo> getImpressionsList() {
        return impressions;
    }

    public List<String> getVideoSizes() {
        return videoSizes;
    }

    public int getImageSizesCount() {
        return imageSizes.size();
    }

    public List<String> getFormats() {
        return formats;
    }

    public List<String> getBlockedCategories() {
        return blockedCategories;
    }

    public List<String> getNativeTypes() {
        return nativeTypes;
    }

    /**
     * Maps the stored number to a constant; a number with no matching constant yields UNRECOGNIZED
     * instead of null, so callers can switch on the result.
     */
    public BidType getBidType() {
        BidType result = BidType.forNumber(bidType);
        return result == null ? BidType.UNRECOGNIZED : result;
    }

    /**
     * Sums, for each field writeTo would emit, its tag bytes plus payload bytes, and caches the
     * total; a caller embedding this message writes the total as its length prefix, so it must
     * agree exactly with writeTo.
     */
    @Override
    public int getSerializedSize() {
        // The base-class cache starts at -1; after the first computation later calls return it
        // directly, which relies on fields not changing once the message is built.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;
        size = 0;
        // Field 1's tag (1 << 3 | 2 = 10) fits in one byte; for example bundleId "com.x" costs 1
        // tag byte + 1 length byte + 5 bytes = 7.
        if (!bundleId.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(1, this.getBundleId());
        }
        // Int64 values are varints, so a small positive timestamp takes a few bytes while any
        // negative value takes ten.
        if (timestamp != 0L) {
            size += com.tapadn.protobuf.CodedOutputStream.computeInt64Size(2, timestamp);
        }
        // The enum is skipped when it equals BidType_cpm's number and otherwise sized as a varint
        // under tag 24.
        if (bidType != BidType.BidType_cpm.getNumber()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeEnumSize(3, bidType);
        }
        // For each repeated string field, the payloads (length prefix plus UTF-8 bytes) are summed
        // without tags, then one tag per element is added separately.
        int dataSize = 0;
        for (int i = 0; i < keywords.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(keywords.get(i));
        }
        size += dataSize;
        // Fields 4 to 11 have tags from 34 to 90, all below 128, so each element costs one tag
        // byte; for example keywords "ab" and "xyz" give (1+2)+(1+3) = 7 payload bytes plus 2 tag
        // bytes = 9.
        size += 1 * getKeywords().size();
        dataSize = 0;
        for (int i = 0; i < categories.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(categories.get(i));
        }
        size += dataSize;
        size += 1 * getCategories().size();
        dataSize = 0;
        for (int i = 0; i < blockedCategories.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(blockedCategories.get(i));
        }
        size += dataSize;
        size += 1 * getBlockedCategories().size();
        dataSize = 0;
        for (int i = 0; i < blockedAdvertisers.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(blockedAdvertisers.get(i));
        }
        size += dataSize;
        size += 1 * getBlockedAdvertisers().size();
        dataSize = 0;
        for (int i = 0; i < blockedApps.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(blockedApps.get(i));
        }
        size += dataSize;
        size += 1 * getBlockedApps().size();
        dataSize = 0;
        for (int i = 0; i < blockedDomains.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(blockedDomains.get(i));
        }
        size += dataSize;
        size += 1 * getBlockedDomains().size();
        dataSize = 0;
        for (int i = 0; i < allowedDomains.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(allowedDomains.get(i));
        }
        size += dataSize;
        size += 1 * getAllowedDomains().size();
        dataSize = 0;
        for (int i = 0; i < excludedIds.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(excludedIds.get(i));
        }
        size += dataSize;
        size += 1 * getExcludedIds().size();
        // computeMessageSize counts the tag, the nested message's length prefix and its own
        // serialized size, so a present but all-default device still costs 2 bytes.
        if (device != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(12, this.getDevice());
        }
        if (geo != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(13, this.getGeo());
        }
        if (!userAgent.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(14, this.getUserAgent());
        }
        if (app != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(15, this.getApp());
        }
        if (site != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(16, this.getSite());
        }
        if (user != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(17, this.getUser());
        }
        if (sessionId != 0L) {
            size += com.tapadn.protobuf.CodedOutputStream.computeInt64Size(18, sessionId);
        }
        if (width != 0) {
            size += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(19, width);
        }
        if (latency != 0L) {
            size += com.tapadn.protobuf.CodedOutputStream.computeInt64Size(20, latency);
        }
        if (height != 0) {
            size += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(21, height);
        }
        if (depth != 0) {
            size += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(22, depth);
        }
        if (regs != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(23, this.getRegs());
        }
        // Field 24 is sized from regsConfig via getImp, matching the write in writeTo.
        if (regsConfig != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(24, this.getImp());
        }
        // Each impression carries its own tag and length prefix, so computeMessageSize is summed
        // per element instead of summing payloads first.
        for (int i = 0; i < impressions.size(); i++) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(25, impressions.get(i));
        }
        dataSize = 0;
        for (int i = 0; i < extensions.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(extensions.get(i));
        }
        size += dataSize;
        // From field 26 on, the tag (26 << 3 | 2 = 210) is 128 or more and needs two varint bytes,
        // so each element costs 2 tag bytes; this holds up to field 40, whose tag is 322.
        size += 2 * getExtensions().size();
        if (!sourceTag.isEmpty()) {
            size += com.tapadn.protobuf.CodedOutputStream.computeStringSize(27, this.getSourceTag());
        }
        // Field 28 is sized from imp via getPmp, matching the write in writeTo.
        if (imp != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(28, this.getPmp());
        }
        dataSize = 0;
        for (int i = 0; i < imageSizes.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(imageSizes.get(i));
        }
        size += dataSize;
        size += 2 * getImageSizes().size();
        dataSize = 0;
        for (int i = 0; i < videoSizes.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(videoSizes.get(i));
        }
        size += dataSize;
        size += 2 * getVideoSizes().size();
        dataSize = 0;
        for (int i = 0; i < audioTypes.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(audioTypes.get(i));
        }
        size += dataSize;
        size += 2 * getAudioTypes().size();
        dataSize = 0;
        for (int i = 0; i < mimes.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(mimes.get(i));
        }
        size += dataSize;
        size += 2 * getMimes().size();
        dataSize = 0;
        for (int i = 0; i < languages.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(languages.get(i));
        }
        size += dataSize;
        size += 2 * getLanguages().size();
        dataSize = 0;
        for (int i = 0; i < sections.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(sections.get(i));
        }
        size += dataSize;
        size += 2 * getSections().size();
        if (ext != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(35, this.getExt());
        }
        if (context != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(36, this.getContext());
        }
        dataSize = 0;
        for (int i = 0; i < interstitials.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(interstitials.get(i));
        }
        size += dataSize;
        size += 2 * getInterstitials().size();
        dataSize = 0;
        for (int i = 0; i < nativeTypes.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(nativeTypes.get(i));
        }
        size += dataSize;
        size += 2 * getNativeTypes().size();
        // Int32 values are sign-extended, so a negative placementType takes ten payload bytes plus
        // two tag bytes.
        if (placementType != 0) {
            size += com.tapadn.protobuf.CodedOutputStream.computeInt32Size(39, placementType);
        }
        dataSize = 0;
        for (int i = 0; i < formats.size(); i++) {
            dataSize += com.tapadn.protobuf.CodedOutputStream.computeStringSizeNoTag(formats.get(i));
        }
        size += dataSize;
        size += 2 * getFormats().size();
        if (source != null) {
            size += com.tapadn.protobuf.CodedOutputStream.computeMessageSize(41, this.getSource());
        }
        // Storing the total lets the later writeTo call, and any enclosing message's size pass,
        // reuse it without walking the lists again.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Null-safe accessor for field 16; hasSite tells an absent site from a default one.
     */
    public InteractionInfo2 getSite() {
        return site == null ? InteractionInfo2.getDefaultInstance() : site;
    }

    /**
     * Builds the supplied builder and stores the result as field 15; reached only through
     * Builder.setApp, which has already made the instance private to that builder.
     */
    private void setApp(InteractionInfo2.InteractionInfoBuilder builderForValue) {
        app = builderForValue.build();
    }

    /**
     * Emits fields in ascending number order under the same presence conditions as
     * getSerializedSize; changing a condition in one method but not the other makes enclosing
     * length prefixes wrong.
     */
    @Override
    public void writeTo(com.tapadn.protobuf.CodedOutputStream output) throws IOException {
        if (!bundleId.isEmpty()) {
            output.writeString(1, this.getBundleId());
        }
        if (timestamp != 0L) {
            output.writeInt64(2, timestamp);
        }
        if (bidType != BidType.BidType_cpm.getNumber()) {
            output.writeEnum(3, bidType);
        }
        // Every list element becomes its own record under the same tag, including empty strings,
        // because only singular strings are checked for emptiness.
        for (int i = 0; i < keywords.size(); i++) {
            output.writeString(4, keywords.get(i));
        }
        for (int i = 0; i < categories.size(); i++) {
            output.writeString(5, categories.get(i));
        }
        for (int i = 0; i < blockedCategories.size(); i++) {
            output.writeString(6, blockedCategories.get(i));
        }
        for (int i = 0; i < blockedAdvertisers.size(); i++) {
            output.writeString(7, blockedAdvertisers.get(i));
        }
        for (int i = 0; i < blockedApps.size(); i++) {
            output.writeString(8, blockedApps.get(i));
        }
        for (int i = 0; i < blockedDomains.size(); i++) {
            output.writeString(9, blockedDomains.get(i));
        }
        for (int i = 0; i < allowedDomains.size(); i++) {
            output.writeString(10, allowedDomains.get(i));
        }
        for (int i = 0; i < excludedIds.size(); i++) {
            output.writeString(11, excludedIds.get(i));
        }
        // A message is written whenever it is non-null, even if all its fields are defaults, in
        // which case only its tag and a zero length go out.
        if (device != null) {
            output.writeMessage(12, this.getDevice());
        }
        if (geo != null) {
            output.writeMessage(13, this.getGeo());
        }
        if (!userAgent.isEmpty()) {
            output.writeString(14, this.getUserAgent());
        }
        if (app != null) {
            output.writeMessage(15, this.getApp());
        }
        if (site != null) {
            output.writeMessage(16, this.getSite());
        }
        if (user != null) {
            output.writeMessage(17, this.getUser());
        }
        if (sessionId != 0L) {
            output.writeInt64(18, sessionId);
        }
        if (width != 0) {
            output.writeInt32(19, width);
        }
        if (latency != 0L) {
            output.writeInt64(20, latency);
        }
        if (height != 0) {
            output.writeInt32(21, height);
        }
        if (depth != 0) {
            output.writeInt32(22, depth);
        }
        if (regs != null) {
            output.writeMessage(23, this.getRegs());
        }
        // Writes regsConfig through getImp as field 24; this check and the size check both test
        // regsConfig.
        if (regsConfig != null) {
            output.writeMessage(24, this.getImp());
        }
        // Impressions are written one record per element in list order, so readers rebuild the
        // same order.
        for (int i = 0; i < impressions.size(); i++) {
            output.writeMessage(25, impressions.get(i));
        }
        for (int i = 0; i < extensions.size(); i++) {
            output.writeString(26, extensions.get(i));
        }
        if (!sourceTag.isEmpty()) {
            output.writeString(27, this.getSourceTag());
        }
        // Writes imp through getPmp as field 28.
        if (imp != null) {
            output.writeMessage(28, this.getPmp());
        }
        for (int i = 0; i < imageSizes.size(); i++) {
            output.writeString(29, imageSizes.get(i));
        }
        for (int i = 0; i < videoSizes.size(); i++) {
            output.writeString(30, videoSizes.get(i));
        }
        for (int i = 0; i < audioTypes.size(); i++) {
            output.writeString(31, audioTypes.get(i));
        }
        for (int i = 0; i < mimes.size(); i++) {
            output.writeString(32, mimes.get(i));
        }
        for (int i = 0; i < languages.size(); i++) {
            output.writeString(33, languages.get(i));
        }
        for (int i = 0; i < sections.size(); i++) {
            output.writeString(34, sections.get(i));
        }
        if (ext != null) {
            output.writeMessage(35, this.getExt());
        }
        if (context != null) {
            output.writeMessage(36, this.getContext());
        }
        for (int i = 0; i < interstitials.size(); i++) {
            output.writeString(37, interstitials.get(i));
        }
        for (int i = 0; i < nativeTypes.size(); i++) {
            output.writeString(38, nativeTypes.get(i));
        }
        // Written under tag 312 only when nonzero, matching the size check.
        if (placementType != 0) {
            output.writeInt32(39, placementType);
        }
        for (int i = 0; i < formats.size(); i++) {
            output.writeString(40, formats.get(i));
        }
        if (source != null) {
            output.writeMessage(41, this.getSource());
        }
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getSections() {
        return sections;
    }

    public boolean hasGeo() {
        return geo != null;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public int getWidth() {
        return width;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public List<String> getInterstitials() {
        return interstitials;
    }

    public boolean hasDevice() {
        return device != null;
    }

    public List<String> getBlockedDomains() {
        return blockedDomains;
    }

    /**
     * Single dispatch point through which the base class asks this type to merge, parse, freeze or
     * create objects; any code without a case falls through to the exception at the end.
     */
    @Override
    protected final Object dynamicMethod(
            com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Branch order matters only for MERGE_FROM_STREAM, which deliberately continues into
        // GET_DEFAULT_INSTANCE.
        switch (method) {
            // Applies a visitor field by field against another BidRequest; for singular values it
            // also passes whether each side is non-default, so a merging visitor can keep this
            // side's value when the other's is unset.
            case VISIT: {
                com.tapadn.protobuf.GeneratedMessageLite.Visitor visitor = (com.tapadn.protobuf.GeneratedMessageLite.Visitor) arg0;
                BidRequest other = (BidRequest) arg1;
                bundleId = visitor.visitString(!bundleId.isEmpty(), bundleId,
                        !other.bundleId.isEmpty(), other.bundleId);
                timestamp = visitor.visitLong(timestamp != 0L, timestamp,
                        other.timestamp != 0L, other.timestamp);
                // Presence for the enum is judged against 0 here, not against BidType_cpm's number
                // as in the size and write code.
                bidType = visitor.visitInt(bidType != 0, bidType,
                        other.bidType != 0, other.bidType);
                // For the merge visitor the other list's elements are added to this one's, so
                // merging two messages with two keywords each yields four.
                keywords = visitor.visitList(keywords, other.keywords);
                categories = visitor.visitList(categories, other.categories);
                blockedCategories = visitor.visitList(blockedCategories, other.blockedCategories);
                blockedAdvertisers = visitor.visitList(blockedAdvertisers, other.blockedAdvertisers);
                blockedApps = visitor.visitList(blockedApps, other.blockedApps);
                blockedDomains = visitor.visitList(blockedDomains, other.blockedDomains);
                allowedDomains = visitor.visitList(allowedDomains, other.allowedDomains);
                excludedIds = visitor.visitList(excludedIds, other.excludedIds);
                // Nested messages are handed to visitMessage as they are, nulls included, so the
                // visitor decides how an absent side combines with a present one.
                device = visitor.visitMessage(device, other.device);
                geo = visitor.visitMessage(geo, other.geo);
                userAgent = visitor.visitString(!userAgent.isEmpty(), userAgent,
                        !other.userAgent.isEmpty(), other.userAgent);
                app = visitor.visitMessage(app, other.app);
                site = visitor.visitMessage(site, other.site);
                user = visitor.visitMessage(user, other.user);
                sessionId = visitor.visitLong(sessionId != 0L, sessionId,
                        other.sessionId != 0L, other.sessionId);
                width = visitor.visitInt(width != 0, width,
                        other.width != 0, other.width);
                latency = visitor.visitLong(latency != 0L, latency,
                        other.latency != 0L, other.latency);
                height = visitor.visitInt(height != 0, height,
                        other.height != 0, other.height);
                depth = visitor.visitInt(depth != 0, depth,
                        other.depth != 0, other.depth);
                regs = visitor.visitMessage(regs, other.regs);
                regsConfig = visitor.visitMessage(regsConfig, other.regsConfig);
                impressions = visitor.visitList(impressions, other.impressions);
                extensions = visitor.visitList(extensions, other.extensions);
                imageSizes = visitor.visitList(imageSizes, other.imageSizes);
                videoSizes = visitor.visitList(videoSizes, other.videoSizes);
                audioTypes = visitor.visitList(audioTypes, other.audioTypes);
                mimes = visitor.visitList(mimes, other.mimes);
                sourceTag = visitor.visitString(!sourceTag.isEmpty(), sourceTag,
                        !other.sourceTag.isEmpty(), other.sourceTag);
                imp = visitor.visitMessage(imp, other.imp);
                languages = visitor.visitList(languages, other.languages);
                sections = visitor.visitList(sections, other.sections);
                ext = visitor.visitMessage(ext, other.ext);
                context = visitor.visitMessage(context, other.context);
                interstitials = visitor.visitList(interstitials, other.interstitials);
                nativeTypes = visitor.visitList(nativeTypes, other.nativeTypes);
                placementType = visitor.visitInt(placementType != 0, placementType,
                        other.placementType != 0, other.placementType);
                formats = visitor.visitList(formats, other.formats);
                source = visitor.visitMessage(source, other.source);
                // Identity comparison with the singleton picks out merging from other visitors, so
                // only a merge combines the bit fields.
                if (visitor == com.tapadn.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                // Returns this so the base class can chain or compare the visited result.
                return this;
            }
            // Reads tag after tag and updates the matching field, so fields may arrive in any
            // order or repeat; the loop stops at end of input or at a tag skipField cannot step
            // over.
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.CodedInputStream input =
                        (com.tapadn.protobuf.CodedInputStream) arg0;
                com.tapadn.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.tapadn.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is field number shifted left by three, ORed with the wire type
                        // (0 for varint, 2 for length-delimited); the cases below are those
                        // combined values.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 when the input is exhausted, which ends the loop
                            // normally.
                            case 0:
                                done = true;
                                break;
                            // Field 1 as length-delimited: 1 << 3 | 2 = 10; readStringRequireUtf8
                            // rejects bytes that are not valid UTF-8, and a later occurrence
                            // replaces an earlier one.
                            case 10: {
                                String s = input.readStringRequireUtf8();
                                bundleId = s;
                                break;
                            }
                            // Field 2 as varint: 2 << 3 | 0 = 16; as with every scalar here, the
                            // last occurrence wins.
                            case 16: {
                                timestamp = input.readInt64();
                                break;
                            }
                            // Field 3 as varint (24); the raw number is stored even if no BidType
                            // constant matches it.
                            case 24: {
                                bidType = input.readEnum();
                                break;
                            }
                            // Field 4 as length-delimited (34); each occurrence appends one
                            // element, so duplicates are kept in arrival order.
                            case 34: {
                                String s = input.readStringRequireUtf8();
                                // The list may still be the frozen shared empty list or a list
                                // frozen earlier, on which add would fail, so a modifiable copy is
                                // swapped in first; later adds reuse it.
                                if (!this.keywords.isModifiable()) {
                                    keywords = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(keywords);
                                }
                                this.keywords.add(s);
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();
                                if (!this.categories.isModifiable()) {
                                    categories = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(categories);
                                }
                                categories.add(s);
                                break;
                            }
                            case 50: {
                                String s = input.readStringRequireUtf8();
                                if (!this.blockedCategories.isModifiable()) {
                                    blockedCategories = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(blockedCategories);
                                }
                                blockedCategories.add(s);
                                break;
                            }
                            case 58: {
                                String s = input.readStringRequireUtf8();
                                if (!this.blockedAdvertisers.isModifiable()) {
                                    blockedAdvertisers = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(blockedAdvertisers);
                                }
                                blockedAdvertisers.add(s);
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();
                                if (!this.blockedApps.isModifiable()) {
                                    blockedApps = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(blockedApps);
                                }
                                blockedApps.add(s);
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();
                                if (!this.blockedDomains.isModifiable()) {
                                    blockedDomains = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(blockedDomains);
                                }
                                blockedDomains.add(s);
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();
                                if (!this.allowedDomains.isModifiable()) {
                                    allowedDomains = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(allowedDomains);
                                }
                                allowedDomains.add(s);
                                break;
                            }
                            case 90: {
                                String s = input.readStringRequireUtf8();
                                if (!this.excludedIds.isModifiable()) {
                                    excludedIds = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(excludedIds);
                                }
                                excludedIds.add(s);
                                break;
                            }
                            // Field 12 (12 << 3 | 2 = 98); if a device is already present, the new
                            // one is merged into a builder of the old one, so two occurrences
                            // combine instead of the second replacing the first.
                            case 98: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (device != null) {
                                    subBuilder = device.toBuilder();
                                }
                                // readMessage reads the length prefix and parses only that many
                                // bytes with EventReport's parser, leaving the outer stream
                                // positioned at the next tag.
                                device = input.readMessage(EventReport.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(device);
                                    // buildPartial is used so a merged nested message is stored
                                    // without an initialization check.
                                    device = (EventReport) subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 106: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (geo != null) {
                                    subBuilder = geo.toBuilder();
                                }
                                geo = input.readMessage(TimeWindow.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(geo);
                                    geo = (TimeWindow) subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Field 14 (14 << 3 | 2 = 114), the last field whose tag fits in one
                            // byte.
                            case 114: {
                                String s = input.readStringRequireUtf8();
                                userAgent = s;
                                break;
                            }
                            case 122: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (app != null) {
                                    subBuilder = app.toBuilder();
                                }
                                app = input.readMessage(InteractionInfo2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(app);
                                    app = (InteractionInfo2) subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Field 16 (16 << 3 | 2 = 130), the first tag that needs two varint
                            // bytes on the wire.
                            case 130: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (site != null) {
                                    subBuilder = site.toBuilder();
                                }
                                site = input.readMessage(InteractionInfo2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(site);
                                    site = (InteractionInfo2) subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 138: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (user != null) {
                                    subBuilder = user.toBuilder();
                                }
                                user = input.readMessage(AdMaterial.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(user);
                                    user = (AdMaterial) subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Field 18 as varint (18 << 3 = 144); values outside the shown checks
                            // are stored as read, including negatives.
                            case 144: {
                                sessionId = input.readInt64();
                                break;
                            }
                            case 152: {
                                width = input.readInt32();
                                break;
                            }
                            case 160: {
                                latency = input.readInt64();
                                break;
                            }
                            case 168: {
                                height = input.readInt32();
                                break;
                            }
                            case 176: {
                                depth = input.readInt32();
                                break;
                            }
                            case 186: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (regs != null) {
                                    subBuilder = regs.toBuilder();
                                }
                                regs = input.readMessage(ApkInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(regs);
                                    regs = (ApkInfo) subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Field 24 (24 << 3 | 2 = 194) fills regsConfig, the field behind
                            // getImp and hasImp.
                            case 194: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (regsConfig != null) {
                                    subBuilder = regsConfig.toBuilder();
                                }
                                regsConfig = input.readMessage(ReportConfig2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(regsConfig);
                                    regsConfig = (ReportConfig2) subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Field 25 (25 << 3 | 2 = 202); unlike the singular messages, each
                            // occurrence becomes a new list element with no merging.
                            case 202: {
                                if (!this.impressions.isModifiable()) {
                                    impressions = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(impressions);
                                }
                                impressions.add(input.readMessage(ConnectionInfo.parser(), extensionRegistry));
                                break;
                            }
                            case 210: {
                                String s = input.readStringRequireUtf8();
                                if (!this.extensions.isModifiable()) {
                                    extensions = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(extensions);
                                }
                                extensions.add(s);
                                break;
                            }
                            case 218: {
                                String s = input.readStringRequireUtf8();
                                sourceTag = s;
                                break;
                            }
                            // Field 28 (28 << 3 | 2 = 226) fills imp, the field behind getPmp.
                            case 226: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (imp != null) {
                                    subBuilder = imp.toBuilder();
                                }
                                imp = input.readMessage(EventBatch2.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(imp);
                                    imp = (EventBatch2) subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 234: {
                                String s = input.readStringRequireUtf8();
                                if (!this.imageSizes.isModifiable()) {
                                    imageSizes = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(imageSizes);
                                }
                                imageSizes.add(s);
                                break;
                            }
                            case 242: {
                                String s = input.readStringRequireUtf8();
                                if (!this.videoSizes.isModifiable()) {
                                    videoSizes = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(videoSizes);
                                }
                                videoSizes.add(s);
                                break;
                            }
                            case 250: {
                                String s = input.readStringRequireUtf8();
                                if (!this.audioTypes.isModifiable()) {
                                    audioTypes = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(audioTypes);
                                }
                                audioTypes.add(s);
                                break;
                            }
                            case 258: {
                                String s = input.readStringRequireUtf8();
                                if (!this.mimes.isModifiable()) {
                                    mimes = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(mimes);
                                }
                                mimes.add(s);
                                break;
                            }
                            case 266: {
                                String s = input.readStringRequireUtf8();
                                if (!this.languages.isModifiable()) {
                                    languages = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(languages);
                                }
                                languages.add(s);
                                break;
                            }
                            case 274: {
                                String s = input.readStringRequireUtf8();
                                if (!this.sections.isModifiable()) {
                                    sections = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(sections);
                                }
                                sections.add(s);
                                break;
                            }
                            case 282: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (ext != null) {
                                    subBuilder = ext.toBuilder();
                                }
                                ext = input.readMessage(ReportConfig.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(ext);
                                    ext = (ReportConfig) subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 290: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (context != null) {
                                    subBuilder = context.toBuilder();
                                }
                                context = input.readMessage(ScreenInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(context);
                                    context = (ScreenInfo) subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 298: {
                                String s = input.readStringRequireUtf8();
                                if (!this.interstitials.isModifiable()) {
                                    interstitials = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(interstitials);
                                }
                                interstitials.add(s);
                                break;
                            }
                            case 306: {
                                String s = input.readStringRequireUtf8();
                                if (!this.nativeTypes.isModifiable()) {
                                    nativeTypes = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(nativeTypes);
                                }
                                nativeTypes.add(s);
                                break;
                            }
                            // Field 39 as varint (39 << 3 = 312), the only scalar among the
                            // higher-numbered fields.
                            case 312: {
                                placementType = input.readInt32();
                                break;
                            }
                            case 322: {
                                String s = input.readStringRequireUtf8();
                                if (!this.formats.isModifiable()) {
                                    formats = com.tapadn.protobuf.GeneratedMessageLite.mutableCopy(formats);
                                }
                                formats.add(s);
                                break;
                            }
                            // Field 41 (41 << 3 | 2 = 330), the highest field this class reads or
                            // writes.
                            case 330: {
                                com.tapadn.protobuf.GeneratedMessageLite.Builder subBuilder = null;
                                if (source != null) {
                                    subBuilder = source.toBuilder();
                                }
                                source = input.readMessage(ViewMetrics.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(source);
                                    source = (ViewMetrics) subBuilder.buildPartial();
                                }
                                break;
                            }
                            // Tags with no case, from other schema versions or unknown fields, are
                            // skipped over and their content is not stored; skipField returning
                            // false, as at an end-group tag, ends the loop.
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.tapadn.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors escape as RuntimeException because dynamicMethod declares
                        // no checked exceptions; setUnfinishedMessage attaches this partly filled
                        // message so a caller can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException
                        // with the same message, so callers unwrapping the RuntimeException always
                        // find that one type.
                        throw new RuntimeException(new com.tapadn.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through: parsing ends by returning the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                // Also the end of the stream branch, which returns the shared default instance
                // rather than this message.
                return DEFAULT_INSTANCE;
            }
            // Parser creation is lazy and happens at most once, even when several threads ask at
            // the same time.
            case GET_PARSER: {
                if (PARSER == null) {    // double-checked locking
                    synchronized (BidRequest.class) {
                        if (PARSER == null) {
                            // The parser is based on the default instance, from which the base
                            // class creates new messages to parse into.
                            PARSER = new com.tapadn.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezes all nineteen repeated lists so later add calls fail; nested messages and
            // scalar fields are not touched here, and the null return carries no value.
            case MAKE_IMMUTABLE: {
                keywords.makeImmutable();
                categories.makeImmutable();
                blockedCategories.makeImmutable();
                blockedAdvertisers.makeImmutable();
                blockedApps.makeImmutable();
                blockedDomains.makeImmutable();
                allowedDomains.makeImmutable();
                excludedIds.makeImmutable();
                impressions.makeImmutable();
                extensions.makeImmutable();
                imageSizes.makeImmutable();
                videoSizes.makeImmutable();
                audioTypes.makeImmutable();
                mimes.makeImmutable();
                languages.makeImmutable();
                sections.makeImmutable();
                interstitials.makeImmutable();
                nativeTypes.makeImmutable();
                formats.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                // Each call yields a fresh builder starting from the default instance.
                return new Builder();
            }
            case NEW_MUTABLE_INSTANCE: {
                // Fresh message with every field at its default, for the base class to fill while
                // parsing or building.
                return new BidRequest();
            }
        }
        // Reached by any MethodToInvoke value without a case above.
        throw new UnsupportedOperationException();
    }

    public List<String> getAudioTypes() {
        return audioTypes;
    }

    public boolean hasApp() {
        return app != null;
    }

    public List<String> getAllowedDomains() {
        return allowedDomains;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Null-safe accessor for field 13; hasGeo tells an absent geo from a default one.
     */
    public TimeWindow getGeo() {
        return geo == null ? TimeWindow.getDefaultInstance() : geo;
    }

    public int getExtensionsCount() {
        return extensions.size();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<String> getExtensions() {
        return extensions;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Null-safe accessor for field 41; an absent value yields ViewMetrics' shared default.
     */
    public ViewMetrics getSource() {
        return source == null ? ViewMetrics.getDefaultInstance() : source;
    }

    public List<String> getExcludedIds() {
        return excludedIds;
    }

    /**
     * Returns regsConfig (field 24), not the imp field, or ReportConfig2's default instance when
     * regsConfig is null.
     */
    public ReportConfig2 getImp() {
        return regsConfig == null ? ReportConfig2.getDefaultInstance() : regsConfig;
    }

    /**
     * Edits a BidRequest held by the base class through its private methods; setApp is the only
     * setter this builder offers.
     */
    public static final class Builder extends
            com.tapadn.protobuf.GeneratedMessageLite.Builder<BidRequest, Builder> implements
            com.tapadn.protobuf.MessageLiteOrBuilder {
        private Builder() {
            // Starts from the shared default instance; copyOnWrite gives the builder its own
            // instance before the first change, so the shared default is never modified.
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite runs before the write so a message already returned from this builder's
         * build is not changed by later calls; returns this so calls can be chained.
         */
        public Builder setApp(InteractionInfo2.InteractionInfoBuilder value) {
            copyOnWrite();
            instance.setApp(value);
            return this;
        }
    }
}
