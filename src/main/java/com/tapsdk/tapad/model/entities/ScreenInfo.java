/*
 * Carries screen width, height and density as three int32 protobuf-lite fields (1, 2 and 3) and
 * turns them into and back from wire bytes. getSerializedSize and writeTo go through the fields in
 * the same order and leave out any field that is zero. dynamicMethod answers the base class's
 * requests for instances, builders, merges, parsing, the default instance and the parser. One
 * immutable DEFAULT_INSTANCE, made in the static block, is returned by getDefaultInstance and
 * backs parser() and every Builder.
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

public final class ScreenInfo extends GeneratedMessageLite<
                    ScreenInfo, ScreenInfo.Builder>
        implements MessageLiteOrBuilder {
    /**
     * Shared all-zero message, returned by getDefaultInstance and GET_DEFAULT_INSTANCE and used by
     * the parser and Builder.
     */
    private static final ScreenInfo DEFAULT_INSTANCE;
    /**
     * Created on first use in GET_PARSER. volatile lets the double-checked lock there publish the
     * finished parser to other threads.
     */
    private static volatile Parser<ScreenInfo> PARSER;
    private int width_;
    private int height_;
    private int density_;

    private ScreenInfo() {
    }

    /**
     * Returns the shared instance, whose width, height and density are all 0.
     */
    public static ScreenInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Resolves through getParserForType to the GET_PARSER branch, so all callers share one parser.
     */
    public static Parser<ScreenInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getWidth() {
        return this.width_;
    }

    public int getHeight() {
        return this.height_;
    }

    public int getDensity() {
        return this.density_;
    }

    @Override
    public int getSerializedSize() {
        // The cached size in memoizedSerializedSize is reused unless it is -1. Each zero field adds
        // nothing, so an all-zero message has size 0.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        } else {
            // For example, 1080 x 1920 at density 480 gives three 2-byte varints, each with a
            // 1-byte tag, so the size is 9.
            size = 0;
            if (this.width_ != 0) {
                // A negative int32 is sign-extended to a 10-byte varint, so width -1 would cost 11
                // bytes.
                size += CodedOutputStream.computeInt32Size(1, this.width_);
            }

            if (this.height_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, this.height_);
            }

            if (this.density_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.density_);
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Must skip exactly the fields that getSerializedSize() skips, or the byte count and the output disagree.
        if (this.width_ != 0) {
            output.writeInt32(1, this.width_);
        }

        if (this.height_ != 0) {
            output.writeInt32(2, this.height_);
        }

        if (this.density_ != 0) {
            output.writeInt32(3, this.density_);
        }

    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // A blank instance whose fields are all zero, ready to be filled by parsing or
            // merging.
            case NEW_MUTABLE_INSTANCE:
                return new ScreenInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // All three fields are plain ints, so nothing needs freezing.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges other into this. For each field the visitor gets both has-flags (non-zero)
            // and both values, and its result is stored.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ScreenInfo other = (ScreenInfo) arg1;
                this.width_ = visitor.visitInt(this.width_ != 0, this.width_, other.width_ != 0, other.width_);
                this.height_ = visitor.visitInt(this.height_ != 0, this.height_, other.height_ != 0, other.height_);
                this.density_ = visitor.visitInt(this.density_ != 0, this.density_, other.density_ != 0, other.density_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Runs until tag 0 (end of input) or a tag skipField will not skip. A field seen
                // twice keeps its later value.
                while (!done) {
                    try {
                        // Tag = (field number << 3) | wire type; 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // 8 is field 1 shifted left by 3, with wire type 0 (varint).
                            if (tag == 8) {
                                this.width_ = input.readInt32();
                                continue;
                            }

                            // 16 is field 2 with wire type 0.
                            if (tag == 16) {
                                this.height_ = input.readInt32();
                                continue;
                            }

                            // 24 is field 3 with wire type 0.
                            if (tag == 24) {
                                this.density_ = input.readInt32();
                                continue;
                            }

                            // Fields with other numbers are stepped over and their values dropped,
                            // so input with extra fields still parses.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException that still holds this partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first wrapped as InvalidProtocolBufferException, so
                        // callers find one error type inside.
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // MERGE_FROM_STREAM reaches here by falling through after its loop and returns
            // DEFAULT_INSTANCE, while the parsed values stay in this.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ScreenInfo.class) {
                        // The repeated null check inside the lock keeps racing threads from
                        // building two parsers.
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new ScreenInfo();
        // Freezes the default before the parser or any Builder can use it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<
                    ScreenInfo, Builder>
            implements MessageLiteOrBuilder {
        /**
         * Only NEW_BUILDER calls this private constructor. Every Builder starts from
         * DEFAULT_INSTANCE.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
