/*
 * Carries four UTF-8 strings, field numbers 1 to 4, as a protobuf-lite message that callers read
 * through getters; the fields are changed only inside dynamicMethod. getSerializedSize and writeTo
 * apply the same rule, leaving out any empty field, so the size computed matches the bytes
 * written. Parsing goes through parser(), whose lazily built PARSER starts from DEFAULT_INSTANCE,
 * and the runtime calls dynamicMethod with MERGE_FROM_STREAM to fill a fresh mutable instance tag
 * by tag. The shared default instance is made immutable once, when the class loads.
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

/**
 * Protobuf message holding four string fields (field numbers 1 to 4).
 */
public final class TextFieldsMessage extends
        GeneratedMessageLite<TextFieldsMessage, TextFieldsMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared instance with all four fields empty; getDefaultInstance and GET_DEFAULT_INSTANCE
     * return it, and it is the starting point for Builder and PARSER.
     */
    private static final TextFieldsMessage DEFAULT_INSTANCE = new TextFieldsMessage();

    static {
        // Runs once at class load, right after DEFAULT_INSTANCE is built, before any caller can
        // reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts empty, so a field missing from parsed input stays empty and is again left out when
     * the message is written.
     */
    private String firstValue_ = "";

    /**
     * @return The firstValue.
     */
    public String getFirstValue() {
        return firstValue_;
    }

    /**
     * @return The secondValue.
     */
    public String getSecondValue() {
        return secondValue_;
    }

    private String secondValue_ = "";

    /**
     * @return The thirdValue.
     */
    public String getThirdValue() {
        return thirdValue_;
    }

    private String thirdValue_ = "";

    /**
     * @return The fourthValue.
     */
    public String getFourthValue() {
        return fourthValue_;
    }

    private String fourthValue_ = "";

    private TextFieldsMessage() {
    }

    public static TextFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TextFieldsMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    // Serialized size, memoized in memoizedSerializedSize
    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; any other value is returned as
        // is.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Empty strings are left out entirely, as in writeTo(), so a message with all four fields
        // empty has size 0.
        if (!firstValue_.isEmpty()) {
            // For example, "abc" costs 5 bytes: one tag byte, one length byte and three data
            // bytes.
            size += CodedOutputStream.computeStringSize(1, getFirstValue());
        }
        if (!secondValue_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getSecondValue());
        }
        if (!thirdValue_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getThirdValue());
        }
        if (!fourthValue_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getFourthValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    // Writes the non-empty fields to the output stream
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order and pass the same empty-string test as
        // getSerializedSize(), so the bytes written match the computed size.
        if (!firstValue_.isEmpty()) {
            output.writeString(1, getFirstValue());
        }
        if (!secondValue_.isEmpty()) {
            output.writeString(2, getSecondValue());
        }
        if (!thirdValue_.isEmpty()) {
            output.writeString(3, getThirdValue());
        }
        if (!fourthValue_.isEmpty()) {
            output.writeString(4, getFourthValue());
        }
    }

    /**
     * The protobuf-lite runtime routes its generic operations here by MethodToInvoke; any value
     * not handled by a case ends in UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TextFieldsMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // There are no required fields to check, so this answers with the non-null default
            // instance.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze here, since the four fields hold only strings.
                return null;
            }
            case VISIT: {
                // The visitor picks each field's result from this value and the other's, given
                // whether each side is non-empty; this instance is updated in place and returned.
                Visitor visitor = (Visitor) arg0;
                TextFieldsMessage other = (TextFieldsMessage) arg1;
                firstValue_ = visitor.visitString(
                        !firstValue_.isEmpty(), firstValue_,
                        !other.firstValue_.isEmpty(), other.firstValue_);
                secondValue_ = visitor.visitString(
                        !secondValue_.isEmpty(), secondValue_,
                        !other.secondValue_.isEmpty(), other.secondValue_);
                thirdValue_ = visitor.visitString(
                        !thirdValue_.isEmpty(), thirdValue_,
                        !other.thirdValue_.isEmpty(), other.thirdValue_);
                fourthValue_ = visitor.visitString(
                        !fourthValue_.isEmpty(), fourthValue_,
                        !other.fourthValue_.isEmpty(), other.fourthValue_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10); 18, 26 and 34
                            // follow the same rule for fields 2, 3 and 4. If a field appears
                            // twice, the last value read wins.
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                firstValue_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                secondValue_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.readStringRequireUtf8();

                                thirdValue_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                fourthValue_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not kept; skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached before wrapping, so the fields
                        // read before the failure stay reachable from the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // so callers see one exception type.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // After the read loop ends, MERGE_FROM_STREAM has no return and falls through to here,
            // returning the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so once one thread has built the
                // parser, every later call reuses that same object.
                if (PARSER == null) {
                    synchronized (TextFieldsMessage.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TextFieldsMessage, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Begins from the shared default instance, so a new builder starts with all four fields
         * empty.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * Built lazily in GET_PARSER; volatile so a thread that skips the lock still sees a fully
     * built parser.
     */
    private static volatile Parser<TextFieldsMessage> PARSER;
}
