/*
 * Hands out increasing integer ids, starting at 1, for listeners and looks listeners up by id. The
 * ConcurrentHashMap and AtomicInteger let register and get run from any thread.
 */
package com.tapsdk.tapad.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Listeners by the id an ad screen is started with ("c_id"). */
class CallbackRegistry<T> {
    private final Map<Integer, T> callbacks = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    int register(T callback) {
        // getAndIncrement gives each call its own id even when calls race: 1, 2, 3 and so on.
        int id = nextId.getAndIncrement();
        callbacks.put(id, callback);
        return id;
    }

    /** The listener registered under the id, or null. */
    T get(int id) {
        return callbacks.get(id);
    }
}
