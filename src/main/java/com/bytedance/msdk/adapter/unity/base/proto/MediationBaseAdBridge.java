/*
 * Base of the ad object that the loader hands to the host when a load succeeds. The host calls
 * apply with a message, and apply unboxes the function id and passes the id, the message and the
 * requested type to the subclass's applyFunction. mGMAd holds the host's callback for this ad, and
 * subclasses send the ad's events there. Readiness follows hasDestroyed, which subclasses override
 * along with onDestroy.
 */
package com.bytedance.msdk.adapter.unity.base.proto;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.unity.base.MediationConstant;
import com.bytedance.msdk.adapter.unity.base.config.MediationAdSlotValueSet;

import java.util.function.Function;

/**
 * The ad object handed to the host: the host calls it as a Function, which dispatches to
 * {@link #applyFunction}; its events go to the host's callback {@link #mGMAd}.
 */
public abstract class MediationBaseAdBridge implements Function<SparseArray<Object>, Object> {
    protected Function<SparseArray<Object>, Object> mGMAd;

    /**
     * The slot is not stored here; a subclass that needs it reads it in its own constructor.
     */
    protected MediationBaseAdBridge(MediationAdSlotValueSet slot, Function<SparseArray<Object>, Object> gmBridge) {
        this.mGMAd = gmBridge;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(SparseArray<Object> params) {
        // A message without a function id throws when the id is unboxed.
        return applyFunction((Integer) params.get(MediationConstant.KEY_FUNCTION_ID), params,
                (Class<Object>) params.get(MediationConstant.KEY_RETURN_TYPE));
    }

    public abstract <T> T applyFunction(int funcName, SparseArray<Object> params, Class<T> retType);

    public abstract <T> T call(int funcName, ValueSet params, Class<T> retType);

    public abstract ValueSet values();

    /** A bridge reaches the host only once loaded: it is ready until destroyed. */
    protected Boolean isReadyStatus() {
        return !hasDestroyed();
    }

    public boolean hasDestroyed() {
        return false;
    }

    public void onDestroy() {
    }
}
