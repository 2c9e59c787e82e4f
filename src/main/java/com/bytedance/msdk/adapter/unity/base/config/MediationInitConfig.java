/*
 * Reads the host's init configuration through MediationValueUtil.objectValue, with a fallback for
 * each key: a null app id, debug off and a null host version. A null array from the host is
 * replaced by an empty one, so the getters still answer with those fallbacks.
 */
package com.bytedance.msdk.adapter.unity.base.config;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.unity.base.MediationConstant;
import com.bytedance.msdk.adapter.unity.base.utils.MediationValueUtil;

/**
 * The host's init configuration: the network's app id, the debug flag and the host's version.
 */
public class MediationInitConfig {
    private final SparseArray<Object> values;

    public MediationInitConfig(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public String getAppId() {
        return MediationValueUtil.objectValue(values.get(MediationConstant.KEY_APP_ID), String.class, null);
    }

    public boolean isDebug() {
        return MediationValueUtil.objectValue(values.get(MediationConstant.KEY_DEBUG), Boolean.class, false);
    }

    /**
     * Reads KEY_HOST_VERSION; the result is whatever string the host sent.
     */
    public String getGromoreVersion() {
        return MediationValueUtil.objectValue(values.get(MediationConstant.KEY_HOST_VERSION), String.class, null);
    }
}
