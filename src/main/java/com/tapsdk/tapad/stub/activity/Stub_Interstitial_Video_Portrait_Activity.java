/*
 * Shows a full-screen portrait interstitial video ad for a fixed keep time, then closes itself.
 * onCreate first checks the intent extras. It then builds the views, a download presenter, a
 * countdown controller and the MediaPlayer, in that order. The countdown drives the title texts, a
 * one-time bubble prompt and the final finish. The isPlaying, isPrepared and isClosed flags are
 * shared by resumeVideo and pauseVideo, which keep the player, the pause overlay and the countdown
 * in step across taps and lifecycle callbacks. Ad events go to a callback looked up by the c_id
 * extra, from onAdShow in onCreate to onAdClose in onDestroy.
 */
package com.tapsdk.tapad.stub.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.CountdownController;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.AdEventBridgeFactory;
import com.tapsdk.tapad.internal.ApkOpenHelper;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.RewardPresenter;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.tracker.ExposureHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.tracker.TrackerObject;
import com.tapsdk.tapad.internal.ui.views.banner.BottomBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.PortraitBannerWithoutTagView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.WindowUtils;
import com.tapsdk.tapad.model.AdConfig;
import com.tapsdk.tapad.model.UninstalledAdStore;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;

import java.io.IOException;
import java.util.List;

/**
 * Back navigation is consumed by both onBackPressed and onKeyDown. The ad leaves only through the
 * close button, the countdown's onFinish, or a finish() on bad input.
 */
public class Stub_Interstitial_Video_Portrait_Activity extends Activity {

    /**
     * Key used to fetch the event callback from AdEventBridgeFactory. Integer.MIN_VALUE is the
     * "extra missing" sentinel in onCreate, so a real id equal to that value would be rejected.
     */
    private int callbackId = 0;
    /**
     * Created in initCountdown. updateTexts, resumeVideo and pauseVideo all dereference it without
     * a null check.
     */
    private CountdownController countdownController;
    // 0: 静音, 1: 有声
    private int soundState = 1; // the video plays with sound (0.09) from its start
    /**
     * The user's wish to play, flipped by tapping the video surface. The pause overlay is visible
     * exactly when this is false, and resumeVideo restarts the player and countdown only when it
     * is true. A user pause therefore survives an onPause/onResume round trip.
     */
    private boolean isPlaying = true;
    /**
     * Starts INVISIBLE in initViews and is made visible only in onPrepared, while the cover image
     * fades out.
     */
    private VideoSurfaceView surfaceView;
    private ImageView coverImageView;
    /**
     * Created in initVideo, then released and set to null by releasePlayer at the countdown's end
     * and in onDestroy. Every use checks for null because of that.
     */
    private MediaPlayer mediaPlayer;
    private TextView titleText;
    private TextView descriptionText;
    private View separatorView;
    private ImageView soundToggleView;
    private ImageView logoImage;
    private RelativeLayout videoContainer;
    private ImageView actionButton;
    private ImageView pauseOverlay;
    private BottomBannerView bottomBanner;
    /**
     * Exactly one of portraitBanner and portraitBannerWithoutTag is assigned in initViews, chosen
     * by whether highlightTags is empty. The other stays null, which is why each banner call
     * checks both.
     */
    private PortraitBannerView portraitBanner;
    private PortraitBannerWithoutTagView portraitBannerWithoutTag;
    private LinearLayout closeButton;
    private DownloadPresenter downloadPresenter;
    private AdEventBridgeFactory.AdEventCallback adCallback;
    private String videoUrl;
    /**
     * Set only in onPrepared. Until then resumeVideo leaves the player alone but still resumes the
     * countdown.
     */
    private boolean isPrepared = false;
    /**
     * Set only by the close button just before finish(). From then on resumeVideo returns at once,
     * so neither the player nor the countdown restarts while the activity finishes.
     */
    private boolean isClosed = false;
    private ViewGroup bubbleLayout;
    /**
     * Appended after the seconds number in the bubble text by updateTexts. It is assigned at the
     * end of onCreate, after bindAd has already called updateTexts once.
     */
    private String bubbleContent;
    private AdInfo adInfo = null;
    /**
     * Exists only when the ad has a tracker object. It is told when the cover image loads
     * (onMaterialLoaded) and every time the player is started (onVideoStart).
     */
    ExposureHandler viewShowTracker = null;

    @Override
    public void onBackPressed() {
        // 空实现，使返回键无效
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same full-screen state is applied again by WindowUtils.applyFullScreen 200 ms later,
        // further down.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.g);
        // Each missing required input ends the activity before any view is bound. At every one of
        // these exits adCallback is still null, so neither onAdShow nor, in onDestroy, onAdClose
        // is reported.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
            finish();
            return;
        }

        AdInfo adInfo = bundle.getParcelable("data");
        if (adInfo == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }
        this.adInfo = adInfo;
        AdRequest request = bundle.getParcelable("request");
        if (request == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            finish();
            return;
        }

        callbackId = bundle.getInt("c_id", Integer.MIN_VALUE);
        if (callbackId == Integer.MIN_VALUE) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
            finish();
            return;
        }

        // At least one video entry is required, because bindAd falls back to element 0 for the
        // video URL and reads element 0 for the cover image.
        if (adInfo.materialInfo.videoInfoList.size() < 1) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取视频资源异常");

            finish();
            return;
        }

        isPlaying = true;

        adCallback = AdEventBridgeFactory.getCallback(callbackId);

        if (adCallback == null) {
            TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
            finish();
            return;
        }
        // Order matters. initViews decides which portrait banner field is non-null before
        // initDownloadPresenter and bindAd render it. initCountdown must run before bindAd, because bindAd
        // calls updateTexts and later resumeVideo, and both read countdownController.
        initViews(adInfo);
        initDownloadPresenter(adInfo);
        // 广告保持时间(秒)
        int adWaitTime = adInfo.interstitialAdKeepTime;
        // interstitialAdKeepTime is in seconds, and the controller takes milliseconds. For
        // example, 15 becomes 15000.
        initCountdown(adWaitTime * 1000, request, adInfo);
        bindSoundToggle();
        bindAd(adInfo);
        updateInteractionLayouts();
        // 处理安装
        UninstalledAdInfo uninstalledAdInfo = UninstalledAdStore.getUninstalledAdInfo();
        if (uninstalledAdInfo != null) {
            AdInfo uninstalledAd = uninstalledAdInfo.adInfo;
            RenderStyles renderStyles = uninstalledAd.renderStyles;
            if (renderStyles != null) {
                int installStyle = renderStyles.installStyle;
                if (installStyle == 2 || installStyle == 3) {
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(uninstalledAd));
                }
            }
        }
        // Posted on the surface view, so it runs on the main thread 200 ms after onCreate. This
        // re-applies full screen once the window is up.
        surfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                WindowUtils.applyFullScreen(Stub_Interstitial_Video_Portrait_Activity.this.getWindow());
            }
        }, 200);

        // Reported once per creation. Exposure then goes to the tracker when its trackerInfo
        // exists and is enabled; otherwise the view monitor URLs are reported with their headers.
        adCallback.onAdShow();

        TrackerObject tapADTrackerObject = adInfo.tapADTrackerObject;
        if (tapADTrackerObject != null && tapADTrackerObject.trackerInfo != null && tapADTrackerObject.trackerInfo.enabled) {
            tapADTrackerObject.trackerInfo.reportExposure(null);
        } else {
            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
        }
        bubbleContent = adInfo.bubbleContent;
    }

    /**
     * The chosen banner's child gets alpha 0.95 and the other banner is set GONE. In the tagged
     * branch, portraitBanner's visibility is not set here; renderBanner makes it visible later.
     */
    private void initViews(AdInfo adInfo) {
        if (!adInfo.highlightTags.isEmpty()) {
            this.portraitBanner = findViewById(R.id.y1);
            this.portraitBanner.findViewById(R.id.t1).setAlpha(0.95f);
            findViewById(R.id.z1).setVisibility(View.GONE);
        } else {
            this.portraitBannerWithoutTag = findViewById(R.id.z1);
            this.portraitBannerWithoutTag.findViewById(R.id.t1).setAlpha(0.95f);
            this.portraitBannerWithoutTag.setVisibility(View.VISIBLE);
            findViewById(R.id.y1).setVisibility(View.GONE);
            TapADLogger.d("no tag, go to portraitBannerWithoutTagView");
        }

        soundToggleView = findViewById(R.id.b3);
        coverImageView = findViewById(R.id.f0);
        surfaceView = findViewById(R.id.k);
        surfaceView.setVisibility(View.INVISIBLE);
        videoContainer = findViewById(R.id.Y2);
        actionButton = findViewById(R.id.X2);
        bottomBanner = findViewById(R.id.y);
        pauseOverlay = findViewById(R.id.m1);
        closeButton = findViewById(R.id.Z1);

        titleText = findViewById(R.id.e0);
        separatorView = findViewById(R.id.r2);
        descriptionText = findViewById(R.id.s2);

        logoImage = findViewById(R.id.t);
        bubbleLayout = findViewById(R.id.W);
        // The bubble's own close control only hides the bubble. It does not close the ad or clear
        // any transfer flag.
        bubbleLayout.findViewById(R.id.Z).setOnClickListener(v -> bubbleLayout.setVisibility(View.GONE));

        // 设置气泡中的icon 描述文字
        InteractionInfo btnInfo = adInfo.btnInteractionInfo;
        // The bubble icon uses the wait-interaction icon URL, falling back to the app icon URL.
        // Nothing is loaded if both are empty. The description replaces the layout's text only
        // when it is non-empty.
        if (btnInfo != null) {
            String iconUrl = btnInfo.extractWaitInteractionIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = adInfo.appInfo.appIconImage.imageUrl;
            }
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(this).load(iconUrl).into((ImageView) bubbleLayout.findViewById(R.id.x0));
            }

            String desc = btnInfo.extractWaitInteractionDescription();
            if (!TextUtils.isEmpty(desc)) {
                ((TextView) (bubbleLayout.findViewById(R.id.h0))).setText(desc);
            }
        }

        // VIEW 曝光追踪
        // 所有监测都走android.R.id.content
        View decorView = findViewById(android.R.id.content);
        // Exposure is tracked on the content view only when a tracker object exists. A valid
        // exposure is forwarded as onAdValidShow. That call is guarded because onDestroy nulls
        // adCallback.
        if (decorView != null && adInfo.tapADTrackerObject != null) {
            viewShowTracker = new ExposureHandler(decorView, new ExposureHandler.ExposureListener() {
                @Override
                public void onValidExposure() {
                    if (adCallback != null) {
                        adCallback.onAdValidShow();
                    }
                }
            });
            viewShowTracker.startTracking(adInfo.tapADTrackerObject != null ? adInfo.tapADTrackerObject.trackerInfo : null);
        }
    }

    /**
     * Every listener callback does the same refresh. It updates whichever portrait banner is
     * non-null (tagged first) and then the bottom banner, so the buttons reflect the current
     * download or install state.
     */
    private void initDownloadPresenter(AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(this, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadStateChanged() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();

            }

            @Override
            public void onInstallSuccess() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
                // Besides the refresh, a finished download dispatches a DownloadStartEvent for the
                // same ad back into the presenter.
                downloadPresenter.dispatch(new DownloadPresenter.DownloadStartEvent(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                if (portraitBanner != null) {
                    portraitBanner.updateInteractionLayout();
                } else if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.updateInteractionLayout();
                }
                bottomBanner.updateInteractionLayout();
            }
        });
    }

    /**
     * Unlike the download listener, this refreshes only banners that are non-null and currently
     * VISIBLE. It runs after bindAd in onCreate and on every onResume, so state that changed while
     * the activity was in the background is redrawn.
     */
    private void updateInteractionLayouts() {
        if (portraitBanner != null && portraitBanner.getVisibility() == View.VISIBLE) {
            portraitBanner.updateInteractionLayout();
        }
        if (portraitBannerWithoutTag != null && portraitBannerWithoutTag.getVisibility() == View.VISIBLE) {
            portraitBannerWithoutTag.updateInteractionLayout();
        }
        if (bottomBanner != null && bottomBanner.getVisibility() == View.VISIBLE) {
            bottomBanner.updateInteractionLayout();
        }
    }

    /**
     * Banners are rendered before anything else because they need the download presenter created
     * in initDownloadPresenter. The video URL prefers a non-empty cachedVideoUri. For example,
     * when cachedVideoUri is "", the first videoInfoList entry's videoUrl is used instead.
     */
    private void bindAd(AdInfo adInfo) {
        renderBanner(adInfo);
        videoContainer.setVisibility(View.GONE);

        videoUrl = "";
        // 优先使用已缓存的视频资源.
        if (adInfo.cachedVideoUri != null && adInfo.cachedVideoUri.length() > 0) {
            videoUrl = adInfo.cachedVideoUri;
        } else {
            List<VideoInfo> iva = adInfo.materialInfo.videoInfoList;
            if (iva != null && iva.size() > 0) {
                videoUrl = adInfo.materialInfo.videoInfoList.get(0).videoUrl;
                TapADLogger.d("videoUrl:" + videoUrl);
            }
        }
        // Empty after both sources means there is nothing to play, so the activity is finished.
        if (videoUrl.length() == 0) {
            TapADLogger.e("video info not corrected");
            finish();
        }

        ImageView iconImageView = findViewById(R.id.E1);
        // 使用 Glide 加载应用图标
        Glide.with(this).load(adInfo.appInfo.appIconImage.imageUrl).into(iconImageView);

        List<VideoInfo> videoInfoList = adInfo.materialInfo.videoInfoList;

        // The cover image is loaded twice: into the action button, and into the cover view. Only
        // the cover view's load notifies the exposure tracker. Both listener methods return false,
        // so Glide still sets the drawable itself.
        if (videoInfoList != null && videoInfoList.size() > 0 && videoInfoList.get(0).coverImage != null && videoInfoList.get(0).coverImage.imageUrl != null) {
            Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(actionButton);
            Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (viewShowTracker != null) {
                        viewShowTracker.onMaterialLoaded();
                    }

                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(coverImageView);
            // The cover fades in from alpha 0 over 500 ms. onPrepared later fades it back to 0 and
            // sets it GONE, handing over to the video surface.
            coverImageView.setAlpha(0f); // 初始透明度为 0
            coverImageView.animate()
                    .alpha(1f) // 动画结束时透明度为 1
                    .setDuration(500) // 动画时长（毫秒）
                    .setListener(new AnimatorListenerAdapter() { // 动画监听器
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    });
        }

        // Must follow the URL selection above, since initVideo reads the videoUrl field rather
        // than adInfo.
        initVideo(adInfo);

        updateTexts();

        // The first press, when isFirstPassiveTransfer and isCloseTransferEnable are both true,
        // does not close. It clears the flag, hides the bubble and fires interaction code 10 on
        // every non-null banner; the next press closes. The flag lives on the shared adInfo, so
        // clearing it also stops the countdown from showing the bubble or transferring at its end.
        closeButton.setOnClickListener(v -> {
            if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                adInfo.isFirstPassiveTransfer = false;
                bubbleLayout.setVisibility(View.GONE);
                Activity activity = ContextUtils.getActivity(v.getContext());
                if (bottomBanner != null) {
                    bottomBanner.onInteractionButtonClick(activity, 10);
                }

                if (portraitBanner != null) {
                    portraitBanner.onInteractionButtonClick(activity, 10, false);
                }

                if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.onInteractionButtonClick(activity, 10, false);
                }
            } else {
                isClosed = true;
                finish();
            }
        });

        // The logo is loaded only when AdConfig supplies a non-empty URL; otherwise the layout's
        // logo view is left as it is.
        String logoUrl = AdConfig.getInstance().getLogoUrl();
        if (null != logoUrl && logoUrl.length() > 0) {
            Glide.with(this).load(logoUrl).into(logoImage);
        }

        // The action button gets a listener only when the button interaction is valid. A tap sends
        // interaction code 1 to each non-null banner.
        if (InteractionUtils.isInteractionValid(adInfo.btnInteractionInfo)) {
            actionButton.setOnClickListener(v -> {
                Activity activity = ContextUtils.getActivity(v.getContext());
                if (bottomBanner != null) {
                    bottomBanner.onInteractionButtonClick(activity, 1);
                }

                if (portraitBanner != null) {
                    portraitBanner.onInteractionButtonClick(activity, 1, false);
                }

                if (portraitBannerWithoutTag != null) {
                    portraitBannerWithoutTag.onInteractionButtonClick(activity, 1, false);
                }
            });
        }
    }

    /**
     * The player is set up for asynchronous preparation. The display is bound only in
     * surfaceCreated, once the holder has a surface. Playback itself starts from onPrepared
     * through resumeVideo.
     */
    private void initVideo(AdInfo adInfo) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    TapADLogger.d("surfaceCreated");
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                        if (!mediaPlayer.isPlaying()) {
                            TapADLogger.d("surfaceCreated inner");
                        }
                    }

                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                }
            });

            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    TapADLogger.d("mediaPlayer OnPreparedListener");
                    // resumeVideo starts the player only if the user has not paused during
                    // preparation. The volume is then set through unmuteVideo, the video view
                    // monitor URLs are reported, and the surface takes over from the cover.
                    isPrepared = true;
                    resumeVideo();

                    unmuteVideo();
                    MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, null, adInfo.getVideoViewMonitorHeaderListWrapper());

                    surfaceView.setVisibility(View.VISIBLE);
                    coverImageView.animate()
                            .alpha(0F)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    coverImageView.setVisibility(View.GONE);
                                }
                            });

                    // Reaching the end of the video changes nothing here. The ad still ends only
                    // through the countdown or the close button.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                        }
                    });
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // Only positive dimensions reach adjustSize, read from the player's getters
                    // rather than the callback arguments. For example, a 720x1280 video gives
                    // adjustSize(720, 1280).
                    if (mp != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();

                        // 调整 SurfaceView 大小
                        surfaceView.adjustSize(videoWidth, videoHeight);
                    }
                }
            });

            // If the ad allows video and image transfer and has view interaction info, a tap is a
            // click. It is reported through the tracker (trackClick with 3) or the click monitor
            // URLs, handed to AdClickHandler, and playback is not toggled. Otherwise a tap flips
            // isPlaying. For example, while playing, a tap pauses the player and the countdown and
            // shows the overlay.
            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adInfo != null && adInfo.videoAndImageCanTransfer() && adInfo.viewInteractionInfo != null) {
                        if (adCallback != null) {
                            adCallback.onAdClick();
                        }
                        if (adInfo.tapADTrackerObject != null) {
                            adInfo.tapADTrackerObject.trackClick(3, null);
                        } else {
                            MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                        }
                        AdClickHandler.handleClick(Stub_Interstitial_Video_Portrait_Activity.this, true, adInfo, downloadPresenter);
                        return;
                    }
                    isPlaying = !isPlaying;
                    if (!isPlaying) {
                        pauseVideo();
                    } else {
                        resumeVideo();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips soundState between 1 and 0, sets the volume to 0.09 or 0 to match, and redraws the
     * icon. The icon is set only here, on a toggle.
     */
    private void bindSoundToggle() {
        // Toggle sound on click
        soundToggleView.setOnClickListener(v -> {
            if (soundState == 0) {
                soundState = 1;
                unmuteVideo();
            } else {
                soundState = 0;
                muteVideo();
            }
            updateSoundIcon();
        });
    }

    /**
     * Picks one of two drawables: R.drawable.i when soundState is 1, R.drawable.h when it is 0.
     */
    private void updateSoundIcon() {
        int resId = soundState == 1
                ? R.drawable.i
                : R.drawable.h;

        soundToggleView.setImageResource(resId);
    }


    /**
     * The null guard matters because the player is released when the countdown finishes, while the
     * sound toggle stays clickable.
     */
    private void muteVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    private void unmuteVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    /**
     * On each tick, while the bubble is hidden, it is shown with animation R.anim.a when the whole
     * seconds left equal bubbleWaitTime and both the first-passive-transfer and auto-wait flags
     * hold. For example, 5400 ms gives 5, so with bubbleWaitTime 5 it appears. Later ticks in that
     * second skip it because the bubble is no longer GONE.
     */
    private void initCountdown(int durationMs, AdRequest adRequest, final AdInfo adInfo) {
        countdownController = new CountdownController(this, new CountdownController.CountdownListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long remainingMs) {
                updateTexts();
                if (bubbleLayout.getVisibility() == View.GONE) {
                    if ((remainingMs / 1000 == adInfo.bubbleWaitTime) && adInfo.isFirstPassiveTransfer && adInfo.isAutoWaitTransferEnable) {
                        bubbleLayout.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(Stub_Interstitial_Video_Portrait_Activity.this, R.anim.a);
                        bubbleLayout.setAnimation(animation);
                    }
                }
            }

            @Override
            public void onFinish(long remainingMs) {
                updateTexts();
                releasePlayer();
                if (bubbleLayout.getVisibility() == View.VISIBLE) {
                    bubbleLayout.setVisibility(View.GONE);
                    Activity activity = Stub_Interstitial_Video_Portrait_Activity.this;
                    if (bottomBanner != null && adInfo.isFirstPassiveTransfer) {
                        adInfo.isFirstPassiveTransfer = false;
                        bottomBanner.onInteractionButtonClick(activity, 11);
                    }

                    if (portraitBanner != null && adInfo.isFirstPassiveTransfer) {
                        adInfo.isFirstPassiveTransfer = false;
                        portraitBanner.onInteractionButtonClick(activity, 11, false);
                    }

                    if (portraitBannerWithoutTag != null && adInfo.isFirstPassiveTransfer) {
                        adInfo.isFirstPassiveTransfer = false;
                        portraitBannerWithoutTag.onInteractionButtonClick(activity, 11, false);
                    }
                }

                finish();
            }
        }, durationMs, adInfo);
    }

    /**
     * Reads the controller's pair: first is the title text, second is the description. Each view
     * is hidden when its text is null or empty, and the separator shows only when both are
     * present. For the bubble, all but the last two characters of the title are parsed as an
     * integer. For example, "12ab" gives "12 s" followed by bubbleContent. A non-numeric prefix
     * throws, and the bubble text stays unchanged.
     */
    private void updateTexts() {
        String tipsText = (String) countdownController.getCountDownText().first;
        if (tipsText != null && tipsText.length() > 0) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(tipsText);
            if (bubbleLayout.getVisibility() == View.VISIBLE) {
                try {
                    ((TextView) (bubbleLayout.findViewById(R.id.d0))).setText(String.format("%s s%s", Integer.valueOf(tipsText.substring(0, tipsText.length() - 2)), bubbleContent));
                } catch (Exception ignored) {
                }
            }
        } else {
            titleText.setVisibility(View.GONE);
        }

        String description = (String) countdownController.getCountDownText().second;
        if (description != null && description.length() > 0) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        if ((tipsText == null || tipsText.length() == 0) || (description == null || description.length() == 0)) {
            separatorView.setVisibility(View.GONE);
        } else {
            separatorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * resumeVideo respects a user pause and an unprepared player. Banners are refreshed, and
     * ApkOpenHelper checks the same adInfo. adInfo is the field here, set in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeVideo();
        updateInteractionLayouts();
        ApkOpenHelper.getInstance().checkAndOpen(this, adInfo, true);

    }


    /**
     * The back key is consumed. Every other key is reported as unhandled without passing it to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * isPlaying is not changed here, so the overlay stays hidden and onResume restarts the player
     * and countdown automatically.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseVideo();
        pauseBanners();
    }

    /**
     * Setting the field to null makes repeated calls harmless. It runs both at the countdown's
     * finish and in onDestroy.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The player is started only when it is prepared, wanted, present and not already playing, and
     * each such start is reported to the tracker. The countdown resumes whenever isPlaying is
     * true, even before preparation, so the keep time runs while the video loads.
     */
    private void resumeVideo() {
        if (isClosed) {
            return;
        }

        pauseOverlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);

        if (isPrepared && isPlaying && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (viewShowTracker != null) {
                viewShowTracker.onVideoStart();
            }
        }

        if (isPlaying) {
            countdownController.handleEvent(new RewardPresenter.ResumeEvent());
        }
    }

    /**
     * The player is paused only if it is playing, but the countdown is always paused. The overlay
     * follows isPlaying, so a lifecycle pause leaves it hidden.
     */
    private void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        pauseOverlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        countdownController.handleEvent(new RewardPresenter.PauseEvent());
    }

    /**
     * The chosen portrait banner is shown, rendered and clipped to rounded corners of 12 dp, where
     * radius = (int)(12 × density + 0.5). For example, density 2.75 gives 33.5, truncated to 33.
     * The outline reads the view's width and height each time it is queried, so it follows
     * resizes. bannerView is used only to enable clipping.
     */
    private void renderBanner(AdInfo adInfo) {
        View bannerView;
        if (portraitBanner != null) {
            portraitBanner.setVisibility(View.VISIBLE);
            portraitBanner.render(this, adInfo, downloadPresenter, null, true);
            int radius = (int) (12.0f * getResources().getDisplayMetrics().density + 0.5f);
            portraitBanner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            bannerView = portraitBanner;
            bannerView.setClipToOutline(true);
        } else if (portraitBannerWithoutTag != null) {
            portraitBannerWithoutTag.setVisibility(View.VISIBLE);
            portraitBannerWithoutTag.render(this, adInfo, downloadPresenter, null, true);
            int radius = (int) (12.0f * getResources().getDisplayMetrics().density + 0.5f);
            portraitBannerWithoutTag.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            bannerView = portraitBannerWithoutTag;
            bannerView.setClipToOutline(true);
        }

        // The bottom banner is rendered in every case, without a null check.
        bottomBanner.render(this, adInfo, downloadPresenter, false);
    }

    /**
     * Passes the pause on to every banner that exists.
     */
    private void pauseBanners() {
        if (portraitBanner != null) {
            portraitBanner.onPause();
        }

        if (portraitBannerWithoutTag != null) {
            portraitBannerWithoutTag.onPause();
        }

        if (bottomBanner != null) {
            bottomBanner.onPause();
        }
    }

    /**
     * onAdClose is reported once, and the callback is then cleared so later guarded calls skip it.
     * The player is released here if the countdown has not already done so.
     */
    @Override
    protected void onDestroy() {
        if (adCallback != null) {
            adCallback.onAdClose();
            adCallback = null;
        }
        releasePlayer();
        super.onDestroy();
    }
}
