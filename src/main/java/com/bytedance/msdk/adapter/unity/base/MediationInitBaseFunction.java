/*
 * Receives the mediation host's init call and everything else the host sends to the adapter's init
 * object. A FUNCTION_INIT message stores the host's init callback and wraps the config values in a
 * MediationInitConfig. It then hands the Context and config to the subclass's realInitAdn. The
 * subclass later reports through notifySuccess, notifyFail and notifyInitTime, which all go to
 * that stored callback. Any other function id is passed to callFunction, which subclasses
 * override; by default it answers with checkClassType of the requested type.
 */
package com.bytedance.msdk.adapter.unity.base;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.unity.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.unity.base.utils.MediationValueUtil;

import java.util.function.Function;

/**
 * The adapter's init object as the host calls it: {@link MediationConstant#FUNCTION_INIT} with the
 * Context, the config values and the host's init callback starts the network; every other id goes
 * to {@link #callFunction}. Results go back to the init callback.
 */
public abstract class MediationInitBaseFunction implements Function<SparseArray<Object>, Object> {
    /**
     * Replaced by each init call; null before the first one.
     */
    protected MediationInitConfig mInitConfig;
    private Function<SparseArray<Object>, Object> initCallback;

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(SparseArray<Object> params) {
        // Unboxed, so a message without a function id throws.
        int funcName = (Integer) params.get(MediationConstant.KEY_FUNCTION_ID);
        Class<Object> retType = (Class<Object>) params.get(MediationConstant.KEY_RETURN_TYPE);
        if (funcName == MediationConstant.FUNCTION_INIT) {
            // Set before realInitAdn so that results reported during that call reach the host.
            initCallback = MediationValueUtil.objectValue(params.get(MediationConstant.KEY_CALLBACK), Function.class, null);
            // The config is kept before the network starts: the adapter reads mInitConfig.
            mInitConfig = new MediationInitConfig(MediationValueUtil.objectValue(
                    params.get(MediationConstant.KEY_VALUES), SparseArray.class, null));
            realInitAdn(MediationValueUtil.objectValue(params.get(MediationConstant.KEY_CONTEXT), Context.class, null), mInitConfig);
            return MediationValueUtil.checkClassType(retType);
        }
        // Non-init calls see the callback and config of the last init.
        return callFunction(funcName, params, retType);
    }

    public abstract void realInitAdn(Context context, MediationInitConfig config);

    public <T> T callFunction(int funcName, SparseArray<Object> params, Class<T> retType) {
        return MediationValueUtil.checkClassType(retType);
    }

    protected void notifySuccess() {
        send(MediationConstant.message(MediationConstant.EVENT_INIT_SUCCESS));
    }

    /**
     * The failure text travels under KEY_ERROR_MSG, without an error code.
     */
    protected void notifyFail(String msg) {
        SparseArray<Object> message = MediationConstant.message(MediationConstant.EVENT_INIT_FAIL);
        message.put(MediationConstant.KEY_ERROR_MSG, msg);
        send(message);
    }

    /** The init duration, with result 1 for success and 0 for failure. */
    protected void notifyInitTime(int result, long startMillis, long endMillis) {
        // No duration is computed here; the host gets both ends, e.g. a success from 1000 to 1350
        // sends result 1, start 1000 and end 1350.
        SparseArray<Object> message = MediationConstant.message(MediationConstant.EVENT_INIT_TIME);
        message.put(MediationConstant.KEY_INIT_RESULT, result);
        message.put(MediationConstant.KEY_START_MILLIS, startMillis);
        message.put(MediationConstant.KEY_END_MILLIS, endMillis);
        send(message);
    }

    private void send(SparseArray<Object> message) {
        // Read once into a local, so the null check and the call use the same value.
        Function<SparseArray<Object>, Object> callback = initCallback;
        if (callback != null) {
            callback.apply(message);
        }
    }
}
