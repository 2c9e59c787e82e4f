/*
 * Fixes the integer keys and ids of the SparseArray messages exchanged with the mediation host,
 * and builds outgoing messages. Function ids go from host to adapter, event ids go back, and the
 * KEY_ values name the slots of either. A key's meaning depends on the message it appears in, so
 * different messages reuse keys such as KEY_ERROR_MSG. message() stamps an event id and Void.class
 * as the return type, so the receiver knows no value is expected.
 */
package com.bytedance.msdk.adapter.unity.base;

import android.util.SparseArray;

/**
 * The message layout between the mediation host and this adapter: a SparseArray with the function
 * or event id under {@link #KEY_FUNCTION_ID}, the expected return type under
 * {@link #KEY_RETURN_TYPE}, and its parameters under the other keys.
 */
public final class MediationConstant {
    /**
     * Header keys of every message; they are negative, apart from the positive parameter keys
     * below.
     */
    public static final int KEY_FUNCTION_ID = -99999987;
    public static final int KEY_RETURN_TYPE = -99999985;

    /** Host to adapter: initialise (init object), load (loader). */
    public static final int FUNCTION_INIT = 8102;
    public static final int FUNCTION_LOAD = 8103;

    /**
     * The Android Context for an init or a load.
     */
    public static final int KEY_CONTEXT = 8001;
    /** The host's callback Function, for init results or for one ad's load results and events. */
    public static final int KEY_CALLBACK = 8002;
    /** A SparseArray of init configuration or ad slot values. */
    public static final int KEY_VALUES = 8003;
    /**
     * Init configuration keys, read by MediationInitConfig.
     */
    public static final int KEY_APP_ID = 8004;
    public static final int KEY_DEBUG = 8005;
    public static final int KEY_HOST_VERSION = 8006;
    /**
     * Ad slot keys, read by MediationAdSlotValueSet.
     */
    public static final int KEY_ADN_ID = 8007;
    public static final int KEY_REWARD_AMOUNT = 8018;
    public static final int KEY_REWARD_NAME = 8019;

    /** Adapter to host: init results. */
    public static final int EVENT_INIT_SUCCESS = 8201;
    public static final int EVENT_INIT_FAIL = 8202;
    public static final int EVENT_INIT_TIME = 8203;
    /**
     * Fields of an EVENT_INIT_TIME message: the result (1 or 0) and the start and end in
     * milliseconds.
     */
    public static final int KEY_INIT_RESULT = 8010;
    public static final int KEY_START_MILLIS = 8011;
    public static final int KEY_END_MILLIS = 8012;

    /** Adapter to host: load results, the ad object under {@link #KEY_AD}. */
    public static final int EVENT_LOAD_SUCCESS = 8204;
    public static final int EVENT_LOAD_FAIL = 8205;
    public static final int EVENT_AD_CACHE = 8206;
    public static final int KEY_AD = 8013;
    /**
     * Fields of load-failure and cache messages; EVENT_INIT_FAIL carries only KEY_ERROR_MSG.
     */
    public static final int KEY_ERROR_CODE = 8014;
    public static final int KEY_ERROR_MSG = 8015;

    /**
     * Holds only constants and a factory method, so it is never instantiated.
     */
    private MediationConstant() {
    }

    /** A message with its id and no expected return value. */
    public static SparseArray<Object> message(int id) {
        // All events built in the adapter base classes start here, so both header keys are set on
        // each of them.
        SparseArray<Object> message = new SparseArray<>();
        message.put(KEY_FUNCTION_ID, id);
        message.put(KEY_RETURN_TYPE, Void.class);
        return message;
    }
}
