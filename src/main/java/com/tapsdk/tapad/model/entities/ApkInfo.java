/*
 * Holds a name, an int32 type and one optional ScreenSize sub-message as a protobuf lite message.
 * The string and int count as unset when empty or zero, while the sub-message is unset when null,
 * and getInfo then hands back ScreenSize's default instance. writeTo and getSerializedSize skip
 * those same unset values in the same order, so the memoized size matches the written bytes.
 * dynamicMethod handles creation, merging, stream parsing and parser lookup for the protobuf
 * runtime, and the default instance is frozen at class load.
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

public final class ApkInfo extends GeneratedMessageLite<ApkInfo, ApkInfo.Builder> implements MessageLiteOrBuilder {
    private static final ApkInfo DEFAULT_INSTANCE = new ApkInfo();
    /**
     * Null means absent; serialization tests this field directly rather than getInfo, because
     * getInfo never returns null.
     */
    private ScreenSize info;
    private String name = "";
    private int type;
    private static volatile Parser<ApkInfo> PARSER;

    private ApkInfo() {
    }

    public int getType() {
        return this.type;
    }

    public String getName() {
        return this.name;
    }

    public ScreenSize getInfo() {
        ScreenSize current = this.info;
        return current == null ? ScreenSize.getDefaultInstance() : current;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; any other value is returned as cached.
        int memoized = this.memoizedSerializedSize;
        if(memoized != -1) {
            return memoized;
        } else {
            int total = 0;
            if(!this.name.isEmpty()) {
                total = 0 + CodedOutputStream.computeStringSize(1, this.getName());
            }

            // Zero is omitted; a negative type costs 10 bytes as a varint, so type -1 adds 1 tag
            // byte + 10 = 11 bytes.
            if(this.type != 0) {
                total += CodedOutputStream.computeInt32Size(2, this.type);
            }

            // A present but empty ScreenSize is still written, as tag plus a zero length, 2 bytes
            // in all.
            if(this.info != null) {
                total += CodedOutputStream.computeMessageSize(3, this.getInfo());
            }

            this.memoizedSerializedSize = total;
            return total;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if(!this.name.isEmpty()) {
            output.writeString(1, this.getName());
        }

        if(this.type != 0) {
            output.writeInt32(2, this.type);
        }

        if(this.info != null) {
            output.writeMessage(3, this.getInfo());
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        ApkInfo other;
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new ApkInfo();
            // Any non-null result counts as initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There is nothing to freeze, since this message has no list fields.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ApkInfo.Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                other = (ApkInfo)arg1;
                this.name = visitor.visitString(this.name.isEmpty() ^ true, this.name, other.name.isEmpty() ^ true, other.name);
                // Type counts as set when non-zero.
                boolean hasType = this.type != 0;
                boolean otherHasType;
                if(other.type != 0) {
                    otherHasType = true;
                } else {
                    otherHasType = false;
                }

                this.type = visitor.visitInt(hasType, this.type, otherHasType, other.type);
                // During a merge the two sub-messages are merged, and either side may be null.
                this.info = visitor.visitMessage(this.info, other.info);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream)arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite)arg1;

                while(!done) {
                    try {
                        // Tags combine field number and wire type: 10 = 1<<3|2 for the name
                        // string, 16 = 2<<3|0 for the varint type, 26 = 3<<3|2 for the embedded
                        // ScreenSize.
                        int tag = input.readTag();
                        // Tag 0 marks the end of the input
                        if(tag != 0) {
                            if(tag == 10) {
                                this.name = input.readStringRequireUtf8();
                                continue;
                            }

                            if(tag == 16) {
                                this.type = input.readInt32();
                                continue;
                            }

                            if(tag == 26) {
                                // An already present message is merged with the parsed one
                                ScreenSize.ScreenSizeBuilder infoBuilder;
                                if(this.info != null) {
                                    infoBuilder = this.info.toBuilder();
                                } else {
                                    infoBuilder = null;
                                }

                                // The field is first overwritten with the freshly parsed message;
                                // if an earlier one existed, the builder taken from it lays the
                                // new values on top, so fields set only in the earlier occurrence
                                // survive.
                                ScreenSize parsed = this.info = input.readMessage(ScreenSize.parser(), registry);
                                if(infoBuilder != null) {
                                    infoBuilder.mergeFrom(parsed);
                                    this.info = infoBuilder.buildPartial();
                                }
                                continue;
                            }

                            // Unknown fields are skipped; a false result from skipField falls
                            // through and ends the loop.
                            if(input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The RuntimeException carries this partly filled message, so values read
                        // before the error remain available.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }

                // The parsed data lives in this; the method then returns DEFAULT_INSTANCE.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking with the volatile field creates the parser only once.
                if(PARSER == null) {
                    synchronized(ApkInfo.class) {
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

    public static ApkInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the shared parser obtained through GET_PARSER.
     */
    public static Parser<ApkInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the default instance at class load so it can be shared as the empty message.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Builder starts from DEFAULT_INSTANCE and copies it before its first change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ApkInfo, ApkInfo.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(ApkInfo.DEFAULT_INSTANCE);
        }
    }
}
