/*
 * Protobuf-lite message with no fields. It always serialises to zero bytes, and parsing reads and
 * discards every field, so each parse yields the shared default instance. The runtime drives it
 * through dynamicMethod, which answers each operation the base class asks for. GET_PARSER hands
 * out one lazily built parser.
 */
package com.tapsdk.tapad.model.entities;

/**
 * BidRequest field 24. No field of it is read anywhere, so it keeps none: every tag is skipped.
 */
public final class ReportConfig2 extends
        com.tapadn.protobuf.GeneratedMessageLite<ReportConfig2, ReportConfig2.Builder> implements
        com.tapadn.protobuf.MessageLiteOrBuilder {
    private static volatile com.tapadn.protobuf.Parser<ReportConfig2> PARSER;
    private static final ReportConfig2 DEFAULT_INSTANCE;

    static {
        // The default instance is created and made immutable in the static initialiser, before any
        // parse or builder can reach it.
        DEFAULT_INSTANCE = new ReportConfig2();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ReportConfig2() {
    }

    public static ReportConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.tapadn.protobuf.Parser<ReportConfig2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }

    @Override
    public void writeTo(com.tapadn.protobuf.CodedOutputStream output) {
    }

    @Override
    protected final Object dynamicMethod(
            com.tapadn.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReportConfig2();
            case IS_INITIALIZED:
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                return this;
            // Reads tags until readTag returns 0 at the end of input, or skipField returns false
            // at an end-group tag, skipping each field it meets. For example, bytes 08 05 (field
            // 1, varint 5) give tag 8; skipField consumes the 5, and the next readTag returns 0.
            case MERGE_FROM_STREAM: {
                com.tapadn.protobuf.CodedInputStream input = (com.tapadn.protobuf.CodedInputStream) arg0;
                try {
                    int tag;
                    do {
                        tag = input.readTag();
                    } while (tag != 0 && input.skipField(tag));
                } catch (com.tapadn.protobuf.InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(
                            new com.tapadn.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // Nothing was kept, so the shared default stands for the result.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                // Double-checked locking: the volatile field lets threads that see a non-null
                // parser skip the lock. The second check inside the lock stops two threads from
                // each building a parser.
                if (PARSER == null) {
                    synchronized (ReportConfig2.class) {
                        if (PARSER == null) {
                            PARSER = new com.tapadn.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any operation not listed above throws UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends
            com.tapadn.protobuf.GeneratedMessageLite.Builder<ReportConfig2, Builder>
            implements com.tapadn.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
