/*
 * Holds one request message in protobuf-lite form: three text fields, two nested messages and a
 * repeated list of TrackingEvent entries, written to and read from the wire format as fields 1 to
 * 6. Callers start from newBuilder, whose Builder copies its working instance on write and then
 * forwards each setter to the matching private setter here. Parsing runs through parseFrom, which
 * drives dynamicMethod with MERGE_FROM_STREAM. writeTo and getSerializedSize must skip exactly the
 * same unset fields so the size they report matches the bytes written. The frozen DEFAULT_INSTANCE
 * from the static block seeds builders and the parser.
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
import java.io.InputStream;
import java.util.List;

public final class AdRequest2 extends GeneratedMessageLite<AdRequest2, AdRequest2.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen in the static block; newBuilder and the parser start from it,
     * and the NEW_BUILDER, IS_INITIALIZED and GET_DEFAULT_INSTANCE paths return or build on it, so
     * it must never be changed.
     */
    private static final AdRequest2 DEFAULT_INSTANCE;
    /**
     * Created lazily under the class lock in GET_PARSER; volatile so the unlocked first check sees
     * a fully published parser.
     */
    private static volatile Parser<AdRequest2> PARSER;
    /**
     * Null means field 4 is unset and is left out of the output; getApp hides that by returning
     * the default instance.
     */
    private AdDeviceInfo app_;
    /**
     * Only touched in VISIT, where a merge ORs the other message's bits into this one.
     */
    private int hasBits_;
    private AdEnvelope device_;
    /**
     * Starts as the shared immutable empty list; every add first swaps in a mutable copy, and
     * MAKE_IMMUTABLE freezes it again.
     */
    private Internal.ProtobufList<TrackingEvent> items_ = GeneratedMessageLite.emptyProtobufList();
    /**
     * Each of the three strings treats empty as unset: an empty value is not written, and a parsed
     * message lacking the field reads back as empty.
     */
    private String requestId_ = "";
    private String sessionId_ = "";
    private String token_ = "";

    private AdRequest2() {}

    /**
     * Returns a fresh builder seeded from the empty default, so a new request starts with every
     * field unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Edits a private working copy; each setter calls copyOnWrite first so a message already
     * returned by build is not changed by later calls, and returns the builder for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AdRequest2, AdRequest2.Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * The event is built at the time of the call and appended, so items keep the order of the
         * addItem calls.
         */
        public Builder addItem(TrackingEvent.TrackingEventBuilder builder) {
            copyOnWrite();
            ((AdRequest2) this.instance).addItem(builder);
            return this;
        }

        public Builder setSessionId(String str) {
            copyOnWrite();
            ((AdRequest2) this.instance).setSessionId(str);
            return this;
        }

        public Builder setToken(String str) {
            copyOnWrite();
            ((AdRequest2) this.instance).setToken(str);
            return this;
        }

        public Builder setDevice(AdEnvelope adEnvelope) {
            copyOnWrite();
            ((AdRequest2) this.instance).setDevice(adEnvelope);
            return this;
        }

        public Builder setApp(AdDeviceInfo adDeviceInfo) {
            copyOnWrite();
            ((AdRequest2) this.instance).setApp(adDeviceInfo);
            return this;
        }

        public Builder setRequestId(String str) {
            copyOnWrite();
            ((AdRequest2) this.instance).setRequestId(str);
            return this;
        }
    }

    /**
     * Reads one whole message from the stream; malformed bytes surface as
     * InvalidProtocolBufferException, a subclass of IOException.
     */
    public static AdRequest2 parseFrom(InputStream inputStream)
            throws IOException {
        return (AdRequest2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    /**
     * The list must be made mutable before adding because it may still be the shared empty list or
     * a frozen one.
     */
    private void addItem(TrackingEvent.TrackingEventBuilder builder) {
        ensureItemsIsMutable();
        this.items_.add(builder.build());
    }

    /**
     * Copies only when the current list is frozen, so repeated adds copy at most once until the
     * list is frozen again.
     */
    private void ensureItemsIsMutable() {
        Internal.ProtobufList<TrackingEvent> items = this.items_;
        if (items.isModifiable()) {
            return;
        }
        this.items_ = GeneratedMessageLite.mutableCopy(items);
    }

    private void setApp(AdDeviceInfo adDeviceInfo) {
        // getClass() serves as a null check: a null argument throws NullPointerException before
        // anything is stored, and every setter below uses the same guard.
        adDeviceInfo.getClass();
        this.app_ = adDeviceInfo;
    }

    private void setDevice(AdEnvelope adEnvelope) {
        adEnvelope.getClass();
        this.device_ = adEnvelope;
    }

    private void setRequestId(String str) {
        str.getClass();
        this.requestId_ = str;
    }

    private void setSessionId(String str) {
        str.getClass();
        this.sessionId_ = str;
    }

    private void setToken(String str) {
        str.getClass();
        this.token_ = str;
    }

    /**
     * Throws IndexOutOfBoundsException when i is outside 0 to getItemsCount() - 1.
     */
    public TrackingEvent getItems(int i) {
        return (TrackingEvent) this.items_.get(i);
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    /**
     * Never returns null; an unset app yields the shared default, so this getter cannot tell unset
     * from an empty message, while writeTo checks the field itself.
     */
    public AdDeviceInfo getApp() {
        AdDeviceInfo adDeviceInfo = this.app_;
        return adDeviceInfo == null ? AdDeviceInfo.getDefaultInstance() : adDeviceInfo;
    }

    public AdEnvelope getDevice() {
        AdEnvelope adEnvelope = this.device_;
        return adEnvelope == null ? AdEnvelope.getDefaultInstance() : adEnvelope;
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    public String getToken() {
        return this.token_;
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<TrackingEvent> getItemsList() {
        return this.items_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.requestId_.isEmpty()) {
            output.writeString(1, getRequestId());
        }
        if (!this.sessionId_.isEmpty()) {
            output.writeString(2, getSessionId());
        }
        if (this.device_ != null) {
            output.writeMessage(3, getDevice());
        }
        if (this.app_ != null) {
            output.writeMessage(4, getApp());
        }
        // Each item becomes its own field-5 entry; the parser rebuilds the list from these
        // repeated entries.
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(5, this.items_.get(i));
        }
        // Token is the last field, so an empty one simply ends the write.
        if (this.token_.isEmpty()) {
            return;
        }
        output.writeString(6, getToken());
    }

    static {
        // Must run before any builder or parser use, since all start from DEFAULT_INSTANCE;
        // makeImmutable also freezes its items list through MAKE_IMMUTABLE.
        AdRequest2 adRequest2 = new AdRequest2();
        DEFAULT_INSTANCE = adRequest2;
        adRequest2.makeImmutable();
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke dynamicMethodAct, Object arg0, Object arg1) {
        // Single entry point the protobuf-lite base class calls for creating, freezing, merging,
        // parsing and parser lookup.
        switch (dynamicMethodAct) {
            case NEW_MUTABLE_INSTANCE:
                return new AdRequest2();
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized; no field is checked.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                // With the merge visitor, non-empty strings from the other message replace these,
                // nested messages are merged and the other message's items are appended.
                Object obj = arg0;
                AdRequest2 adRequest2 = (AdRequest2) arg1;
                this.requestId_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(
                                        !this.requestId_.isEmpty(),
                                        this.requestId_,
                                        !adRequest2.requestId_.isEmpty(),
                                        adRequest2.requestId_);
                this.sessionId_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(
                                        !this.sessionId_.isEmpty(),
                                        this.sessionId_,
                                        !adRequest2.sessionId_.isEmpty(),
                                        adRequest2.sessionId_);
                this.device_ = (AdEnvelope) ((GeneratedMessageLite.Visitor) obj).visitMessage(this.device_, adRequest2.device_);
                this.app_ = (AdDeviceInfo) ((GeneratedMessageLite.Visitor) obj).visitMessage(this.app_, adRequest2.app_);
                this.items_ = ((GeneratedMessageLite.Visitor) obj).visitList(this.items_, adRequest2.items_);
                this.token_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(
                                        !this.token_.isEmpty(),
                                        this.token_,
                                        !adRequest2.token_.isEmpty(),
                                        adRequest2.token_);
                if (obj == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.hasBits_ |= adRequest2.hasBits_;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag packs field number and wire type: 10 is (1 << 3) | 2, field 1
                        // length-delimited, so 18, 26, 34, 42 and 50 are fields 2 to 6 of the same
                        // wire type.
                        int tag = input.readTag();
                        // A zero tag marks the end of the input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.requestId_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.sessionId_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            // A repeated field-3 entry is merged into the device already read
                            // rather than replacing it, so a builder is taken from the current
                            // value before reading.
                            AdEnvelope currentDevice = this.device_;
                            AdEnvelope.Builder deviceBuilder = null;
                            if (currentDevice != null) {
                                deviceBuilder = currentDevice.toBuilder();
                            }
                            AdEnvelope adEnvelope =
                                    (AdEnvelope) input.readMessage(AdEnvelope.parser(), extensionRegistry);
                            this.device_ = adEnvelope;
                            if (deviceBuilder != null) {
                                deviceBuilder.mergeFrom(adEnvelope);
                                this.device_ = (AdEnvelope) deviceBuilder.buildPartial();
                            }
                        } else if (tag == 34) {
                            AdDeviceInfo currentApp = this.app_;
                            AdDeviceInfo.Builder appBuilder = null;
                            if (currentApp != null) {
                                appBuilder = currentApp.toBuilder();
                            }
                            AdDeviceInfo adDeviceInfo =
                                    (AdDeviceInfo) input.readMessage(AdDeviceInfo.parser(), extensionRegistry);
                            this.app_ = adDeviceInfo;
                            if (appBuilder != null) {
                                appBuilder.mergeFrom(adDeviceInfo);
                                this.app_ = (AdDeviceInfo) appBuilder.buildPartial();
                            }
                        } else if (tag == 42) {
                            // Each field-5 entry appends one TrackingEvent, copying the list first
                            // if it is still frozen.
                            if (!this.items_.isModifiable()) {
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            this.items_.add(
                                    input.readMessage(TrackingEvent.parser(), extensionRegistry));
                        } else if (tag == 50) {
                            this.token_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as a RuntimeException wrapping an
                        // InvalidProtocolBufferException that carries this partly filled message;
                        // a plain IOException is converted to that type first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking creates a single parser for the class on first request.
                if (PARSER == null) {
                    synchronized (AdRequest2.class) {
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
        // -1 marks a size not yet computed; once computed it is cached and reused.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        // Conditions mirror writeTo exactly. Example: a requestId of "abc" adds 5 bytes, one tag
        // byte, one length byte and three data bytes.
        if (!this.requestId_.isEmpty()) {
            size = 0 + CodedOutputStream.computeStringSize(1, getRequestId());
        }
        if (!this.sessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getSessionId());
        }
        if (this.device_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getDevice());
        }
        if (this.app_ != null) {
            size += CodedOutputStream.computeMessageSize(4, getApp());
        }
        for (int i = 0; i < this.items_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.items_.get(i));
        }
        if (!this.token_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getToken());
        }
        this.memoizedSerializedSize = size;
        return size;
    }
}
