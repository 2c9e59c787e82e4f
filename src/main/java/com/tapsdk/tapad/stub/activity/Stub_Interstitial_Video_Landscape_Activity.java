/*
 * Shows a full-screen landscape interstitial video ad and reports its lifecycle to a callback
 * looked up by an id taken from the launching intent. onCreate checks the extras, then builds the
 * views, the download presenter and the countdown before rendering, because rendering reads both
 * the presenter and the countdown text. A MediaPlayer prepares the video asynchronously onto a
 * SurfaceView, and the surface, cover image, play icon and countdown are kept in step by
 * resumeMedia and pauseMedia across lifecycle changes and user taps. When the countdown ends, or
 * the skip control is pressed without a pending transfer, the activity finishes and onDestroy
 * sends a single close event.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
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
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.AdEventBridgeFactory;
import com.tapsdk.tapad.internal.ApkOpenHelper;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.RewardPresenter;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.tracker.ExposureHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.tracker.TrackerObject;
import com.tapsdk.tapad.internal.ui.views.banner.LandscapeBannerView;
import com.tapsdk.tapad.internal.ui.views.banner.RightBannerView;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.WindowUtils;
import com.tapsdk.tapad.model.AdConfig;
import com.tapsdk.tapad.model.UninstalledAdStore;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.UninstalledAdInfo;

import java.io.IOException;

/**
 * Kept by the annotation so its name stays stable for the intent that launches it. Back presses
 * are swallowed, so the screen closes only through the skip control, the countdown end or a finish
 * call.
 */
@Keep
public class Stub_Interstitial_Video_Landscape_Activity extends Activity {

    /**
     * Bottom banner; together with rightBannerView it is refreshed on every download or install
     * change and receives forwarded interaction clicks.
     */
    private LandscapeBannerView landscapeBannerView;

    private RelativeLayout horizontalRewardCompleteRelativeLayout;
    private ImageView horizontalCoverImageView;

    private RightBannerView rightBannerView;

    private ImageView volumeImageView;
    /**
     * Toggled only between 0 and 1 by the volume button, and read by updateVolumeImage to choose
     * the icon.
     */
    private int volumeState = 1; // the video plays with sound (0.09) from its start

    private ImageView coverImageView;
    /**
     * Play indicator shown while the user has paused the video and hidden while it plays.
     */
    private ImageView mediaPlayerImageView;

    /**
     * Kept INVISIBLE from initView until the player is prepared, so the cover image shows in its
     * place.
     */
    private VideoSurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    /**
     * Created by initCountdown before renderAdLayout, which reads its text through
     * updateCountDownTime; pause and resume events are forwarded to it from pauseMedia and
     * resumeMedia.
     */
    private CountdownController countdownController;
    private DownloadPresenter downloadPresenter;
    private TextView countDownTextView;
    private View skipDividerView;
    private TextView skipTextView;
    private String videoUri;
    private ImageView backgroundImageView;
    /**
     * The user's play or pause choice, flipped by taps on a surface that cannot transfer; it also
     * decides whether resumeMedia restarts the countdown.
     */
    private boolean mediaOpened = true;
    /**
     * Set once in onPrepared; before that, resumeMedia only updates the icon and countdown and
     * never calls start.
     */
    private boolean isMediaReady = false;
    // 是否已经去到结束页面
    private boolean gotoComplete = false;
    // 回调ID
    private int callbackId = 0;

    /**
     * Intent extra keys; the launcher must put the ad, the request and the callback id under
     * exactly these names, or onCreate finishes at once.
     */
    private static final String EXTRA_PARAMS_DATA = "data";
    private static final String EXTRA_PARAMS_CALLBACK_ID = "c_id";
    private static final String EXTRA_PARAMS_AD_REQUEST = "request";

    /**
     * Stays null when the extras carry no ad, and is otherwise the same object passed as ad to the
     * init and render methods.
     */
    private AdInfo adInfo = null;

    // 跳过
    private LinearLayout rewardSkipLinearLayout;

    /**
     * Looked up from AdEventBridgeFactory by callbackId and set to null in onDestroy so the close
     * event is sent once.
     */
    private AdEventBridgeFactory.AdEventCallback adCallback;
    /**
     * Only created when the ad has a tracker object, so every use checks it for null first.
     */
    private ExposureHandler exposureHandler = null;
    /**
     * Prompt shown during the countdown; its visibility decides whether onFinish triggers a
     * passive transfer.
     */
    private ViewGroup bubbleView;
    /**
     * Suffix appended to the seconds shown in the bubble's countdown text.
     */
    private String bubbleContent;

    /**
     * Left empty so the system back action does nothing while the ad is on screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the screen on while the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_interstitial_video_landscape);

        // Each failed check below only sets errorMessage; the success path returns early, and any
        // other path falls through to the log and finish at the end.
        Bundle bundle = getIntent().getExtras();
        String errorMessage = "";
        if (bundle != null) {
            AdInfo ad = bundle.getParcelable(EXTRA_PARAMS_DATA);
            if (null != ad) {
                adInfo = ad;
                AdRequest adRequest = bundle.getParcelable(EXTRA_PARAMS_AD_REQUEST);

                if (adRequest != null) {
                    // Integer.MIN_VALUE is the sentinel for a missing id, since getInt returns
                    // that default when the key is absent.
                    callbackId = bundle.getInt(EXTRA_PARAMS_CALLBACK_ID, Integer.MIN_VALUE);
                    TapADLogger.d("output callback_Id:" + callbackId);
                    if (callbackId != Integer.MIN_VALUE) {
                        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
                            errorMessage = "Stub_Standard_Landscape_Activity 获取视频资源异常";
                        } else {
                            mediaOpened = true;
                            adCallback = AdEventBridgeFactory.getCallback(callbackId);
                            if (null != adCallback) {
                                // Order matters: renderAdLayout uses downloadPresenter in
                                // renderBanner and countdownController in updateCountDownTime, so
                                // both must be created first.
                                initView();
                                initDownloadPresenter(ad);
                                // The keep time is scaled by 1000 before it is handed to the
                                // countdown, so a value of 15 becomes 15000; onTick divides the
                                // remaining time by 1000 again to compare it with bubbleWaitTime.
                                initCountdown(ad.interstitialAdKeepTime * 1000, ad);
                                initVolume();
                                renderAdLayout(ad);
                                resumeBannerView();

                                // 存在未安装完成的广告信息时，按安装样式再次处理安装
                                UninstalledAdInfo uninstalledAdInfo = UninstalledAdStore.getUninstalledAdInfo();
                                if (null != uninstalledAdInfo) {
                                    AdInfo apkAd = uninstalledAdInfo.adInfo;
                                    if (apkAd.renderStyles.installStyle == 2
                                            || apkAd.renderStyles.installStyle == 3) {
                                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(apkAd));
                                    }
                                }

                                // Full screen is applied again 200 ms after layout, once the
                                // window has been attached and drawn.
                                surfaceView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        WindowUtils.applyFullScreen(getWindow());
                                    }
                                }, 200);

                                adCallback.onAdShow();

                                TrackerObject trackerObject = ad.tapADTrackerObject;

                                // A tracker with trackerInfo enabled takes over exposure
                                // reporting; otherwise the plain view monitor URLs are reported
                                // with their headers.
                                if (null != trackerObject && null != trackerObject.trackerInfo && trackerObject.trackerInfo.enabled) {
                                    trackerObject.trackerInfo.reportExposure(null);
                                } else {
                                    // 曝光上报
                                    MonitorReporter.getInstance().report(ad.viewMonitorUrls, null, ad.getViewMonitorHeaderListWrapper());
                                }

                                // Stored for updateCountDownTime, which appends it to the seconds
                                // shown in the bubble.
                                bubbleContent = adInfo.bubbleContent;
                                if (null != adInfo.btnInteractionInfo) {

                                    String imageUrl = adInfo.btnInteractionInfo.extractWaitInteractionIconUrl();

                                    // Falls back to the app icon when the interaction carries no
                                    // wait icon.
                                    if (TextUtils.isEmpty(imageUrl) && null != adInfo.appInfo) {
                                        imageUrl = adInfo.appInfo.appIconImage.imageUrl;
                                    }

                                    if (!TextUtils.isEmpty(imageUrl)) {
                                        Glide.with(this)
                                                .load(imageUrl)
                                                .into((ImageView) bubbleView.findViewById(R.id.bubble_icon_image_view));
                                    }

                                    String content = adInfo.btnInteractionInfo.extractWaitInteractionDescription();
                                    if (!TextUtils.isEmpty(content)) {
                                        TextView textView = bubbleView.findViewById(R.id.bubble_description_text_view);
                                        textView.setText(content);
                                    }

                                    // The close button only hides the bubble, and onFinish checks
                                    // that same visibility before it transfers.
                                    bubbleView.findViewById(R.id.bubble_close_view).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bubbleView.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                return;
                            } else {
                                errorMessage = "Stub_Standard_Landscape_Activity 获取rewardBridge异常";
                            }
                        }
                    } else {
                        errorMessage = "Stub_Standard_Landscape_Activity 未传入callbackId";
                    }
                } else {
                    errorMessage = "Stub_Standard_Landscape_Activity 未传入广告信息";
                }
            } else {
                errorMessage = "Stub_Standard_Landscape_Activity 未传入广告信息";
            }
        } else {
            errorMessage = "Stub_Standard_Landscape_Activity 未传入额外信息";
        }

        // Reached on every failed check above, so the activity closes before showing anything.
        TapADLogger.d(errorMessage);

        finish();
    }

    /**
     * Every callback refreshes the interaction layout of both banners so their buttons reflect the
     * current download or install state.
     */
    private void initDownloadPresenter(AdInfo ad) {
        downloadPresenter = new DownloadPresenter(this, new DownloadPresenter.DownloadListener() {

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadStateChanged() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onInstallSuccess() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();

                // After a finished download, a DownloadStartEvent for the same ad is dispatched
                // back into the presenter.
                downloadPresenter.dispatch(new DownloadPresenter.DownloadStartEvent(ad));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                landscapeBannerView.updateInteractionLayout();
                rightBannerView.updateInteractionLayout();
            }
        });
    }

    /**
     * 插页视频广告
     */
    @SuppressLint("DefaultLocale")
    private void initCountdown(int duration, AdInfo ad) {
        // onTick runs once per countdown tick and onFinish once at the end; both refresh the
        // countdown and skip texts first.
        countdownController = new CountdownController(this, new CountdownController.CountdownListener() {
            @Override
            public void onTick(long remainTime) {

                updateCountDownTime();

                if (bubbleView.getVisibility() == View.GONE) {
                    // Integer division gives whole seconds left, so with bubbleWaitTime 5 a tick
                    // at 5400 ms gives 5 and shows the bubble; the bubble appears only while
                    // hidden and when the first passive transfer and auto-wait transfer are both
                    // enabled.
                    if (remainTime / 1000 == ad.bubbleWaitTime
                            && ad.isFirstPassiveTransfer
                            && ad.isAutoWaitTransferEnable) {

                        bubbleView.setVisibility(View.VISIBLE);
                        bubbleView.setAnimation(AnimationUtils.loadAnimation(Stub_Interstitial_Video_Landscape_Activity.this, R.anim.bubble_enter));
                    }
                }
            }

            @Override
            public void onFinish(long totalTime) {

                updateCountDownTime();

                // The player is released before finishing, so later calls such as onDestroy find
                // the field null and skip it.
                releaseMediaPlayer();

                // A bubble still visible at the end means the user neither closed it nor
                // transferred, so the passive interaction is triggered here.
                if (bubbleView.getVisibility() == View.VISIBLE) {

                    bubbleView.setVisibility(View.GONE);

                    Activity activity = ContextUtils.getActivity(Stub_Interstitial_Video_Landscape_Activity.this);

                    // Clearing the flag first makes this passive transfer happen at most once per
                    // ad object.
                    if (ad.isFirstPassiveTransfer) {
                        ad.isFirstPassiveTransfer = false;
                        rightBannerView.onInteractionButtonClick(activity, 11);
                    }

                    if (ad.isFirstPassiveTransfer) {
                        ad.isFirstPassiveTransfer = false;
                        landscapeBannerView.onInteractionButtonClick(activity, 11, false);
                    }
                }

                finish();
            }
        }, duration, ad);
    }

    /**
     * Looks up every view that the later init and render steps use, so it must run before them.
     */
    private void initView() {

        landscapeBannerView = findViewById(R.id.landscape_banner_view);
        landscapeBannerView.findViewById(R.id.banner_root_layout).setAlpha(0.95f);

        volumeImageView = findViewById(R.id.volume_image_view);

        coverImageView = findViewById(R.id.cover_image_view);
        surfaceView = findViewById(R.id.video_surface_view);
        surfaceView.setVisibility(View.INVISIBLE);

        horizontalRewardCompleteRelativeLayout = findViewById(R.id.horizontal_reward_complete_layout);
        horizontalCoverImageView = findViewById(R.id.horizontal_cover_image_view);

        rightBannerView = findViewById(R.id.right_banner_view);

        mediaPlayerImageView = findViewById(R.id.media_player_image_view);
        rewardSkipLinearLayout = findViewById(R.id.reward_skip_layout);
        countDownTextView = findViewById(R.id.count_down_text_view);

        skipDividerView = findViewById(R.id.skip_divider_view);
        skipTextView = findViewById(R.id.skip_text_view);

        backgroundImageView = findViewById(R.id.background_image_view);

        bubbleView = findViewById(R.id.bubble_layout);

        View content = findViewById(android.R.id.content);
        // Exposure is tracked on the whole content view only when the ad has a tracker object; a
        // valid exposure is forwarded to the callback as onAdValidShow.
        if (null != content && null != adInfo.tapADTrackerObject) {
            exposureHandler = new ExposureHandler(content, new ExposureHandler.ExposureListener() {
                @Override
                public void onValidExposure() {
                    if (null != adCallback) {
                        adCallback.onAdValidShow();
                    }
                }
            });

            exposureHandler.startTracking(adInfo.tapADTrackerObject != null ? adInfo.tapADTrackerObject.trackerInfo : null);
        }
    }

    private void initVolume() {

        // Each tap flips the state and applies it, so from the initial 1 the first tap mutes the
        // player and the next one restores 0.09.
        volumeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (volumeState == 0) {
                    volumeState = 1;
                    openVolume();
                } else {
                    volumeState = 0;
                    closeVolume();
                }

                updateVolumeImage();
            }
        });
    }

    /**
     * 更改视频音量图片
     */
    private void updateVolumeImage() {
        // Shows the open icon only for state 1 and the closed icon for any other value.
        volumeImageView.setImageResource(volumeState == 1 ? R.drawable.volume_open : R.drawable.volume_close);
    }

    /**
     * 根据广告信息更新界面
     */
    private void renderAdLayout(AdInfo ad) {

        // Rendered first so the banners exist before the video and the click handlers are set up.
        renderBanner(ad);

        horizontalRewardCompleteRelativeLayout.setVisibility(View.GONE);

        videoUri = "";
        // A non-empty cached local URI is preferred; otherwise the first entry of the video list
        // is used.
        if (ad.cachedVideoUri != null
                && ad.cachedVideoUri.length() > 0) {
            videoUri = ad.cachedVideoUri;
        } else if (ad.materialInfo.videoInfoList != null
                && ad.materialInfo.videoInfoList.size() > 0) {
            videoUri = ad.materialInfo.videoInfoList.get(0).videoUrl;
        }

        if (videoUri.length() == 0) {
            TapADLogger.e("video info not corrected");
            finish();
        }

        /****************** 视频渲染 ***************************/
        if (ad.materialInfo.videoInfoList != null
                && ad.materialInfo.videoInfoList.size() > 0) {

            // The same cover URL is loaded into both image views, and only the second load carries
            // the listener that tells the exposure handler the material has loaded.
            if (ad.materialInfo.videoInfoList.get(0).coverImage != null
                    && ad.materialInfo.videoInfoList.get(0).coverImage.imageUrl != null) {
                Glide.with(this)
                        .load(ad.materialInfo.videoInfoList.get(0).coverImage.imageUrl)
                        .into(horizontalCoverImageView);

                Glide.with(this)
                        .load(ad.materialInfo.videoInfoList.get(0).coverImage.imageUrl)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource,
                                             Object model,
                                             Target<Drawable> target,
                                             DataSource dataSource,
                                             boolean isFirstResource) {
                                if(null != exposureHandler) {
                                    exposureHandler.onMaterialLoaded();
                                }

                                // Returning false lets Glide still place the loaded drawable into
                                // coverImageView.
                                return false;
                            }
                        })
                        .into(coverImageView);

                // The cover fades in over 500 ms, and onPrepared later fades it back out once the
                // video can be shown.
                coverImageView.setAlpha(0f);
                coverImageView.animate().alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        }

        configurationMediaPlayer(ad);
        updateCountDownTime();

        rewardSkipLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // 处理自动跳转
                if (ad.isFirstPassiveTransfer && ad.isCloseTransferEnable) {

                    ad.isFirstPassiveTransfer = false;

                    bubbleView.setVisibility(View.GONE);

                    Activity activity = ContextUtils.getActivity(Stub_Interstitial_Video_Landscape_Activity.this);

                    rightBannerView.onInteractionButtonClick(activity, 1);

                    landscapeBannerView.onInteractionButtonClick(activity, 1, false);

                } else {
                    // Marks the close so that a resumeMedia call during finishing does not restart
                    // playback.
                    gotoComplete = true;
                    finish();
                }
            }
        });

        // Optional background from the global config; a null or empty URL leaves the layout's
        // default.
        String backgroundImageUrl = AdConfig.getInstance().getBackgroundImageUrl();

        if (backgroundImageUrl != null && backgroundImageUrl.length() > 0) {
            Glide.with(this)
                    .load(backgroundImageUrl)
                    .into(backgroundImageView);
        }

        // 图文交互跳转点击
        if (InteractionUtils.isInteractionValid(ad.btnInteractionInfo)) {
            // The completion cover only becomes clickable when the ad's button interaction info
            // passes validation.
            horizontalCoverImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Activity activity = ContextUtils.getActivity(Stub_Interstitial_Video_Landscape_Activity.this);
                    rightBannerView.onInteractionButtonClick(activity, 1);

                    landscapeBannerView.onInteractionButtonClick(activity, 1, false);
                }
            });
        }
    }

    /**
     * Bottom and right banners share downloadPresenter, so a download started from either one
     * updates both.
     */
    private void renderBanner(AdInfo ad) {
        landscapeBannerView.setVisibility(View.VISIBLE);
        landscapeBannerView.render(this, ad, downloadPresenter, new TapBannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
                if (null != adCallback) {
                    adCallback.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (null != adCallback) {
                    adCallback.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                if (null != adCallback) {
                    adCallback.onAdShow();
                }
            }

            @Override
            public void onAdValidShow() {
                if (null != adCallback) {
                    adCallback.onAdValidShow();
                }
            }

            // A download click is reported to the callback as an ordinary ad click.
            @Override
            public void onDownloadClick() {
                if (null != adCallback) {
                    adCallback.onAdClick();
                }
            }
        }, true);

        // Converts 12 dp to pixels with rounding, for example 12 × 3.0 + 0.5 = 36.5, which the
        // cast truncates to 36.
        final int cornerRadius = (int) (12f * getResources().getDisplayMetrics().density + 0.5f); // dp → px
        landscapeBannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Clipping to the outline is what makes the rounded corners visible on the banner's
        // content.
        landscapeBannerView.setClipToOutline(true);

        rightBannerView.render(this, ad, downloadPresenter, false);
    }

    /**
     * 根据视频信息更新按钮显示与点击
     */
    private void configurationMediaPlayer(AdInfo ad) {

        try {
            mediaPlayer = new MediaPlayer();

            TapADLogger.d("ad video url:" + videoUri);

            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(videoUri));

            // The display is attached whenever the surface is created, because the player can only
            // render onto an existing surface.
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
                    TapADLogger.d("surfaceCreated");
                    if (null != mediaPlayer) {
                        mediaPlayer.setDisplay(surfaceHolder);
                        if (!mediaPlayer.isPlaying()) {
                            TapADLogger.d("surfaceCreated inner");
                        }
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
                }
            });

            mediaPlayer.prepareAsync();

            // onPrepared drives the switch from cover to video: it marks the player ready, starts
            // playback through resumeMedia, sets the volume and reports the video exposure.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    TapADLogger.d("mediaPlayer OnPreparedListener");

                    isMediaReady = true;
                    resumeMedia();

                    openVolume();

                    surfaceView.setVisibility(View.VISIBLE);

                    // 视频曝光上报
                    MonitorReporter.getInstance().report(ad.videoViewMonitorUrls, null, ad.getVideoViewMonitorHeaderListWrapper());

                    // The cover fades out over 500 ms and is then set to GONE so it no longer
                    // covers the surface.
                    coverImageView.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            coverImageView.setVisibility(View.GONE);
                        }
                    });

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // The surface is resized only when both reported dimensions are positive,
                    // because a size of zero means the size is not yet known.
                    if (null != mp && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                        int videoWidth = mp.getVideoWidth();
                        int videoHeight = mp.getVideoHeight();
                        surfaceView.adjustSize(videoWidth, videoHeight);
                    }
                }
            });

            surfaceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A surface tap counts as an ad click only when the ad allows video and image
                    // transfer and has view interaction info; otherwise it toggles play and pause.
                    if (null != ad && ad.videoAndImageCanTransfer()
                            && null != ad.viewInteractionInfo) {

                        if (null != adCallback) {
                            adCallback.onAdClick();
                        }

                        if (null != ad.tapADTrackerObject) {
                            // With a tracker the click is tracked with code 3; without one, the
                            // click monitor URLs are reported along with the interaction info.
                            ad.tapADTrackerObject.trackClick(3, null);
                        } else {
                            MonitorReporter.getInstance().report(ad.clickMonitorUrls, ad.viewInteractionInfo, ad.getClickMonitorHeaderListWrapper());
                        }

                        AdClickHandler.handleClick(Stub_Interstitial_Video_Landscape_Activity.this, true, ad, downloadPresenter);

                    } else {
                        // Flipping mediaOpened before the call lets resumeMedia and pauseMedia
                        // choose the icon and countdown behaviour from the new state.
                        mediaOpened = !mediaOpened;
                        if (!mediaOpened) {
                            pauseMedia();
                        } else {
                            resumeMedia();
                        }
                    }
                }
            });

        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The null checks matter because releaseMediaPlayer clears the field when the countdown ends.
     */
    private void openVolume() {
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    private void closeVolume() {
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
    }

    /**
     * 更新插页视频计时器
     */
    private void updateCountDownTime() {
        // The countdown controller returns a pair: first is the countdown text and second is the
        // skip text, and an empty value hides its view.
        String countDownTime = countdownController.getCountDownText().first;

        if (countDownTime != null && countDownTime.length() > 0) {
            countDownTextView.setVisibility(View.VISIBLE);
            countDownTextView.setText(countDownTime);

            if (bubbleView.getVisibility() == View.VISIBLE) {
                try {
                    TextView textView = bubbleView.findViewById(R.id.bubble_count_down_text_view);
                    // Drops the last two characters and parses the rest as a number, so a text "12
                    // s" would become "12 s" followed by bubbleContent; any parse or lookup
                    // failure leaves the bubble text unchanged.
                    textView.setText(String.format("%s s%s", Integer.valueOf(countDownTime.substring(0, countDownTime.length() - 2)), bubbleContent));
                } catch (Exception e) {
                    // ignore
                }
            }

        } else {
            countDownTextView.setVisibility(View.GONE);
        }

        String skipTime = countdownController.getCountDownText().second;

        if (skipTime != null && skipTime.length() > 0) {
            skipTextView.setVisibility(View.VISIBLE);
            skipTextView.setText(skipTime);
        } else {
            skipTextView.setVisibility(View.GONE);
        }

        // 都显示时，显示分割线
        if (countDownTime != null && countDownTime.length() != 0
                && skipTime != null && skipTime.length() != 0) {
            skipDividerView.setVisibility(View.VISIBLE);

        } else {
            skipDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Called after prepare, on each user resume and from onResume; it is the only place the player
     * is started.
     */
    private void resumeMedia() {

        // 已去到结束页面时不再恢复
        if (gotoComplete) {
            return;
        }

        // Playback starts only once the player is prepared, the user has not paused and it is not
        // already playing, so repeated calls do not restart it.
        if (isMediaReady) {
            if (mediaOpened && null != mediaPlayer
                    && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();

                if(null != exposureHandler) {
                    exposureHandler.onVideoStart();
                }
            }
        }

        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);

        // 继续倒计时
        if (mediaOpened) {
            countdownController.handleEvent(new RewardPresenter.ResumeEvent());
        }
    }

    /**
     * Called on user pause and from onPause; the countdown is always paused, so time does not run
     * while the activity is in the background.
     */
    private void pauseMedia() {

        if (null != mediaPlayer
                && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // A lifecycle pause leaves mediaOpened true, so the play indicator stays hidden and
        // appears only after a user pause.
        mediaPlayerImageView.setVisibility(mediaOpened ? View.GONE : View.VISIBLE);

        // 暂停倒计时
        countdownController.handleEvent(new RewardPresenter.PauseEvent());

    }

    /**
     * Only visible banners are refreshed; it also runs once in onCreate after rendering and again
     * on every onResume.
     */
    private void resumeBannerView() {
        // 恢复按钮形式
        if (null != landscapeBannerView && landscapeBannerView.getVisibility() == View.VISIBLE) {
            landscapeBannerView.updateInteractionLayout();
        }

        if (null != rightBannerView && rightBannerView.getVisibility() == View.VISIBLE) {
            rightBannerView.updateInteractionLayout();
        }
    }

    private void pauseBannerView() {
        if (null != landscapeBannerView) {
            landscapeBannerView.onPause();
        }

        if (null != rightBannerView) {
            rightBannerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {

        // Sends the close event once, then clears the callback so later paths cannot report again.
        if (null != adCallback) {
            adCallback.onAdClose();
            adCallback = null;
        }

        releaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * Nulling the field makes repeated calls from onFinish and onDestroy harmless, and makes other
     * methods treat the player as gone.
     */
    private void releaseMediaPlayer() {
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, matching the empty onBackPressed; other
        // keys are not handled here.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseMedia();
        pauseBannerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeMedia();
        resumeBannerView();
        // On every return to the foreground, ApkOpenHelper is asked to check and open this ad's
        // app.
        ApkOpenHelper.getInstance().checkAndOpen(this, adInfo, true);
    }
}
