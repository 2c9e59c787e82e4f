/*
 * Reads one ad slot's values from the host's SparseArray by the MediationConstant keys. Each value
 * goes through MediationValueUtil.objectValue with a fallback: null for the placement id, 0 for
 * the reward amount and an empty string for the reward name. The array is stored by reference and
 * must not be null, since every getter reads it.
 */
package com.bytedance.msdk.adapter.unity.base.config;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.unity.base.MediationConstant;
import com.bytedance.msdk.adapter.unity.base.utils.MediationValueUtil;

/**
 * The host's values for one ad slot: the network's placement id, and the reward amount and name.
 */
public class MediationAdSlotValueSet {
    private final SparseArray<Object> values;

    /**
     * The loader creates one only when the host sent slot values.
     */
    public MediationAdSlotValueSet(SparseArray<Object> values) {
        this.values = values;
    }

    public String getAdnId() {
        return MediationValueUtil.objectValue(values.get(MediationConstant.KEY_ADN_ID), String.class, null);
    }

    public int getRewardAmount() {
        return MediationValueUtil.objectValue(values.get(MediationConstant.KEY_REWARD_AMOUNT), Integer.class, 0);
    }

    public String getRewardName() {
        return MediationValueUtil.objectValue(values.get(MediationConstant.KEY_REWARD_NAME), String.class, "");
    }
}
