/*
 * Holds one event record as a protocol-buffer lite message and converts it to and from the wire
 * format. writeTo() and getSerializedSize() walk the same fields in the same order under the same
 * skip-if-default tests. The size is memoized in memoizedSerializedSize, so a field changed after
 * the size was first read is not reflected in it. Parsing and merging run through dynamicMethod():
 * MERGE_FROM_STREAM reads tags into the fields, VISIT combines another message field by field, and
 * MAKE_IMMUTABLE freezes the item list. The frozen DEFAULT_INSTANCE built in the static block
 * backs getDefaultInstance(), new builders and the lazily created parser.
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
 * Message with eighteen numbered fields (1 to 18), written in field-number order by writeTo().
 * Field 11 is a nested ScreenSize and field 13 is a repeated DownloadInfo. Scalars and strings
 * carry no presence flag: 0, 0F, 0L and "" count as unset and are never written, so a reader sees
 * the default.
 */
public final class EventReport extends GeneratedMessageLite<EventReport, EventReport.Builder>
        implements MessageLiteOrBuilder {
    private EventReport() {
    }

    /**
     * Bit set that the VISIT case combines by OR with the other message's bits when it runs under
     * the merge visitor.
     */
    private int presenceBits;

    /**
     * Strings start as "" rather than null, so the isEmpty() tests in writeTo(),
     * getSerializedSize() and VISIT can run on a fresh instance without a null check.
     */
    private String packageName_ = "";

    public String getPackageName() {
        return packageName_;
    }

    private String versionName_ = "";

    public String getVersionName() {
        return versionName_;
    }

    private String channel_ = "";

    public String getChannel() {
        return channel_;
    }

    private String sdkVersion_ = "";

    public String getSdkVersion() {
        return sdkVersion_;
    }

    private String deviceId_ = "";

    public String getDeviceId() {
        return deviceId_;
    }

    private String osVersion_ = "";

    public String getOsVersion() {
        return osVersion_;
    }

    private String model_ = "";

    public String getModel() {
        return model_;
    }

    private String brand_ = "";

    public String getBrand() {
        return brand_;
    }

    /**
     * Written as field 1 with int64 varint encoding: a negative value takes ten bytes, and 0 is
     * not written at all.
     */
    private long timestamp_;

    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * Written as field 10 in four fixed bytes. -0.0F compares equal to 0F and so is skipped like
     * 0, while NaN compares unequal and is written.
     */
    private float score_;

    public float getScore() {
        return score_;
    }

    /**
     * Null means absent. It is set only by parsing tag 90 or by VISIT.
     */
    private ScreenSize detail_;

    public ScreenSize getDetail() {
        // Never returns null, since an unset detail reads as the ScreenSize default instance.
        // writeTo() and getSerializedSize() test the raw field instead, so that default is not
        // written.
        return detail_ == null ? ScreenSize.getDefaultInstance() : detail_;
    }

    private long elapsedMs_;

    public long getElapsedMs() {
        return elapsedMs_;
    }

    /**
     * Starts as the shared empty list. Parsing swaps in a mutable copy before the first add, and
     * MAKE_IMMUTABLE freezes it.
     */
    private Internal.ProtobufList<DownloadInfo> items_ = emptyProtobufList();

    /**
     * Returns items_ itself, which is frozen once the message has been made immutable.
     */
    public List<DownloadInfo> getItems() {
        return items_;
    }

    public int getItemCount() {
        return items_.size();
    }

    private String sessionId_ = "";

    public String getSessionId() {
        return sessionId_;
    }

    private long totalBytes_;

    public long getTotalBytes() {
        return totalBytes_;
    }

    private String region_ = "";

    public String getRegion() {
        return region_;
    }

    private String country_ = "";

    public String getCountry() {
        return country_;
    }

    /**
     * Raw enum number, kept even when it matches no ApkVerifyType constant, so a number read from
     * the stream is written back unchanged.
     */
    private int verifyType_;

    public ApkVerifyType getVerifyType() {
        // A number with no matching constant maps to UNRECOGNIZED instead of null.
        ApkVerifyType result = ApkVerifyType.forNumber(verifyType_);
        return result == null ? ApkVerifyType.UNRECOGNIZED : result;
    }

    /**
     * Writes fields in ascending field number. Each condition here must match the one in
     * getSerializedSize() exactly, or the size computed there will disagree with the bytes written
     * here.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Output follows field number, not declaration order: timestamp_ is field 1 although
        // packageName_ is declared first.
        if (timestamp_ != 0L) {
            output.writeInt64(1, timestamp_);
        }
        if (!packageName_.isEmpty()) {
            output.writeString(2, getPackageName());
        }
        if (!versionName_.isEmpty()) {
            output.writeString(3, getVersionName());
        }
        if (!channel_.isEmpty()) {
            output.writeString(4, getChannel());
        }
        if (!sdkVersion_.isEmpty()) {
            output.writeString(5, getSdkVersion());
        }
        if (!deviceId_.isEmpty()) {
            output.writeString(6, getDeviceId());
        }
        if (!osVersion_.isEmpty()) {
            output.writeString(7, getOsVersion());
        }
        if (!model_.isEmpty()) {
            output.writeString(8, getModel());
        }
        if (!brand_.isEmpty()) {
            output.writeString(9, getBrand());
        }
        if (score_ != 0F) {
            output.writeFloat(10, score_);
        }
        if (detail_ != null) {
            // The null test above means getDetail() returns detail_ itself here, not the default
            // instance.
            output.writeMessage(11, getDetail());
        }
        if (elapsedMs_ != 0L) {
            output.writeInt64(12, elapsedMs_);
        }
        // Each element becomes its own length-delimited field 13 entry, so an empty list writes
        // nothing.
        for (int i = 0; i < items_.size(); i++) {
            output.writeMessage(13, items_.get(i));
        }
        if (!sessionId_.isEmpty()) {
            output.writeString(14, getSessionId());
        }
        if (totalBytes_ != 0L) {
            output.writeInt64(15, totalBytes_);
        }
        if (!region_.isEmpty()) {
            output.writeString(16, getRegion());
        }
        if (!country_.isEmpty()) {
            output.writeString(17, getCountry());
        }
        // Field 18 is skipped when it equals the number of ApkVerifyType_default.
        if (verifyType_ != ApkVerifyType.ApkVerifyType_default.getNumber()) {
            output.writeEnum(18, verifyType_);
        }
    }

    /**
     * Returns the stored size while memoizedSerializedSize is not -1. The first computation stores
     * its result in memoizedSerializedSize, and later calls return that value as is.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed. Any other value, including 0 for an all-default
        // message, is returned at once.
        if (size != -1) {
            return size;
        }

        size = 0;
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(1, timestamp_);
        }
        if (!packageName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getPackageName());
        }
        if (!versionName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getVersionName());
        }
        if (!channel_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getChannel());
        }
        if (!sdkVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getSdkVersion());
        }
        if (!deviceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getDeviceId());
        }
        if (!osVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, getOsVersion());
        }
        if (!model_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, getModel());
        }
        if (!brand_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getBrand());
        }
        if (score_ != 0F) {
            size += CodedOutputStream.computeFloatSize(10, score_);
        }
        if (detail_ != null) {
            // Counts the tag, the length prefix and the nested message's own serialized size.
            size += CodedOutputStream.computeMessageSize(11, getDetail());
        }
        if (elapsedMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(12, elapsedMs_);
        }
        // Counts each element once, matching the loop in writeTo().
        for (int i = 0; i < items_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(13, items_.get(i));
        }
        if (!sessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(14, getSessionId());
        }
        if (totalBytes_ != 0L) {
            size += CodedOutputStream.computeInt64Size(15, totalBytes_);
        }
        if (!region_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(16, getRegion());
        }
        if (!country_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(17, getCountry());
        }
        if (verifyType_ != ApkVerifyType.ApkVerifyType_default.getNumber()) {
            size += CodedOutputStream.computeEnumSize(18, verifyType_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * The private constructor starts from DEFAULT_INSTANCE. Instances come from the NEW_BUILDER
     * case in dynamicMethod().
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<EventReport, Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    // Lite-runtime dispatch: instance creation, merging, stream parsing and parser access.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Fresh instance with every field at its default. The parser fills it through
                // MERGE_FROM_STREAM.
                return new EventReport();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the list needs freezing. The other fields hold primitives, strings or a
                // nested message.
                items_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EventReport other = (EventReport) arg1;
                // Each field gets presence flags derived from non-default values, so a field at
                // its default counts as absent. Under the merge visitor, a present value in other
                // replaces this one.
                timestamp_ = visitor.visitLong(
                        timestamp_ != 0L, timestamp_,
                        other.timestamp_ != 0L, other.timestamp_);
                packageName_ = visitor.visitString(
                        !packageName_.isEmpty(), packageName_,
                        !other.packageName_.isEmpty(), other.packageName_);
                versionName_ = visitor.visitString(
                        !versionName_.isEmpty(), versionName_,
                        !other.versionName_.isEmpty(), other.versionName_);
                channel_ = visitor.visitString(
                        !channel_.isEmpty(), channel_,
                        !other.channel_.isEmpty(), other.channel_);
                sdkVersion_ = visitor.visitString(
                        !sdkVersion_.isEmpty(), sdkVersion_,
                        !other.sdkVersion_.isEmpty(), other.sdkVersion_);
                deviceId_ = visitor.visitString(
                        !deviceId_.isEmpty(), deviceId_,
                        !other.deviceId_.isEmpty(), other.deviceId_);
                osVersion_ = visitor.visitString(
                        !osVersion_.isEmpty(), osVersion_,
                        !other.osVersion_.isEmpty(), other.osVersion_);
                model_ = visitor.visitString(
                        !model_.isEmpty(), model_,
                        !other.model_.isEmpty(), other.model_);
                brand_ = visitor.visitString(
                        !brand_.isEmpty(), brand_,
                        !other.brand_.isEmpty(), other.brand_);
                score_ = visitor.visitFloat(
                        score_ != 0F, score_,
                        other.score_ != 0F, other.score_);
                // When both sides hold a detail, the nested messages are merged instead of one
                // replacing the other.
                detail_ = (ScreenSize) visitor.visitMessage(detail_, other.detail_);
                elapsedMs_ = visitor.visitLong(
                        elapsedMs_ != 0L, elapsedMs_,
                        other.elapsedMs_ != 0L, other.elapsedMs_);
                // Under the merge visitor, other's items are appended after this message's items.
                items_ = visitor.visitList(items_, other.items_);
                sessionId_ = visitor.visitString(
                        !sessionId_.isEmpty(), sessionId_,
                        !other.sessionId_.isEmpty(), other.sessionId_);
                totalBytes_ = visitor.visitLong(
                        totalBytes_ != 0L, totalBytes_,
                        other.totalBytes_ != 0L, other.totalBytes_);
                region_ = visitor.visitString(
                        !region_.isEmpty(), region_,
                        !other.region_.isEmpty(), other.region_);
                country_ = visitor.visitString(
                        !country_.isEmpty(), country_,
                        !other.country_.isEmpty(), other.country_);
                verifyType_ = visitor.visitInt(verifyType_ != 0, verifyType_,
                        other.verifyType_ != 0, other.verifyType_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    presenceBits |= other.presenceBits;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                // Reads tags until the end of input gives tag 0, or until skipField returns false
                // on an end-group tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are skipped according to their wire type, and their
                                // data is not stored in any field.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each case label is a tag, field number × 8 + wire type: 8 = 1×8+0
                            // for the varint timestamp, and 18 = 2×8+2 for the length-delimited
                            // package name.
                            case 8: {
                                timestamp_ = input.readInt64();

                                break;
                            }
                            case 18: {
                                // A second field 2 entry overwrites the first, so the last value
                                // wins. Invalid UTF-8 throws InvalidProtocolBufferException.
                                packageName_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 26: {
                                versionName_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 34: {
                                channel_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 42: {
                                sdkVersion_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 50: {
                                deviceId_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 58: {
                                osVersion_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 66: {
                                model_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 74: {
                                brand_ = input.readStringRequireUtf8();

                                break;
                            }
                            // 85 = 10×8+5, the fixed 32-bit wire type used for floats.
                            case 85: {
                                score_ = input.readFloat();

                                break;
                            }
                            case 90: {
                                // If detail_ already exists, the incoming message is merged into a
                                // builder of it. Two field 11 entries therefore combine, and the
                                // later entry's set fields win.
                                ScreenSize.ScreenSizeBuilder subBuilder = null;
                                if (detail_ != null) {
                                    subBuilder = detail_.toBuilder();
                                }
                                detail_ = input.readMessage(
                                        ScreenSize.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(detail_);
                                    detail_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 96: {
                                elapsedMs_ = input.readInt64();

                                break;
                            }
                            case 106: {
                                // items_ may be replaced by a new list from mutableCopy before the
                                // add. Do not hold a reference to the old list across parsing.
                                if (!items_.isModifiable()) {
                                    items_ = mutableCopy(items_);
                                }
                                items_.add(input.readMessage(
                                        DownloadInfo.parser(), extensionRegistry));
                                break;
                            }
                            case 114: {
                                sessionId_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 120: {
                                totalBytes_ = input.readInt64();

                                break;
                            }
                            // 130 = 16×8+2 needs a two-byte varint tag, unlike the tags below 128
                            // above.
                            case 130: {
                                region_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 138: {
                                country_ = input.readStringRequireUtf8();

                                break;
                            }
                            case 144: {
                                // 144 = 18×8+0. readEnum keeps whatever number arrives, even one
                                // with no matching constant.
                                verifyType_ = input.readEnum();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, which is wrapped
                        // in an unchecked one because dynamicMethod() declares no checked
                        // exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first converted to InvalidProtocolBufferException
                        // carrying the same message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own. When its loop ends, control falls
            // through to this case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: because PARSER is volatile, a thread that sees it
                // non-null sees a fully built parser, and the lock lets at most one be created.
                if (PARSER == null) {
                    synchronized (EventReport.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }


    private static final EventReport DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EventReport();
        // Freezing the default instance makes its shared empty item list reject additions.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EventReport> PARSER;

    public static Parser<EventReport> parser() {
        // Goes through GET_PARSER in dynamicMethod(), so the parser is created on the first call.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
