// Stand-in for the mediation host's value-set type, which the host hands to the adapter's bridges.
package com.bykv.vk.openvk.api.proto;

/** Values the host passes by int key. */
public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    /** A value that the host computes when it is read. */
    interface ValueGetter<T> {
        T get();
    }
}
