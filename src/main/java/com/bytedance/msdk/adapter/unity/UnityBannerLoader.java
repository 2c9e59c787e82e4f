/*
 * Loads a Unity banner for the mediation layer and relays its events. realLoader needs an
 * Activity; it stores the slot settings and bridge, then creates a UnityBannerAd and calls
 * loadBanner. If Unity Ads is initialized, loadBanner builds and loads a BannerView on the UI
 * thread. Otherwise it queues message 1, 50 ms ahead, on a WeakHandler bound to a HandlerThread,
 * and handleMsg calls loadBanner again until the SDK is ready or the retry counter runs out. The
 * banner listener reports one load result and forwards click and leave-app events to the mediation
 * ad object.
 */
package com.bytedance.msdk.adapter.unity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.unity.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.unity.base.MediationConstant;
import com.bytedance.msdk.adapter.unity.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.unity.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.unity.base.utils.MediationValueUtil;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Loads one Unity banner per realLoader call. Until Unity Ads is initialized, loading is retried
 * every 50 ms on a background HandlerThread, up to the retry budget; the thread ends with the load.
 */
public class UnityBannerLoader extends MediationAdLoaderBaseFunction implements WeakHandler.IHandler {
    public static final String TAG = "UnityBannerLoader";
    private WeakReference<Context> contextRef;//上下文
    private MediationAdSlotValueSet adSlotValueSet;//聚合传递给adn的参数
    private Function<SparseArray<Object>, Object> gmBridge;//GM_SDK桥接
    /**
     * Created lazily by loadBanner while Unity Ads is not initialized, and cleared by
     * releaseHandler. handleMsg reads handler to see whether a retry is still queued.
     */
    private WeakHandler handler = null;
    private HandlerThread handlerThread = null;
    private UnityBannerAd bannerAd = null;
    /**
     * Retry budget: each retry that handleMsg performs takes one from it, so 255 retries spaced 50
     * ms apart span at least 12.75 s before loading gives up.
     */
    private final AtomicInteger remainingMessages = new AtomicInteger(255);

    @Override
    public void handleMsg(Message message) {
        Context context = contextRef.get();
        // Retries only while the budget lasts and the Activity is still reachable. If the weak
        // reference has been cleared, nothing is reloaded and no new message is queued, so
        // retrying stops.
        if (message.what == 1) {
            if (bannerAd != null && remainingMessages.get() > 0) {
                if (context instanceof Activity) {
                    bannerAd.loadBanner((Activity) context);
                    remainingMessages.decrementAndGet();
                }
            }
        }
        // Once the budget is used up the thread is released, and a load still waiting for the
        // initialization is reported as failed.
        if (remainingMessages.get() <= 0) {
            if (bannerAd != null) {
                // Example: on the 255th retry the counter reaches 0. If that loadBanner still
                // found the SDK uninitialized, it queued another message, so the failure is sent.
                // If it found the SDK ready, it already released the handler, handler is null, and
                // no failure is sent.
                if (handler != null && handler.hasMessages(1)) {
                    notifyAdFailed(80001, "unity ads is not initialized");
                }
                bannerAd.releaseHandler();
            }
        }
    }

    @Override
    public void realLoader(Context context, MediationAdSlotValueSet adSlotValueSet) {

        // Non-Activity contexts fail with 80006, because loadBanner needs an Activity for
        // runOnUiThread and the BannerView.
        if (context instanceof Activity) {
            if (context == null || adSlotValueSet == null) {
                notifyAdFailed(80001, "context is null or adSlotValueSet is null");
                return;
            }
            // Held weakly so that pending retries do not keep the Activity reachable.
            contextRef = new WeakReference<>(context);
            this.adSlotValueSet = adSlotValueSet;
            gmBridge = getGMBridge();
            // The UnityBannerAd constructor reads adSlotValueSet and gmBridge, so both must be set
            // before it is created.
            bannerAd = new UnityBannerAd();
            bannerAd.loadBanner((Activity) context);
        } else {
            notifyAdFailed(80006, "context type error, context need activity");
        }
    }

    class UnityBannerAd extends MediationBaseAdBridge implements BannerView.IListener {

        private BannerView bannerView;
        /**
         * Set by onDestroy and read through hasDestroyed; being volatile makes the write visible
         * to other threads immediately.
         */
        private volatile boolean destroyed = false;
        /**
         * Ensures only the first of onBannerLoaded or onBannerFailedToLoad is reported to the
         * mediation layer.
         */
        private boolean callbackSent;

        UnityBannerAd() {
            super(UnityBannerLoader.this.adSlotValueSet, UnityBannerLoader.this.gmBridge);
        }

        /**
         * Quits the retry thread and drops both references, so a later uninitialized loadBanner
         * starts a fresh thread; errors while quitting are ignored.
         */
        private void releaseHandler() {
            if (handlerThread != null) {
                try {
                    handlerThread.getLooper().quit();
                    handlerThread.quit();
                    handlerThread = null;
                    handler = null;
                } catch (Throwable ignored) {
                }
            }
        }

        /**
         * 渲染完成后再去获取View返回给GmSDK
         * @return 返回渲染后的广告View
         */
        @JProtect
        private View getView() {
            return bannerView;
        }


        @Override
        public ValueSet values() {
            return null;
        }

        @Override
        public <T> T applyFunction(int funcName, SparseArray<Object> params, Class<T> retType) {
            // 6081 returns the BannerView, 8121 returns isReadyStatus() and 8120 the destroyed
            // flag. 8109 destroys the banner and falls through, like unknown codes, to
            // checkClassType, which gives false or zero for boxed primitive types and null
            // otherwise.
            if (funcName == 6081) {
                return (T) getView();
            }
            if (funcName == 8121) {
                return (T) isReadyStatus();
            }
            if (funcName == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            }
            if (funcName == 8109) {
                onDestroy();
            }
            return MediationValueUtil.checkClassType(retType);
        }


        @JProtect
        void loadBanner(final Activity context) {
            if (UnityAds.isInitialized()) {
                // The SDK is ready, so any retry thread is stopped before the real load.
                releaseHandler();
                // The view is made on the main thread, also when a retry finds the SDK initialized.
                // The banner size is computed from the application context, while the view itself
                // is bound to the Activity.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerView = new BannerView(context, UnityBannerLoader.this.getAdnId(), UnityBannerSize.getDynamicSize(context.getApplicationContext()));
                        bannerView.setListener(UnityBannerAd.this);
                        bannerView.load();
                    }
                });
            } else {
                // Reused across retries, so one thread serves a whole retry sequence.
                if (handlerThread == null) {                                  //create sub handlerThread first
                    handlerThread = new HandlerThread("unity-banner");        //create an new thread
                    handlerThread.start();                                          //start new thread
                }
                if (handler == null) {                                     //create handler bind to sub handlerThread
                    handler = new WeakHandler(handlerThread.getLooper(), UnityBannerLoader.this);
                }
                // handleMsg calls loadBanner again after 50 ms.
                handler.sendEmptyMessageDelayed(1, 50);
            }
        }

        @Override
        public <T> T call(int funcName, ValueSet params, Class<T> retType) {
            // Same mapping as applyFunction, for callers that pass a ValueSet.
            if (funcName == 6081) {
                return (T) getView();
            }
            if (funcName == 8121) {
                return (T) isReadyStatus();
            }
            if (funcName == 8120) {
                return (T) Boolean.valueOf(hasDestroyed());
            }
            if (funcName == 8109) {
                onDestroy();
            }
            return MediationValueUtil.checkClassType(retType);
        }

        @Override
        public boolean hasDestroyed() {
            return destroyed;
        }

        /**
         * 广告点击
         */
        @JProtect
        @Override
        public void onBannerClick(BannerView bannerView) {
            if (mGMAd != null) {
                SparseArray<Object> data = MediationConstant.message(1009);
                mGMAd.apply(data);
            }
        }


        /**
         * 广告失败
         */
        @JProtect
        @Override
        public void onBannerFailedToLoad(BannerView view, BannerErrorInfo error) {
            if (!callbackSent) {
                callbackSent = true;
                // A null error still yields a failure, with a fixed message.
                if (error != null) {
                    UnityBannerLoader.this.notifyAdFailed(80001, error.errorMessage);
                } else {
                    UnityBannerLoader.this.notifyAdFailed(80001, "error is null");
                }
            }
        }

        /**
         * 点击后离开应用
         */
        @JProtect
        @Override
        public void onBannerLeftApplication(BannerView view) {
            if (mGMAd != null) {
                SparseArray<Object> data = MediationConstant.message(1016);
                mGMAd.apply(data);
            }
        }

        /**
         * 广告加载成功
         */
        @Override
        public void onBannerLoaded(BannerView view) {
            if (!callbackSent) {
                callbackSent = true;
                // Passes this bridge, whose applyFunction and call return the loaded BannerView
                // for code 6081.
                UnityBannerLoader.this.notifyAdSuccess(this, mGMAd);
            }
        }


        @Override
        public void onDestroy() {
            destroyed = true;
            // The BannerView was created on the UI thread, so its listener is removed and it is
            // destroyed there too. The destroyed flag is set first, so status queries see it
            // before the post runs.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bannerView != null) {
                        bannerView.setListener(null);
                        bannerView.destroy();
                    }
                }
            });
        }
    }
}
