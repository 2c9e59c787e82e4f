/*
 * Loads a Unity rewarded ad for the mediation layer and turns Unity's load and show callbacks into
 * mediation messages. realLoader checks its inputs, stores the slot settings and the bridge from
 * getGMBridge in fields, then builds an inner UnityRewardAd and starts its load. When the load
 * succeeds, the loader reports success and a cache result. After that the inner ad is driven by
 * function ids through applyFunction or call. Those ids show the ad, mark it destroyed, or report
 * its state. While the ad is showing, each Unity event becomes a MediationConstant message passed
 * to mGMAd.
 */
package com.bytedance.msdk.adapter.unity;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.unity.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.unity.base.MediationConstant;
import com.bytedance.msdk.adapter.unity.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.unity.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.unity.base.utils.MediationValueUtil;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.function.Function;

public class UnityRewardLoader extends MediationAdLoaderBaseFunction {
    /**
     * Set by realLoader before the inner ad is built, because the UnityRewardAd constructor and
     * the reward payload both read it through the outer instance.
     */
    private MediationAdSlotValueSet slotValueSet;
    private Function<SparseArray<Object>, Object> gmBridge;

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet adSlotValueSet) {
        // Either null fails at once with code 80001 and returns before any field is assigned.
        if (context == null || adSlotValueSet == null) {
            notifyAdFailed(80001, "context is null or adSlotValueSet is null");
            return;
        }

        // Both fields must be assigned before new UnityRewardAd(), because its constructor passes
        // them to super; if this order is reversed, the base class gets null.
        this.slotValueSet = adSlotValueSet;
        this.gmBridge = getGMBridge();
        UnityRewardAd rewardAd = new UnityRewardAd();
        rewardAd.loadAd();

    }

    class UnityRewardAd extends MediationBaseAdBridge {

        /**
         * Set only by onDestroy (function id 8109) and read back through hasDestroyed (function id
         * 8120).
         */
        private boolean destroyed = false;

        UnityRewardAd() {
            super(UnityRewardLoader.this.slotValueSet, UnityRewardLoader.this.gmBridge);
        }

        @JProtect
        void loadAd() {
            // The load is keyed by getAdnId(), and the same id is used later by showAd.
            UnityAds.load(UnityRewardLoader.this.getAdnId(), new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    UnityRewardLoader.this.notifyAdSuccess(UnityRewardAd.this, UnityRewardLoader.this.gmBridge);
                    // The cache result is sent right after success, with -1 and an empty string.
                    UnityRewardLoader.this.notifyAdCache(mGMAd, -1, "");
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    // Failure reuses code 80001, and its message joins the placement id and
                    // Unity's message.
                    UnityRewardLoader.this.notifyAdFailed(80001, "load失败：" + placementId + ", " + message);
                }
            });
        }

        @Override
        public <T> T applyFunction(int functionId, SparseArray<Object> setting, Class<T> returnType) {
            // Id 8113 shows the ad only when key 20033 holds an Activity. Id 8109 marks the ad
            // destroyed. Id 8120 returns the flag as a Boolean, and 8121 returns isReadyStatus().
            // Ids 8113, 8109 and any unknown id fall through to checkClassType(returnType).
            if (functionId == 8113) {
                Activity ownerActivity = MediationValueUtil.objectValue(setting.get(20033), Activity.class, null);
                if (ownerActivity != null) {
                    showAd(ownerActivity);
                }
            } else if (functionId == 8109) {
                onDestroy();
            } else if (functionId == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (functionId == 8121) {
                return (T) isReadyStatus();
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public <T> T call(int functionId, ValueSet setting, Class<T> returnType) {
            // Uses the same id dispatch as applyFunction, but reads the Activity from a ValueSet
            // instead of a SparseArray.
            if (functionId == 8113) {
                Activity ownerActivity = setting.objectValue(20033, Activity.class);
                if (ownerActivity != null) {
                    showAd(ownerActivity);
                }
            } else if (functionId == 8109) {
                onDestroy();
            } else if (functionId == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (functionId == 8121) {
                return (T) isReadyStatus();
            }
            return MediationValueUtil.checkClassType(returnType);
        }

        @Override
        public boolean hasDestroyed() {
            return destroyed;
        }

        @Override
        public void onDestroy() {
            destroyed = true;
        }

        // Each event is passed to mGMAd as a MediationConstant.message of its id.
        @JProtect
        public void showAd(Activity activity) {
            UnityAds.show(activity, UnityRewardLoader.this.getAdnId(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    // VIDEO_PLAYER_ERROR maps to message 8117, and every other show error maps to
                    // 1017; both are dropped when mGMAd is null.
                    if (error == UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR) {
                        if (mGMAd == null) {
                            return;
                        }
                        SparseArray<Object> data = MediationConstant.message(8117);
                        mGMAd.apply(data);
                    } else {
                        if (mGMAd == null) {
                            return;
                        }
                        SparseArray<Object> data = MediationConstant.message(1017);
                        mGMAd.apply(data);
                    }
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    if (mGMAd != null) {
                        SparseArray<Object> data = MediationConstant.message(8230);
                        mGMAd.apply(data);
                    }
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    // A COMPLETED show sends three messages in order: 8231 carrying 8017=true plus
                    // the reward amount and name, then 8118, then 8116. SKIPPED sends 8119 then
                    // 8116. Any other state sends nothing.
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {

                        if (mGMAd == null) {
                            return;
                        }
                        SparseArray<Object> rewardData = MediationConstant.message(8231);
                        rewardData.put(8017, true);
                        // Amount and name come from the slot settings stored by realLoader, not
                        // from Unity's callback.
                        rewardData.put(MediationConstant.KEY_REWARD_AMOUNT, UnityRewardLoader.this.slotValueSet.getRewardAmount());
                        rewardData.put(MediationConstant.KEY_REWARD_NAME, UnityRewardLoader.this.slotValueSet.getRewardName());
                        mGMAd.apply(rewardData);

                        SparseArray<Object> data = MediationConstant.message(8118);
                        mGMAd.apply(data);


                        data = MediationConstant.message(8116);
                        mGMAd.apply(data);
                    } else if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                        if (mGMAd == null) {
                            return;
                        }
                        SparseArray<Object> data = MediationConstant.message(8119);
                        mGMAd.apply(data);

                        data = MediationConstant.message(8116);
                        mGMAd.apply(data);
                    }
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    if (mGMAd != null) {
                        SparseArray<Object> data = MediationConstant.message(8115);
                        mGMAd.apply(data);
                    }
                }
            });
        }

        @Override
        public ValueSet values() {
            return null;
        }
    }
}
