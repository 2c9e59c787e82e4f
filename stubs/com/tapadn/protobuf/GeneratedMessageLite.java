// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the wire messages. A message answers the runtime through dynamicMethod: new instances,
 * builders, merging (VISIT), parsing (MERGE_FROM_STREAM), freezing its lists and its parser.
 * Each message computes its own size and writes its own fields.
 */
public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedMessageLite.Builder<M, B>>
        extends AbstractMessageLite implements MessageLite {

    /** Cached size, -1 until computed. */
    protected int memoizedSerializedSize = -1;

    public enum MethodToInvoke {
        NEW_MUTABLE_INSTANCE, IS_INITIALIZED, MAKE_IMMUTABLE, NEW_BUILDER, VISIT, MERGE_FROM_STREAM,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    protected abstract Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1);

    final Object dynamicMethod(MethodToInvoke method) {
        return dynamicMethod(method, null, null);
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[getSerializedSize()];
        try {
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new IllegalStateException("writing to an array of the computed size failed", e);
        }
        return bytes;
    }

    @SuppressWarnings("unchecked")
    public final Parser<M> getParserForType() {
        return (Parser<M>) dynamicMethod(MethodToInvoke.GET_PARSER);
    }

    protected void makeImmutable() {
        dynamicMethod(MethodToInvoke.MAKE_IMMUTABLE);
    }

    @SuppressWarnings("unchecked")
    public final B toBuilder() {
        B builder = (B) dynamicMethod(MethodToInvoke.NEW_BUILDER);
        builder.mergeFrom((M) this);
        return builder;
    }

    protected static <E> Internal.ProtobufList<E> emptyProtobufList() {
        return ProtobufArrayList.emptyList();
    }

    protected static <E> Internal.ProtobufList<E> mutableCopy(Internal.ProtobufList<E> list) {
        return new ProtobufArrayList<>(list);
    }

    protected static Internal.IntList emptyIntList() {
        return ProtobufArrayList.EMPTY_INTS;
    }

    protected static Internal.IntList mutableCopy(Internal.IntList list) {
        return new ProtobufArrayList.IntArrayList(list);
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, byte[] data)
            throws InvalidProtocolBufferException {
        // Protobuf-lite checks IS_INITIALIZED on a parsed message and rejects one that is missing
        // required fields. This parseFrom, and the one below, return the parsed message without
        // that check.
        return defaultInstance.getParserForType().parseFrom(data);
    }

    protected static <T extends GeneratedMessageLite<T, ?>> T parseFrom(T defaultInstance, InputStream input)
            throws InvalidProtocolBufferException {
        return defaultInstance.getParserForType().parseFrom(input);
    }

    /** Builds on a mutable copy; build() freezes it, and the next setter copies it again. */
    public abstract static class Builder<M extends GeneratedMessageLite<M, B>, B extends Builder<M, B>>
            implements MessageLiteOrBuilder {
        private final M defaultInstance;
        protected M instance;
        protected boolean isBuilt;

        protected Builder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.instance = newMutableInstance();
        }

        @SuppressWarnings("unchecked")
        private M newMutableInstance() {
            return (M) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
        }

        protected void copyOnWrite() {
            if (isBuilt) {
                M copy = newMutableInstance();
                copy.dynamicMethod(MethodToInvoke.VISIT, MergeFromVisitor.INSTANCE, instance);
                instance = copy;
                isBuilt = false;
            }
        }

        public M buildPartial() {
            if (!isBuilt) {
                instance.makeImmutable();
                isBuilt = true;
            }
            return instance;
        }

        /**
         * In protobuf-lite, build() throws when the message is not initialised. Here it is the
         * same as buildPartial and never checks.
         */
        public final M build() {
            return buildPartial();
        }

        @SuppressWarnings("unchecked")
        public B mergeFrom(M message) {
            copyOnWrite();
            instance.dynamicMethod(MethodToInvoke.VISIT, MergeFromVisitor.INSTANCE, message);
            return (B) this;
        }
    }

    /** Hands each field of a message, and of the one merged into it, to the visitor. */
    public interface Visitor {
        int visitInt(boolean minePresent, int mine, boolean otherPresent, int other);

        long visitLong(boolean minePresent, long mine, boolean otherPresent, long other);

        String visitString(boolean minePresent, String mine, boolean otherPresent, String other);

        float visitFloat(boolean minePresent, float mine, boolean otherPresent, float other);

        double visitDouble(boolean minePresent, double mine, boolean otherPresent, double other);

        <T extends MessageLite> T visitMessage(T mine, T other);

        <T> Internal.ProtobufList<T> visitList(Internal.ProtobufList<T> mine, Internal.ProtobufList<T> other);

        Internal.IntList visitIntList(Internal.IntList mine, Internal.IntList other);
    }

    /**
     * Merges another message into this one: a value present in the other wins, sub-messages merge,
     * repeated fields are appended.
     */
    public static class MergeFromVisitor implements Visitor {
        public static final MergeFromVisitor INSTANCE = new MergeFromVisitor();

        protected MergeFromVisitor() {
        }

        @Override
        public int visitInt(boolean minePresent, int mine, boolean otherPresent, int other) {
            return otherPresent ? other : mine;
        }

        @Override
        public long visitLong(boolean minePresent, long mine, boolean otherPresent, long other) {
            return otherPresent ? other : mine;
        }

        @Override
        public String visitString(boolean minePresent, String mine, boolean otherPresent, String other) {
            return otherPresent ? other : mine;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T extends MessageLite> T visitMessage(T mine, T other) {
            if (mine == null || other == null) {
                return mine != null ? mine : other;
            }
            return (T) ((GeneratedMessageLite) mine).toBuilder().mergeFrom((GeneratedMessageLite) other).buildPartial();
        }

        @Override
        public <T> Internal.ProtobufList<T> visitList(Internal.ProtobufList<T> mine, Internal.ProtobufList<T> other) {
            if (other.isEmpty()) {
                return mine;
            }
            if (!mine.isModifiable()) {
                mine = mutableCopy(mine);
            }
            mine.addAll(other);
            return mine;
        }

        @Override
        public float visitFloat(boolean minePresent, float mine, boolean otherPresent, float other) {
            return otherPresent ? other : mine;
        }

        @Override
        public double visitDouble(boolean minePresent, double mine, boolean otherPresent, double other) {
            return otherPresent ? other : mine;
        }

        @Override
        public Internal.IntList visitIntList(Internal.IntList mine, Internal.IntList other) {
            if (other.isEmpty()) {
                return mine;
            }
            if (!mine.isModifiable()) {
                mine = mutableCopy(mine);
            }
            mine.addAll(other);
            return mine;
        }
    }

    /** Parses a message of the default instance's type: a new instance, merged from the stream. */
    public static class DefaultInstanceBasedParser<T extends GeneratedMessageLite<T, ?>> implements Parser<T> {
        private final T defaultInstance;

        public DefaultInstanceBasedParser(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public T parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseWhole(CodedInputStream.newInstance(data));
        }

        @Override
        public T parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return parseWhole(CodedInputStream.newInstance(input));
        }

        private T parseWhole(CodedInputStream input) throws InvalidProtocolBufferException {
            T message = parsePartialFrom(input, ExtensionRegistryLite.EMPTY);
            input.checkLastTagWas(0);
            return message;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            T message = (T) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
            try {
                message.dynamicMethod(MethodToInvoke.MERGE_FROM_STREAM, input, registry);
                message.makeImmutable();
            } catch (RuntimeException e) {
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw (InvalidProtocolBufferException) e.getCause();
                }
                throw e;
            }
            return message;
        }
    }
}
