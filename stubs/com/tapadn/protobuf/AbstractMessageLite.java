// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.util.Collection;

public abstract class AbstractMessageLite {
    protected static <T> void addAll(Iterable<T> values, Collection<? super T> list) {
        for (T value : values) {
            if (value == null) {
                throw new NullPointerException("null element in a repeated field");
            }
            list.add(value);
        }
    }
}
