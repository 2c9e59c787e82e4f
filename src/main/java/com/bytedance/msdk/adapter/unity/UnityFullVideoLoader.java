/*
 * Loads and shows a Unity full-screen video ad by placement id and forwards its events to the
 * mediation layer. realLoader creates a UnityFullVideo bridge, which calls UnityAds.load with the
 * adn id. On load it reports success and then a cache notice; on failure it reports an 80001
 * error. A later 8113 request carrying an Activity calls showAd, whose listener turns show start,
 * click, failure and completion into numbered messages for the mediation ad object. Destroying
 * only sets a flag that status queries return.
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
import com.bytedance.msdk.adapter.unity.base.utils.MediationApiLog;
import com.bytedance.msdk.adapter.unity.base.utils.MediationValueUtil;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.function.Function;

public class UnityFullVideoLoader extends MediationAdLoaderBaseFunction {
    @Override
    public void realLoader(Context context, MediationAdSlotValueSet adSlotValueSet) {
        MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader realLoader adnId:" + getAdnId());
        // The context is not used here; the load result arrives only through the listener.
        new UnityFullVideo(adSlotValueSet, getGMBridge()).loadAd();
    }


    class UnityFullVideo extends MediationBaseAdBridge {
        /**
         * Reported by hasDestroyed; setting it is all that onDestroy does.
         */
        private boolean destroyed = false;

        public UnityFullVideo(MediationAdSlotValueSet adSlotValueSet, Function<SparseArray<Object>, Object> gmBridge) {
            super(adSlotValueSet, gmBridge);
        }

        @JProtect
        void loadAd() {
            UnityAds.load(UnityFullVideoLoader.this.getAdnId(), new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader onUnityAdsAdLoaded ");
                    UnityFullVideoLoader.this.notifyAdSuccess(UnityFullVideo.this, mGMAd);
                    // The cache notice with code 80002 follows success at once; its message text
                    // says no separate cache callback exists.
                    UnityFullVideoLoader.this.notifyAdCache(mGMAd, 80002,"没有cache回调");
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader onUnityAdsFailedToLoad ");
                    // The failure text combines the placement id and Unity's message; the error
                    // enum value is not included.
                    UnityFullVideoLoader.this.notifyAdFailed(80001, " error_msg  s = " + placementId + " s1 = " + message);
                }
            });
        }

        @Override
        public ValueSet values() {
            return null;
        }

        @Override
        public <T> T applyFunction(int funcName, SparseArray<Object> params, Class<T> retType) {
            // 8113 shows the ad only if params key 20033 holds an Activity. objectValue first
            // unwraps a ValueGetter or a plain Supplier, and any other type yields null, so
            // nothing is shown.
            if (funcName == 8113) {
                MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader showAd ");
                Activity activity =
                        MediationValueUtil.objectValue(params.get(20033), Activity.class, null);
                if (activity != null) {
                    showAd(activity);
                }
            } else if (funcName == 8109) {
                onDestroy();
            } else if (funcName == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (funcName == 8121) {
                return (T) isReadyStatus();
            }
            // Reached after 8113, 8109 and unknown codes; returns false or zero for boxed
            // primitive types and null otherwise.
            return MediationValueUtil.checkClassType(retType);
        }

        @Override
        public <T> T call(int funcName, ValueSet params, Class<T> retType) {
            // Same dispatch as applyFunction, but reads the Activity from a ValueSet.
            if (funcName == 8113) {
                MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader showAd ");
                Activity activity = params.objectValue(20033, Activity.class);
                if (activity != null) {
                    showAd(activity);
                }
            } else if (funcName == 8109) {
                onDestroy();
            } else if (funcName == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            } else if (funcName == 8121) {
                return (T) isReadyStatus();
            }
            return MediationValueUtil.checkClassType(retType);
        }

        @Override
        public boolean hasDestroyed() {
            return destroyed;
        }

        @Override
        public void onDestroy() {
            // Only marks the bridge; no Unity call is made.
            destroyed = true;
        }

        @JProtect
        public void showAd(Activity activity) {
            // Uses the same adn id as loadAd, so it shows the ad loaded for that placement.
            UnityAds.show(activity, UnityFullVideoLoader.this.getAdnId(), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader onUnityAdsShowFailure ");
                    // Video player errors send 1021 with no details. All other show errors send
                    // 1017 with code 0 and the text under KEY_ERROR_MSG.
                    if (error == UnityAds.UnityAdsShowError.VIDEO_PLAYER_ERROR) {
                        //onVideoError
                        if (mGMAd != null) {
                            SparseArray<Object> data = MediationConstant.message(1021);
                            mGMAd.apply(data);
                        }
                    } else {
                        //notifyShowFail
                        if (mGMAd != null) {
                            SparseArray<Object> data = MediationConstant.message(1017);
                            data.put(MediationConstant.KEY_ERROR_CODE, 0);
                            data.put(MediationConstant.KEY_ERROR_MSG, " error_msg  s = " + placementId + " s1 = " + message);
                            mGMAd.apply(data);
                        }
                    }


                }

                @Override
                public void onUnityAdsShowStart(String placementId) {
                    MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader onUnityAdsShowStart ");
                    if (mGMAd != null) {
                        SparseArray<Object> data = MediationConstant.message(1008);
                        mGMAd.apply(data);
                    }
                }

                @Override
                public void onUnityAdsShowClick(String placementId) {
                    MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader onUnityAdsShowClick ");
                    if (mGMAd != null) {
                        SparseArray<Object> data = MediationConstant.message(1009);
                        mGMAd.apply(data);
                    }
                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    MediationApiLog.i("TTMediationSDK", "UnityFullVideoLoader onUnityAdsShowComplete ");
                    //playOver
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        // Example: a completed view sends 1026 then 1014, and a skipped view sends
                        // 1037 then 1014. Any other state returns before 1014 is sent.
                        if (mGMAd != null) {
                            SparseArray<Object> data = MediationConstant.message(1026);
                            mGMAd.apply(data);
                        }
                    } else if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                        if (mGMAd != null) {
                            SparseArray<Object> data = MediationConstant.message(1037);
                            mGMAd.apply(data);
                        }
                    } else {
                        return;
                    }
                    if (mGMAd != null) {
                        SparseArray<Object> data = MediationConstant.message(1014);
                        mGMAd.apply(data);
                    }
                }
            });
        }
    }
}
