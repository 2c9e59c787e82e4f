// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.util.AbstractList;
import java.util.List;

/** Minified name of {@link Internal}, with the types of the minified message family. */
public final class m {
    private m() {
    }

    public interface a_2 {
        int getNumber();
    }

    public interface b<T extends a_2> {
    }

    /** A repeated field: h() is isModifiable(), d() is makeImmutable(). */
    public interface e<E> extends Internal.ProtobufList<E> {
        default boolean h() {
            return isModifiable();
        }

        default void d() {
            makeImmutable();
        }
    }

    /** A repeated enum or int field; i(v) adds v. */
    public interface c extends e<Integer> {
        int getInt(int index);

        void i(int value);
    }

    /** A read-only view of a list, each element converted on reading. */
    public static class d<F, T> extends AbstractList<T> {
        private final List<F> from;
        private final a_2<F, T> converter;

        public d(List<F> from, a_2<F, T> converter) {
            this.from = from;
            this.converter = converter;
        }

        @Override
        public T get(int index) {
            return converter.convert(from.get(index));
        }

        @Override
        public int size() {
            return from.size();
        }

        public interface a_2<F, T> {
            T convert(F from);
        }
    }
}
