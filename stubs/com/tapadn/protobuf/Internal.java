// Stand-in for the repackaged protocol-buffer runtime that the SDK's wire messages extend; bytes are read and
// written by protobuf-javalite.
package com.tapadn.protobuf;

import java.util.List;

public final class Internal {
    private Internal() {
    }

    /** A wire enum; its number is read as getNumber() or under the minified a(). */
    public interface EnumLite {
        default int getNumber() {
            return a();
        }

        default int a() {
            return getNumber();
        }
    }

    public interface EnumLiteMap<T extends EnumLite> {
    }

    /** A repeated field: modifiable until its message is made immutable. */
    public interface ProtobufList<E> extends List<E> {
        boolean isModifiable();

        void makeImmutable();
    }
}
