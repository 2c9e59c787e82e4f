/*
 * Starts the Unity Ads SDK for the mediation layer and answers version queries about it.
 * realInitAdn checks, under a class-wide lock, whether Unity Ads is already initialized. If it is,
 * success is reported at once. Otherwise initUnityAds starts the SDK, and its listener reports the
 * elapsed time and then success or failure. callFunction answers three numeric queries with
 * version strings and returns null for any other code.
 */
package com.bytedance.msdk.adapter.unity;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.unity.base.MediationInitBaseFunction;
import com.bytedance.msdk.adapter.unity.base.config.MediationInitConfig;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityAdapterConfiguration extends MediationInitBaseFunction {

    //配置GM后台上的appID,可在上面设置断点进行核实你的配置是否ok
    private boolean initUnityAds(Context context, String appId, MediationInitConfig config) {
        if (context != null && appId != null) {
            try {
                // Captured before the call so that both callbacks measure the whole
                // initialization.
                long startTime = System.currentTimeMillis();
                UnityAds.initialize(context.getApplicationContext(), appId, mInitConfig.isDebug(), new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        long endTime = System.currentTimeMillis();
                        // Timing is reported before the outcome, flagged 1 on success and 0 on
                        // failure.
                        notifyInitTime(1, startTime, endTime);
                        notifySuccess();
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String errorMsg) {
                        long endTime = System.currentTimeMillis();
                        notifyInitTime(0, startTime, endTime);
                        notifyFail("unity init fail: " + errorMsg);

                    }
                });
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    @Override
    public <T> T callFunction(int funcName, SparseArray<Object> params, Class<T> retType) {
        if (funcName == 8101) {
            return (T) BuildConfig.ADAPTER_VERSION;
        } else if (funcName == 8104) {
            try {
                // If reading the Unity SDK version throws, "0.0" is returned instead.
                return (T) UnityAds.getVersion();
            } catch (Throwable e) {
                e.printStackTrace();
                return (T) "0.0";
            }
        } else if (funcName == 8105) {
            return (T) mInitConfig.getGromoreVersion();
        }
        return null;
    }

    @Override
    public void realInitAdn(Context context, MediationInitConfig adConfig) {
        synchronized (UnityAdapterConfiguration.class) {
            try {
                // When the SDK is already initialized, success is reported right away and no
                // timing is sent.
                if (!UnityAds.isInitialized())
                    initUnityAds(context, adConfig.getAppId(), adConfig);
                else {
                    notifySuccess();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
