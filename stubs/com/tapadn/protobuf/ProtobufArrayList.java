// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.util.ArrayList;
import java.util.Collection;

/** The one list class of repeated fields. */
class ProtobufArrayList<E> extends ArrayList<E> implements Internal.ProtobufList<E> {
    private static final ProtobufArrayList<Object> EMPTY = new ProtobufArrayList<>();
    static final IntArrayList EMPTY_INTS = new IntArrayList();

    static {
        EMPTY.makeImmutable();
        EMPTY_INTS.makeImmutable();
    }

    private boolean modifiable = true;

    ProtobufArrayList() {
    }

    ProtobufArrayList(Collection<? extends E> values) {
        super(values);
    }

    @SuppressWarnings("unchecked")
    static <E> ProtobufArrayList<E> emptyList() {
        return (ProtobufArrayList<E>) EMPTY;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    /**
     * Only add, add at an index, addAll(Collection), set, remove(int) and clear call this check.
     * remove(Object), removeAll, retainAll and addAll at an index still change a frozen list,
     * whereas protobuf's own lists reject those too.
     */
    private void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException("repeated field of an immutable message");
        }
    }

    @Override
    public boolean add(E value) {
        ensureModifiable();
        return super.add(value);
    }

    @Override
    public void add(int index, E value) {
        ensureModifiable();
        super.add(index, value);
    }

    @Override
    public boolean addAll(Collection<? extends E> values) {
        ensureModifiable();
        return super.addAll(values);
    }

    @Override
    public E set(int index, E value) {
        ensureModifiable();
        return super.set(index, value);
    }

    @Override
    public E remove(int index) {
        ensureModifiable();
        return super.remove(index);
    }

    @Override
    public void clear() {
        ensureModifiable();
        super.clear();
    }

    static final class IntArrayList extends ProtobufArrayList<Integer> implements Internal.IntList {
        IntArrayList() {
        }

        IntArrayList(Collection<Integer> values) {
            super(values);
        }

        @Override
        public int getInt(int index) {
            return get(index);
        }

        @Override
        public void addInt(int value) {
            add(value);
        }
    }
}
