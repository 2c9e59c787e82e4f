/*
 * Carries four strings, name, package name, version and URL, as a protobuf lite message, each
 * treated as unset when empty. Outside parsing and merging, values change only through the
 * Builder, whose setters copy the instance on write and then call the private null-rejecting
 * setters, so a message already built is left as it was. getSerializedSize and writeTo emit fields
 * 1 to 4 in order and skip empty ones, keeping the memoized size in step with the bytes written.
 * dynamicMethod serves creation, merging, stream parsing and parser lookup for the protobuf
 * runtime.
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

public final class AppDetail extends GeneratedMessageLite<AppDetail, AppDetail.Builder> implements MessageLiteOrBuilder {
    private static final AppDetail DEFAULT_INSTANCE = new AppDetail();
    private String url = "";
    private String name = "";
    private String version = "";
    private String packageName = "";
    private static volatile Parser<AppDetail> PARSER;

    private AppDetail() {
    }

    /**
     * Rejects null with NullPointerException; an empty string is accepted and then counts as
     * unset, so it is not serialized.
     */
    private void setUrl(String value) {
        if(value != null) {
            this.url = value;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Same null rule as setUrl; only reachable through the Builder.
     */
    private void setPackageName(String value) {
        if(value != null) {
            this.packageName = value;
        } else {
            throw new NullPointerException();
        }
    }

    private void setVersion(String value) {
        if(value != null) {
            this.version = value;
        } else {
            throw new NullPointerException();
        }
    }

    public String getUrl() {
        return this.url;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; a cached size is reused, so fields must stay unchanged after
        // it is taken.
        int memoized = this.memoizedSerializedSize;
        if(memoized != -1) {
            return memoized;
        } else {
            // A name "ab" adds 1 tag byte + 1 length byte + 2 = 4 bytes; a message with all four
            // strings empty has size 0.
            boolean nameEmpty = this.name.isEmpty();
            int total = 0;
            if(!nameEmpty) {
                total = 0 + CodedOutputStream.computeStringSize(1, this.getName());
            }

            if(!this.packageName.isEmpty()) {
                total += CodedOutputStream.computeStringSize(2, this.getPackageName());
            }

            if(!this.version.isEmpty()) {
                total += CodedOutputStream.computeStringSize(3, this.getVersion());
            }

            if(!this.url.isEmpty()) {
                total += CodedOutputStream.computeStringSize(4, this.getUrl());
            }

            this.memoizedSerializedSize = total;
            return total;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Field order and emptiness checks match getSerializedSize one for one.
        if(!this.name.isEmpty()) {
            output.writeString(1, this.getName());
        }

        if(!this.packageName.isEmpty()) {
            output.writeString(2, this.getPackageName());
        }

        if(!this.version.isEmpty()) {
            output.writeString(3, this.getVersion());
        }

        if(!this.url.isEmpty()) {
            output.writeString(4, this.getUrl());
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;

        AppDetail other;
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppDetail();
            // Any non-null result counts as initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // No lists to freeze; the strings are already immutable.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AppDetail.Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                other = (AppDetail)arg1;
                // Each string counts as set when non-empty; the visitor decides field by field
                // whether to keep this value or take the other's.
                this.name = visitor.visitString(this.name.isEmpty() ^ true, this.name, other.name.isEmpty() ^ true, other.name);
                this.packageName = visitor.visitString(this.packageName.isEmpty() ^ true, this.packageName, other.packageName.isEmpty() ^ true, other.packageName);
                this.version = visitor.visitString(this.version.isEmpty() ^ true, this.version, other.version.isEmpty() ^ true, other.version);
                this.url = visitor.visitString(this.url.isEmpty() ^ true, this.url, other.url.isEmpty() ^ true, other.url);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;

                while(!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 marks the end of the input
                        if(tag != 0) {
                            // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2
                            // (length-delimited), e.g. 34 = 4<<3|2; a field seen twice keeps its
                            // last value.
                            if(tag == 10) {
                                this.name = input.readStringRequireUtf8();
                            } else if(tag == 18) {
                                this.packageName = input.readStringRequireUtf8();
                            } else if(tag == 26) {
                                this.version = input.readStringRequireUtf8();
                            } else if(tag == 34) {
                                this.url = input.readStringRequireUtf8();
                            } else if(!input.skipField(tag)) {
                                done = true;
                            }
                            // Every handled tag, including skipped unknown ones, goes back to read
                            // the next tag.
                            continue;
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The thrown exception carries this partly parsed message, so fields read
                        // before the failure are still reachable.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }

                // Parsed values are stored in this; the method then returns DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class with the volatile field builds the parser
                // only once.
                if(PARSER == null) {
                    synchronized(AppDetail.class) {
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

    /**
     * Starts from the frozen default instance; the builder copies it before its first change.
     */
    public static AppDetail.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static AppDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppDetail> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the default instance at class load so it can be shared as the empty message.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppDetail, AppDetail.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(AppDetail.DEFAULT_INSTANCE);
        }

        public AppDetail.Builder setUrl(String value) {
            // copyOnWrite gives the builder its own copy before mutating, so messages already
            // returned by build() are not changed.
            this.copyOnWrite();
            ((AppDetail)this.instance).setUrl(value);
            return this;
        }

        public AppDetail.Builder setPackageName(String value) {
            this.copyOnWrite();
            ((AppDetail)this.instance).setPackageName(value);
            return this;
        }

        public AppDetail.Builder setVersion(String value) {
            this.copyOnWrite();
            ((AppDetail)this.instance).setVersion(value);
            return this;
        }
    }
}
