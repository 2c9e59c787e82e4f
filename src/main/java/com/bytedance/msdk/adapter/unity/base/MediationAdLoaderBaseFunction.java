/*
 * Adapts one ad load from the mediation host to a network. apply reads the host's message, keeps
 * the ad's callback and slot values, and hands the Context and slot to the subclass's realLoader.
 * The subclass reports back through notifyAdFailed, which uses the kept callback, or through
 * notifyAdSuccess and notifyAdCache, which take the callback to use as an argument. The callback
 * and slot are instance state that each load call overwrites, so one loader object serves one load
 * at a time. Messages sent to a null callback are dropped.
 */
package com.bytedance.msdk.adapter.unity.base;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.unity.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.unity.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.unity.base.utils.MediationValueUtil;

import java.util.function.Function;

/**
 * A loader as the host calls it: {@link MediationConstant#FUNCTION_LOAD} with the Context, the slot
 * values and the host's callback for this ad loads it through {@link #realLoader}. The load result,
 * and the ad object on success, go back to that callback.
 */
public abstract class MediationAdLoaderBaseFunction implements Function<SparseArray<Object>, Object> {
    /**
     * The host callback from the last load call; null until a load arrives or if the host sent
     * none.
     */
    private Function<SparseArray<Object>, Object> gmBridge;
    private MediationAdSlotValueSet slotValueSet;

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(SparseArray<Object> params) {
        // The id is unboxed, so a message without KEY_FUNCTION_ID throws here rather than being
        // ignored.
        int funcName = (Integer) params.get(MediationConstant.KEY_FUNCTION_ID);
        if (funcName == MediationConstant.FUNCTION_LOAD) {
            // Kept before realLoader runs, so a failure the subclass reports synchronously from
            // inside realLoader already reaches this callback.
            gmBridge = MediationValueUtil.objectValue(params.get(MediationConstant.KEY_CALLBACK), Function.class, null);
            SparseArray<Object> values = MediationValueUtil.objectValue(params.get(MediationConstant.KEY_VALUES), SparseArray.class, null);
            // Without slot values the loader still runs with a null slot, and getAdnId then
            // returns null.
            slotValueSet = values == null ? null : new MediationAdSlotValueSet(values);
            realLoader(MediationValueUtil.objectValue(params.get(MediationConstant.KEY_CONTEXT), Context.class, null), slotValueSet);
        }
        // Every call, load or not, answers with what MediationValueUtil.checkClassType gives for
        // the type the host asked for.
        return MediationValueUtil.checkClassType((Class<Object>) params.get(MediationConstant.KEY_RETURN_TYPE));
    }

    public abstract void realLoader(Context context, MediationAdSlotValueSet slot);

    protected Function<SparseArray<Object>, Object> getGMBridge() {
        return gmBridge;
    }

    /** The network's placement id of the slot, or null without a slot. */
    protected String getAdnId() {
        return slotValueSet == null ? null : slotValueSet.getAdnId();
    }

    /**
     * Sends to gmAd, the callback the caller passes, not to the kept gmBridge; the ad bridge
     * travels under KEY_AD.
     */
    protected void notifyAdSuccess(MediationBaseAdBridge ad, Function<SparseArray<Object>, Object> gmAd) {
        SparseArray<Object> message = MediationConstant.message(MediationConstant.EVENT_LOAD_SUCCESS);
        message.put(MediationConstant.KEY_AD, ad);
        send(gmAd, message);
    }

    protected void notifyAdFailed(int code, String msg) {
        // Goes to the callback kept by the last load, and is dropped if there is none.
        send(gmBridge, error(MediationConstant.EVENT_LOAD_FAIL, code, msg));
    }

    /** The ad's media is cached; the code and message are the network's note on it. */
    protected void notifyAdCache(Function<SparseArray<Object>, Object> gmAd, int code, String msg) {
        send(gmAd, error(MediationConstant.EVENT_AD_CACHE, code, msg));
    }

    /**
     * Builds an event message with a code and text under the error keys; load failures and cache
     * notes share this shape.
     */
    private static SparseArray<Object> error(int id, int code, String msg) {
        SparseArray<Object> message = MediationConstant.message(id);
        message.put(MediationConstant.KEY_ERROR_CODE, code);
        message.put(MediationConstant.KEY_ERROR_MSG, msg);
        return message;
    }

    private static void send(Function<SparseArray<Object>, Object> target, SparseArray<Object> message) {
        if (target != null) {
            target.apply(message);
        }
    }
}
