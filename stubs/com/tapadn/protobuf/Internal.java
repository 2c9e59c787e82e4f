// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.util.AbstractList;
import java.util.List;

public final class Internal {
    private Internal() {
    }

    /** A wire enum and its number. */
    public interface EnumLite {
        int getNumber();
    }

    public interface EnumLiteMap<T extends EnumLite> {
    }

    /** A repeated field: modifiable until its message is made immutable. */
    public interface ProtobufList<E> extends List<E> {
        boolean isModifiable();

        void makeImmutable();
    }

    /** A repeated enum or int field. */
    public interface IntList extends ProtobufList<Integer> {
        int getInt(int index);

        void addInt(int value);
    }

    /** A read-only view of a list, each element converted on reading. */
    public static class ListAdapter<F, T> extends AbstractList<T> {
        private final List<F> from;
        private final Converter<F, T> converter;

        public ListAdapter(List<F> from, Converter<F, T> converter) {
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

        public interface Converter<F, T> {
            T convert(F from);
        }
    }
}
