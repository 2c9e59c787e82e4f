/*
 * Test helper that plays the mediation host. It loads adapter classes by name through reflection
 * and sends them SparseArray messages keyed by the MediationConstant keys. It passes itself as the
 * callback and records every message it gets, in arrival order. ids, last and ad then read that
 * record back, so a test calls init or load first and inspects afterwards.
 */
package com.bytedance.msdk.adapter.unity;

import static com.bytedance.msdk.adapter.unity.base.MediationConstant.*;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** The mediation host's part: creates the adapter's classes by name, calls them, and records what it hears. */
public class Host implements Function<SparseArray<Object>, Object> {
    /**
     * Copy-on-write, so callbacks may be added from any thread while a test thread reads or
     * iterates the list.
     */
    final List<SparseArray<Object>> heard = new CopyOnWriteArrayList<>();

    @Override
    public Object apply(SparseArray<Object> message) {
        heard.add(message);
        return null;
    }

    /**
     * Function ids in arrival order; a message without an id adds a null entry.
     */
    List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (SparseArray<Object> message : heard) {
            ids.add((Integer) message.get(KEY_FUNCTION_ID));
        }
        return ids;
    }

    /**
     * Scans from the newest message back and returns null when no message has that id; a recorded
     * message with no id would throw NullPointerException here.
     */
    SparseArray<Object> last(int id) {
        for (int i = heard.size() - 1; i >= 0; i--) {
            if (heard.get(i).get(KEY_FUNCTION_ID).equals(id)) {
                return heard.get(i);
            }
        }
        return null;
    }

    /** The ad object of the last successful load. */
    @SuppressWarnings("unchecked")
    Function<SparseArray<Object>, Object> ad() {
        // Throws NullPointerException when no load has succeeded, since last then returns null.
        return (Function<SparseArray<Object>, Object>) last(EVENT_LOAD_SUCCESS).get(KEY_AD);
    }

    @SuppressWarnings("unchecked")
    static Function<SparseArray<Object>, Object> create(String className) throws Exception {
        return (Function<SparseArray<Object>, Object>) Class.forName("com.bytedance.msdk.adapter.unity." + className)
                .getDeclaredConstructor().newInstance();
    }

    /**
     * Adds the id and return type, then reads the rest as key, value pairs, so message(8113,
     * Void.class, 20033, activity) gives three entries. An odd-length list throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps the last value.
     */
    static SparseArray<Object> message(int id, Class<?> returnType, Object... keysAndValues) {
        SparseArray<Object> message = new SparseArray<>();
        message.put(KEY_FUNCTION_ID, id);
        message.put(KEY_RETURN_TYPE, returnType);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        }
        return message;
    }

    void init(Function<SparseArray<Object>, Object> initObject, Context context, String appId) {
        initObject.apply(message(FUNCTION_INIT, Void.class, KEY_CONTEXT, context, KEY_CALLBACK, this,
                KEY_VALUES, message(0, null, KEY_APP_ID, appId, KEY_DEBUG, true, KEY_HOST_VERSION, "5.6.0")));
    }

    void load(Function<SparseArray<Object>, Object> loader, Context context, String placementId) {
        // A null placementId sends no values at all, which UnityAdapterTest's null-placement case
        // relies on; otherwise the reward amount 10 and the name "coins" go with the load.
        loader.apply(message(FUNCTION_LOAD, Void.class, KEY_CONTEXT, context, KEY_CALLBACK, this, KEY_VALUES,
                placementId == null ? null : message(0, null, KEY_ADN_ID, placementId, KEY_REWARD_AMOUNT, 10, KEY_REWARD_NAME, "coins")));
    }
}
