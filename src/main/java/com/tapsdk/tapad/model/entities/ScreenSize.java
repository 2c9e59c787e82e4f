/*
 * Holds a protobuf-lite message with a UTF-8 label (field 1) and int32 width and height (fields 2
 * and 3). Its builder declares no setters of its own, so field values arrive by parsing or
 * merging; by default the label is "" and both sizes are 0. getSerializedSize() and writeTo() skip
 * an empty label and zero sizes alike. dynamicMethod() handles merging, parsing from a stream and
 * the lazily made shared parser.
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

public final class ScreenSize extends GeneratedMessageLite<ScreenSize, ScreenSize.ScreenSizeBuilder> implements MessageLiteOrBuilder {
    private static volatile Parser<ScreenSize> PARSER;
    private static final ScreenSize DEFAULT_INSTANCE = new ScreenSize();
    private int height_;
    private String label_;
    private int width_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ScreenSize() {
        // Starting from "" rather than null lets getSerializedSize(), writeTo() and VISIT call
        // label_.isEmpty() without a null check.
        this.label_ = "";
    }

    public static ScreenSize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ScreenSize> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public int getWidth() {
        return this.width_;
    }

    public int getHeight() {
        return this.height_;
    }

    public String getLabel() {
        // Returns "" when no label was set, which reads the same as a label that was explicitly
        // empty.
        return this.label_;
    }

    @Override
    public int getSerializedSize() {
        // The first size is stored in memoizedSerializedSize, where -1 means not yet counted, and
        // is reused after that. It must cover the same fields under the same non-empty and non-zero
        // tests as writeTo().
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if (!this.label_.isEmpty()) {
            // Example: label "HD", width 1920 and height 1080 give 1+1+2 = 4 bytes for the label
            // and 1+2 = 3 for each size, since both values need two varint bytes, 10 in total. A
            // negative width or height becomes a ten-byte varint, 11 bytes.
            result = 0 + CodedOutputStream.computeStringSize(1, getLabel());
        }
        int width = this.width_;
        if (width != 0) {
            result += CodedOutputStream.computeInt32Size(2, width);
        }
        int height = this.height_;
        if (height != 0) {
            result += CodedOutputStream.computeInt32Size(3, height);
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the same three fields in field-number order, under the same tests as the size
        // count above.
        if (!this.label_.isEmpty()) {
            output.writeString(1, getLabel());
        }
        int width = this.width_;
        if (width != 0) {
            output.writeInt32(2, width);
        }
        int height = this.height_;
        if (height != 0) {
            output.writeInt32(3, height);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScreenSize();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ScreenSizeBuilder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ScreenSize other = (ScreenSize) arg1;
                // Each flag is true only for a non-empty or non-zero value, so a field at its
                // default counts as unset for the visitor.
                this.label_ = visitor.visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                int width = this.width_;
                this.width_ = visitor.visitInt(width != 0, width, other.width_ != 0, other.width_);
                int height = this.height_;
                this.height_ = visitor.visitInt(height != 0, height, other.height_ != 0, other.height_);
                return this;
            case MERGE_FROM_STREAM:
                boolean done = false;
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The loop stops on tag 0, or when input.skipField(tag) returns false.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // readStringRequireUtf8() rejects invalid UTF-8 with an
                            // InvalidProtocolBufferException, which is caught below.
                            this.label_ = input.readStringRequireUtf8();
                        } else if (tag == 16) {
                            this.width_ = input.readInt32();
                        } else if (tag == 24) {
                            this.height_ = input.readInt32();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failures leave as a RuntimeException that carries this partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The values read land in this instance; the returned default is only a non-null
                // result.
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class over a volatile field, so racing threads
                // share a single parser.
                if (PARSER == null) {
                    synchronized (ScreenSize.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class ScreenSizeBuilder extends GeneratedMessageLite.Builder<ScreenSize, ScreenSizeBuilder> implements MessageLiteOrBuilder {
        private ScreenSizeBuilder() {
            super(ScreenSize.DEFAULT_INSTANCE);
        }
    }
}
