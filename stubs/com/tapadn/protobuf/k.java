// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

/**
 * Minified message base: messages of this family answer the runtime through n(k.i, ...), which
 * takes the same requests as dynamicMethod under the minified enum.
 */
public abstract class k<M extends k<M, B>, B extends k.b<M, B>> extends GeneratedMessageLite<M, B> {

    protected abstract Object n(i method, Object arg0, Object arg1);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        return n(i.values()[method.ordinal()], arg0 == MergeFromVisitor.INSTANCE ? h.a : arg0, arg1);
    }

    protected static <E> m.e<E> p() {
        return ProtobufArrayList.emptyList();
    }

    protected static m.c o() {
        return ProtobufArrayList.EMPTY_INTS;
    }

    protected static <E> m.e<E> x(m.e<E> list) {
        return new ProtobufArrayList<>(list);
    }

    protected static m.c w(m.c list) {
        return new ProtobufArrayList.IntArrayList(list);
    }

    /** MethodToInvoke under its minified name, in the same order. */
    public enum i {
        NEW_MUTABLE_INSTANCE, IS_INITIALIZED, MAKE_IMMUTABLE, NEW_BUILDER, VISIT, MERGE_FROM_STREAM,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    /** Visitor under its minified names: d int, h long, e string, f float, i double, b message, g and j lists. */
    public interface j {
        int d(boolean minePresent, int mine, boolean otherPresent, int other);

        long h(boolean minePresent, long mine, boolean otherPresent, long other);

        String e(boolean minePresent, String mine, boolean otherPresent, String other);

        float f(boolean minePresent, float mine, boolean otherPresent, float other);

        double i(boolean minePresent, double mine, boolean otherPresent, double other);

        <T extends MessageLite> T b(T mine, T other);

        <T> m.e<T> g(m.e<T> mine, m.e<T> other);

        m.c j(m.c mine, m.c other);
    }

    /** The merging visitor as this family sees it. */
    public static class h extends MergeFromVisitor {
        public static final h a = new h();
    }

    /** Builder whose instance is also visible as b; p() is copyOnWrite(). */
    public abstract static class b<M extends k<M, B>, B extends b<M, B>> extends GeneratedMessageLite.Builder<M, B> {
        protected M b;

        protected b(M defaultInstance) {
            super(defaultInstance);
            b = instance;
        }

        @Override
        protected void copyOnWrite() {
            super.copyOnWrite();
            b = instance;
        }

        protected void p() {
            copyOnWrite();
        }
    }

    public static class c<T extends k<T, ?>> extends DefaultInstanceBasedParser<T> {
        public c(T defaultInstance) {
            super(defaultInstance);
        }
    }
}
