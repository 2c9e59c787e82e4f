package com.tapsdk.tapad.model.entities;

import java.io.IOException;

/**
 * Protobuf message holding four string fields (field numbers 1 to 4).
 */
public final class TextFieldsMessage extends
        com.tapadn.protobuf.k<TextFieldsMessage, TextFieldsMessage.Builder> implements com.tapadn.protobuf.s {
    /**
     * Shared instance with all four fields empty; getDefaultInstance, parser() and the
     * IS_INITIALIZED and GET_DEFAULT_INSTANCE cases all return or build on it.
     */
    private static final TextFieldsMessage DEFAULT_INSTANCE = new TextFieldsMessage();

    static {
        DEFAULT_INSTANCE.v();
    }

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

    public static com.tapadn.protobuf.u<TextFieldsMessage> parser() {
        return DEFAULT_INSTANCE.d();
    }

    // Serialized size, memoized in c_3
    @Override
    public int a() {
        // A value of -1 marks the size as not yet computed. Any other value is returned as is.
        int size = c_3;
        if (size != -1) return size;

        size = 0;
        // Empty strings are left out entirely, as in b(), so a message with all four fields empty
        // has size 0.
        if (!firstValue_.isEmpty()) {
            size += com.tapadn.protobuf.g
                    .q(1, getFirstValue());
        }
        if (!secondValue_.isEmpty()) {
            size += com.tapadn.protobuf.g
                    .q(2, getSecondValue());
        }
        if (!thirdValue_.isEmpty()) {
            size += com.tapadn.protobuf.g
                    .q(3, getThirdValue());
        }
        if (!fourthValue_.isEmpty()) {
            size += com.tapadn.protobuf.g
                    .q(4, getFourthValue());
        }
        c_3 = size;
        return size;
    }

    // Writes the non-empty fields to the output stream
    @Override
    public void b(com.tapadn.protobuf.g output)
            throws IOException {
        // Fields are written in field-number order and pass the same empty-string test as a(), so
        // the bytes written match the computed size.
        if (!firstValue_.isEmpty()) {
            output.J(1, getFirstValue());
        }
        if (!secondValue_.isEmpty()) {
            output.J(2, getSecondValue());
        }
        if (!thirdValue_.isEmpty()) {
            output.J(3, getThirdValue());
        }
        if (!fourthValue_.isEmpty()) {
            output.J(4, getFourthValue());
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object n(
            com.tapadn.protobuf.k.i method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TextFieldsMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                com.tapadn.protobuf.k.j visitor = (com.tapadn.protobuf.k.j) arg0;
                TextFieldsMessage other = (TextFieldsMessage) arg1;
                // Presence given to e is non-emptiness, the same test used for sizing and writing.
                firstValue_ = visitor.e(
                        !firstValue_.isEmpty(), firstValue_,
                        !other.firstValue_.isEmpty(), other.firstValue_);
                secondValue_ = visitor.e(
                        !secondValue_.isEmpty(), secondValue_,
                        !other.secondValue_.isEmpty(), other.secondValue_);
                thirdValue_ = visitor.e(
                        !thirdValue_.isEmpty(), thirdValue_,
                        !other.thirdValue_.isEmpty(), other.thirdValue_);
                fourthValue_ = visitor.e(
                        !fourthValue_.isEmpty(), fourthValue_,
                        !other.fourthValue_.isEmpty(), other.fourthValue_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.f input = (com.tapadn.protobuf.f) arg0;
                com.tapadn.protobuf.i extensionRegistry =
                        (com.tapadn.protobuf.i) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.x();
                        switch (tag) {
                            // Tag 0 means the input has no more fields and ends the loop.
                            case 0:
                                done = true;
                                break;
                            // Each tag is the field number shifted left three bits plus wire type
                            // 2 for strings, so 1<<3|2 = 10, 2 gives 18, 3 gives 26, 4 gives 34. A
                            // repeated field overwrites the earlier value, so the last occurrence
                            // wins.
                            case 10: {
                                String s = input.w();

                                firstValue_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.w();

                                secondValue_ = s;
                                break;
                            }
                            case 26: {
                                String s = input.w();

                                thirdValue_ = s;
                                break;
                            }
                            case 34: {
                                String s = input.w();

                                fourthValue_ = s;
                                break;
                            }
                            // Unrecognized tags go to B, and the loop stops only when it returns
                            // false.
                            default: {
                                if (!input.B(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (com.tapadn.protobuf.n e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        // IOException is wrapped in n, as in the branch above, so both failures
                        // leave as RuntimeException.
                        throw new RuntimeException(
                                new com.tapadn.protobuf.n(
                                        e.getMessage()).h(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM falls through to this case once its loop ends, so a stream merge
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // PARSER is volatile, so a thread that sees it non-null also sees the fully built
                // parser. The second check under the lock keeps the count of created parsers to
                // one.
                if (PARSER == null) {
                    synchronized (TextFieldsMessage.class) {
                        if (PARSER == null) {
                            PARSER =
                                    new com.tapadn.protobuf.k.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final class Builder extends
            com.tapadn.protobuf.k.b<
                    TextFieldsMessage, Builder> implements
            com.tapadn.protobuf.s {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private static volatile com.tapadn.protobuf.u<TextFieldsMessage> PARSER;
}
