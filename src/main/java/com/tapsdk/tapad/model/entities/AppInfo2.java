/*
 * Carries five text fields (version, icon, name, url, type) as protobuf-lite fields 1 to 5, each
 * treated as unset when empty. A Builder from newBuilder copies its working instance and forwards
 * to the private null-checking setters; parser() and getDefaultInstance let another message read
 * or default this one as a nested field. writeTo and getSerializedSize skip the same empty fields
 * so the reported size matches the bytes written, and dynamicMethod handles creation, merging and
 * stream parsing for the base class.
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

public final class AppInfo2 extends GeneratedMessageLite<AppInfo2, AppInfo2.Builder> implements MessageLiteOrBuilder {
    /**
     * Immutable empty message built in the static block; getDefaultInstance returns it and
     * newBuilder and the parser start from it.
     */
    private static final AppInfo2 DEFAULT_INSTANCE;
    /**
     * Lazily created in GET_PARSER under the class lock; volatile keeps the unlocked first check
     * correct across threads.
     */
    private static volatile Parser<AppInfo2> PARSER;
    /**
     * All five fields start empty, and an empty value is never written.
     */
    private String version_ = "";
    private String icon_ = "";
    private String name_ = "";
    private String url_ = "";
    private String type_ = "";

    private AppInfo2() {}

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Shared instance with every field empty; it must not be modified.
     */
    public static AppInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Used when this message is read as a nested field of another message.
     */
    public static Parser<AppInfo2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setVersion(String str) {
        // getClass() throws NullPointerException on null before the field changes; every setter
        // here uses the same guard.
        str.getClass();
        this.version_ = str;
    }

    private void setIcon(String str) {
        str.getClass();
        this.icon_ = str;
    }

    private void setName(String str) {
        str.getClass();
        this.name_ = str;
    }

    private void setUrl(String str) {
        str.getClass();
        this.url_ = str;
    }

    private void setType(String str) {
        str.getClass();
        this.type_ = str;
    }

    public String getVersion() {
        return this.version_;
    }

    public String getName() {
        return this.name_;
    }

    public String getUrl() {
        return this.url_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.version_.isEmpty()) {
            output.writeString(1, getVersion());
        }
        if (!this.icon_.isEmpty()) {
            output.writeString(2, getIcon());
        }
        if (!this.name_.isEmpty()) {
            output.writeString(3, getName());
        }
        if (!this.url_.isEmpty()) {
            output.writeString(4, getUrl());
        }
        if (!this.type_.isEmpty()) {
            output.writeString(5, getType());
        }
    }

    static {
        // Runs at class load, before newBuilder, getDefaultInstance or parser can hand out the
        // default.
        AppInfo2 appInfo2 = new AppInfo2();
        DEFAULT_INSTANCE = appInfo2;
        appInfo2.makeImmutable();
    }

    public String getIcon() {
        return this.icon_;
    }

    public String getType() {
        return this.type_;
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke dynamicMethodAct, Object arg0, Object arg1) {
        // Single entry point the protobuf-lite base class calls for creating, freezing, merging,
        // parsing and parser lookup.
        switch (dynamicMethodAct) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfo2();
            case IS_INITIALIZED:
                // A non-null result reports the message as initialized; no field is checked.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, since every field is an immutable string.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Object obj = arg0;
                AppInfo2 appInfo2 = (AppInfo2) arg1;
                // With the merge visitor, each non-empty string from the other message replaces
                // this one, and an empty one leaves the current value.
                this.version_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(
                                        !this.version_.isEmpty(),
                                        this.version_,
                                        !appInfo2.version_.isEmpty(),
                                        appInfo2.version_);
                this.icon_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(!this.icon_.isEmpty(), this.icon_, !appInfo2.icon_.isEmpty(), appInfo2.icon_);
                this.name_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(!this.name_.isEmpty(), this.name_, !appInfo2.name_.isEmpty(), appInfo2.name_);
                this.url_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(!this.url_.isEmpty(), this.url_, !appInfo2.url_.isEmpty(), appInfo2.url_);
                this.type_ =
                        ((GeneratedMessageLite.Visitor) obj)
                                .visitString(!this.type_.isEmpty(), this.type_, !appInfo2.type_.isEmpty(), appInfo2.type_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are (field << 3) | 2: 10, 18, 26, 34 and 42 are fields 1 to 5, all
                        // length-delimited strings; a field seen twice keeps its last value.
                        int tag = input.readTag();
                        // A zero tag marks the end of the input.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.version_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            this.icon_ = input.readStringRequireUtf8();
                        } else if (tag == 26) {
                            this.name_ = input.readStringRequireUtf8();
                        } else if (tag == 34) {
                            this.url_ = input.readStringRequireUtf8();
                        } else if (tag == 42) {
                            this.type_ = input.readStringRequireUtf8();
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
                    synchronized (AppInfo2.class) {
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
        // Cached after the first call; -1 means not yet computed.
        int memoizedSize = this.memoizedSerializedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        // Must use the same emptiness checks as writeTo. Example: version "1.0" adds one tag byte,
        // one length byte and three data bytes, 5 in all.
        if (!this.version_.isEmpty()) {
            size = 0 + CodedOutputStream.computeStringSize(1, getVersion());
        }
        if (!this.icon_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getIcon());
        }
        if (!this.name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getName());
        }
        if (!this.url_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getUrl());
        }
        if (!this.type_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getType());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Working copy edited through copyOnWrite, so messages already built are left unchanged; each
     * setter returns the builder for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AppInfo2, AppInfo2.Builder>
            implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setName(String str) {
            copyOnWrite();
            ((AppInfo2) this.instance).setName(str);
            return this;
        }

        public Builder setUrl(String str) {
            copyOnWrite();
            ((AppInfo2) this.instance).setUrl(str);
            return this;
        }

        public Builder setVersion(String str) {
            copyOnWrite();
            ((AppInfo2) this.instance).setVersion(str);
            return this;
        }

        public Builder setIcon(String str) {
            copyOnWrite();
            ((AppInfo2) this.instance).setIcon(str);
            return this;
        }

        public Builder setType(String str) {
            copyOnWrite();
            ((AppInfo2) this.instance).setType(str);
            return this;
        }
    }

}
