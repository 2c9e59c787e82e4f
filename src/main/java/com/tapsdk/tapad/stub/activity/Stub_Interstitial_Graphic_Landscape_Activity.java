/*
 * Presents a landscape interstitial ad from an AdInfo carried in the launching Intent, and reports
 * show, valid-show, click, close and error events to a callback fetched by id. onCreate creates a
 * DownloadPresenter and builds one of two layouts, chosen by renderStyles.adSpaceStyle. It wires
 * close, action-button, hot-zone and area taps into handleAdClick or AdClickHandler, then reports
 * exposure and starts viewability tracking. updateActionButton redraws the button and progress bar
 * from download and install state on every DownloadPresenter callback; once onResume has created
 * the ShakeController, it also prefixes a shake icon and registers the shake detectors. In the
 * full-screen layout, a video plays through a MediaPlayer while a Handler counts seconds down and
 * closes the page after zero, and a wait bubble can turn the first close tap or a timeout into one
 * automatic click. An RxBus subscription closes the page when an event carries this ad's track_id.
 */
package com.tapsdk.tapad.stub.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.AdEventBridgeFactory;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.ApkOpenHelper;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.RewardPresenter;
import com.tapsdk.tapad.internal.animation.ShakeCallback;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.detector.RotationShakeDetector;
import com.tapsdk.tapad.internal.animation.detector.ShakeAcceleratorDetector;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.tracker.ExposureHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.tracker.TrackerObject;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.video.VideoSurfaceView;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.RxBus;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.AdConfig;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.VideoInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Stub_Interstitial_Graphic_Landscape_Activity /
 * 横屏插屏广告页面
 */
public class Stub_Interstitial_Graphic_Landscape_Activity extends Activity {

    // 保存当前Activity实例
    private static WeakReference<Stub_Interstitial_Graphic_Landscape_Activity> activityRef;

    // 原生插屏信息
    private AdInfo adInfo;

    // 回调监听
    private AdEventBridgeFactory.AdEventCallback adListener;

    // 摇一摇动画
    private ShakeController shakeController;

    // 摇动角度检测
    private ShakeDetector shakeDetector;

    // 甩一甩
    private ShakeAcceleratorDetector shakeAcceleratorDetector;

    // 晃动角度
    private RotationShakeDetector shakeRotationDetector;

    // 是否有摇一摇按钮
    private boolean hasShakeInteraction = false;

    // 是否使用加速度及角度检测
    private boolean shakeMode = false;

    // accent Icon
    private Drawable accentIcon;

    // white Icon
    private Drawable whiteIcon;

    // 外围点击区域
    private RelativeLayout clickArea;

    // App 信息
    private LinearLayout infoLayout;

    /// 底部动作按钮(下载，安装)
    private TextView actionButton;

    // 分数
    private RelativeLayout scoreLayout;

    // 分数
    private TextView scoreText;

    // 下载进度
    private FrameLayout progressContainer;

    // 热区
    private HotZoneFrameLayout hotZoneLeft, hotZoneRight;

    // 视频区域关闭按钮
    private TextView videoCloseText;

    // 封面
    private ImageView coverView;

    // 封面图片信息
    private ImageInfo coverImageInfo;

    // 底部组件容器
    private FrameLayout footerContainer;

    // 下载进度
    private ProgressBar downloadProgress;

    // 视频容器
    private LinearLayout videoContainer;

    // 视频
    private VideoSurfaceView videoView;

    // 播放状态图标
    private ImageView volumeIcon;

    // 气泡容器
    private ViewGroup bubbleView;

    // player
    private MediaPlayer mediaPlayer;

    // 静音按钮
    private ImageView soundToggle;

    // 当前静音 状态
    private int soundState = 1; // the video plays with sound (0.09) from its start

    // 视频计时器,
    private TextView countdownText;

    // 是否处于播放状态
    private boolean videoMuted = true;

    // (视频是否准备 好了)
    private boolean videoPrepared = false;
    // 视频播放是否结束
    private boolean videoEnded = false;

    // 视频剩余时长。
    private volatile int countdownSeconds = 5;

    // 视频画面是否就绪
    private boolean surfaceReady = false;

    // 曝光检测，用于检测广告是否进入视野
    private ExposureHandler viewabilityTracker = null;

    // 下载预处理器
    private DownloadPresenter downloader;

    // 初始化处理
    public void setupShakeAnimator(InteractionInfo interactionInfo) {
        // Runs on every onResume, so each object below is created at most once and later calls
        // reuse it. When shake is not enabled nothing is created, and the button is left as
        // onCreate drew it.
        if (InteractionUtils.isShakeEnabled(interactionInfo)) {
            if (shakeController == null) {
                // onShakeDisabled only clears hasShakeInteraction, so the icon disappears and the
                // controller stops on the next updateActionButton call. onShake passes its int
                // straight on as the click source used for tracking.
                shakeController = ShakeController.create(this, new ShakeCallback() {
                    @Override
                    public void onShakeDisabled() {
                        hasShakeInteraction = false;
                    }

                    @Override
                    public void onShake(int val) {
                        handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, val);
                    }
                });
            }

            // shakeMode is set in onCreate after the layout is built and before the first
            // onResume, so only one family of detectors is ever created: the plain tilt detector,
            // or the acceleration and rotation pair.
            if (shakeDetector == null && !shakeMode) {
                // 常规摇动
                shakeDetector = new ShakeDetector();

                // Only a positive configured angle replaces the detector's own threshold; zero or
                // a negative value keeps the default.
                final float val = adInfo.btnInteractionInfo.extractShakeAngle();
                if (val > 0) {
                    shakeDetector.setAngleThreshold(val);
                }
            }

            // Each axis has its own enable flag and speed threshold, passed in X, Y, Z order:
            // flags first, then speeds.
            if (shakeAcceleratorDetector == null && shakeMode) {
                // 甩一甩,加速度
                shakeAcceleratorDetector = new ShakeAcceleratorDetector();
                // 求出方向，和每个方向对应的加速度阈值
                shakeAcceleratorDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed());
            }

            if (shakeRotationDetector == null && shakeMode) {
                // 摇动角度
                shakeRotationDetector = new RotationShakeDetector();
                // Same layout as the acceleration detector: three per-axis enable flags, then
                // three per-axis angles.
                shakeRotationDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree());
            }

            // Redraws the button now that shakeController exists, which is what lets the icon span
            // and detector registration below take effect.
            updateActionButton(true);
        }
    }

    // 更新按钮状态
    public void updateActionButton(boolean shouldMarkShakeable) {
        // Becomes false only while the progress bar replaces the button, and this keeps the shake
        // icon from being attached to hidden text.
        boolean isTextAreaVisible = true;
        // Non-download ads keep the white icon; only the installed case switches to the accent
        // icon.
        Drawable decorated = whiteIcon;

        // Type 1 is the download flow, the same value handleAdClick branches on. Its state comes
        // from the presenter that initDownloader creates before any layout code calls here.
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            // A STARTED download takes the download styling even when the package is already
            // installed, so progress keeps showing during a re-download.
            DownloadPresenter.DownloadState state = downloader.getDownloadState();

            // 下载中或未安装
            if (state == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isAppInstalled(getApplicationContext(), adInfo.appInfo.packageName)) {
                // Button 背景色
                actionButton.setBackgroundResource(R.drawable.e);
                actionButton.setTextColor(getResources().getColor(android.R.color.white));
                decorated = whiteIcon;

                // 进度条
                int process = downloader.getDownloadProgress();
                // With no download yet or after an error, the size-bearing text is used only when
                // apkSize is positive and appSize passes SizeUtils.isValidSize; otherwise a plain
                // fallback text is shown.
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        actionButton.setText(String.format(getApplicationContext().getString(R.string.e), adInfo.appInfo.appSize));
                    } else {
                        actionButton.setText(R.string.d);
                    }

                    progressContainer.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    progressContainer.setVisibility(View.VISIBLE);
                    // 初始进度显示10%，
                    downloadProgress.setProgress(Math.max(process, 10));
                    actionButton.setVisibility(View.GONE);
                    isTextAreaVisible = false;
                } else {
                    progressContainer.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.f);
                }
            } else {
                // 已安装
                actionButton.setText(R.string.g);

                progressContainer.setVisibility(View.GONE);
                // Button 背景色
                actionButton.setBackgroundResource(R.drawable.g);
                actionButton.setTextColor(getResources().getColor(R.color.a));
                // 刷新图标
                decorated = accentIcon;
            }

        } else {
            // 宣传类广告
            // 自定义行为
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                actionButton.setText(adInfo.btnName);
            } else {
                actionButton.setText(R.string.g);
            }
        }

        // 最后，确定是否有摇一摇文本
        final boolean shakeable = hasShakeInteraction
                // 文字区域可见
                && isTextAreaVisible
                // adInfo不为空
                && adInfo != null
                // 图标设置好了
                && decorated != null
                // 一定存在shakeInteraction
                && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);

        // Every branch that can reach here sets fresh text first, since the only branch that
        // leaves the text alone also clears isTextAreaVisible, so the placeholder character is
        // never stacked across repeated calls.
        if (shakeable) {
            // The span draws the decorated icon in place of the first character, with a 4dp value
            // passed as its last argument.
            ShakeIconSpan outerAppIcon = new ShakeIconSpan(decorated, 0, DensityUtils.dp2px(getApplicationContext(), 4));
            // A "$" placeholder is prepended so the span has a character to replace; for example
            // "Download" becomes "$Download", with index 0 to 1 rendered as the icon.
            SpannableString spannable = new SpannableString("$" + actionButton.getText().toString());
            spannable.setSpan(outerAppIcon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionButton.setText(spannable);

            // shakeController exists only after setupShakeAnimator has run from onResume, so calls
            // made during onCreate only set the text. The registered detectors follow shakeMode:
            // the tilt detector alone, or the acceleration and rotation detectors together.
            if (shakeController != null) {
                if (!shakeMode) {
                    shakeController.addDetector(shakeDetector);
                } else {
                    shakeController.addDetector(shakeAcceleratorDetector);
                    shakeController.addDetector(shakeRotationDetector);
                }
            }
        } else if (shakeController != null) {
            // Stopping the controller when the icon is not shown means a shake cannot trigger a
            // click while the progress bar is up or after shake was disabled.
            shakeController.stop();
        }

    }

    /**
     * clickSource is passed through to tracking. Values used in this class are 0 for the action
     * button, 1 for hot zones and the video, 10 for a close tap turned into a click, 11 for a
     * bubble timeout, and whatever value onShake delivers.
     */
    private void handleAdClick(Activity activity, int clickSource) {
        // The listener is cleared in onDestroy, so a late shake or timer click after destruction
        // skips the callback.
        if (adListener != null) {
            adListener.onAdClick();
        }

        // The tracker object, when present, replaces the legacy monitor URLs; the legacy path
        // builds its URL list with the click source.
        final TrackerObject trackerObject = adInfo.tapADTrackerObject;
        if (trackerObject != null) {
            // 采用新监测链接
            trackerObject.trackClick(clickSource, null);
        } else {
            // 采用旧监测链接
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, clickSource), null,
                    adInfo.getClickMonitorHeaderListWrapper());
        }

        // Type 1 runs the download state machine here; every other type is handed to
        // AdClickHandler.handleClick with false, whereas the whole-area tap passes true.
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            // 带自动下载 的文件
            final String packageName = adInfo.appInfo.packageName;
            // An installed app is launched directly; a failed launch is only logged, and no
            // download is attempted.
            boolean hasInstalled = PackageUtils.isAppInstalled(activity, packageName);

            // 方案是如果已下载直接启动应用
            if (hasInstalled) {
                boolean launched = PackageUtils.launchApp(activity, packageName);

                // 启动失败时记录日志
                if (!launched) {
                    TapADLogger.d("RightBannerView 打开异常");
                }
            } else {
                // 尝试处理跳转行为
                DownloadPresenter.DownloadState state = downloader.getDownloadState();
                // No download yet or a failed one: the button is redrawn first, then
                // ClickDownloadAction starts the download. A tap during STARTED does nothing.
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // 更新按钮状态
                    updateActionButton(true);
                    // 开始下载
                    downloader.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // 下载中，不发生任何操作
                } else {
                    // 下载完成
                    if (ApkFileLocator.getApkFile(getApplicationContext(), adInfo).exists()) {
                        // A finished download installs only if the APK file still exists on disk;
                        // a missing file dispatches StartDownloadAction to download again.
                        updateActionButton(false);
                        // 安装
                        downloader.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        // 重新下载
                        downloader.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                    }
                }
            }
        } else {
            // 不需要进行自动下载操作
            AdClickHandler.handleClick(activity, false, adInfo, downloader);
        }
    }

    private void initDownloader(Activity activity, AdInfo adInfo) {
        // Each presenter callback redraws the button, so text, colours and progress always follow
        // the presenter's current state. This must run before the layout setup methods, because
        // they call updateActionButton, which reads downloader state.
        downloader = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadStateChanged() {
                updateActionButton(true);
            }

            @Override
            public void onInstallSuccess() {
                updateActionButton(true);
            }

            @Override
            public void onInstallFail() {
                TapADLogger.d("downloadStart---");
                updateActionButton(false);
            }

            @Override
            public void onDownloadComplete() {
                // 下载完毕
                updateActionButton(false);
                // After completion, a DownloadStartEvent carrying the same adInfo is dispatched
                // back to the presenter.
                downloader.dispatch(new DownloadPresenter.DownloadStartEvent(adInfo));
            }

            @Override
            public void onDownloadError() {
                // 下载失败
                TapADLogger.d("downloadError");
                updateActionButton(true);
            }

            @Override
            public void onDownloadProgress(int progress) {
                // 正在下载
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateActionButton(false);
            }
        });
    }

    private void addLogoView(ViewGroup viewGroup) {
        // Inflated with no parent and added below; its RelativeLayout params are set afterwards,
        // so the target group must be a RelativeLayout such as clickArea.
        View logoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.G, null);

        TextView tapadText = logoView.findViewById(R.id.C);
        ImageView logo = logoView.findViewById(R.id.B);

        // 是否显示logo
        logo.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);

        // A custom logoTitle replaces the default text only when it has 1 to 4 characters: "AD" is
        // used, while "Sponsored" (9) falls back to the resource string.
        String logoText = getApplicationContext().getResources().getString(R.string.v);
        //  替换广告text
        if (adInfo.logoInfo.logoTitle != null
                && adInfo.logoInfo.logoTitle.length() > 0
                && adInfo.logoInfo.logoTitle.length() < 5) {
            logoText = adInfo.logoInfo.logoTitle;
        }
        tapadText.setText(logoText);

        // add容器
        viewGroup.addView(logoView);
        // Pins the logo to the top-start corner at a fixed 12dp height and content width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(0, 0, 0, 0);
        params.height = DensityUtils.dp2px(getApplicationContext(), 12);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        logoView.setLayoutParams(params);
    }

    private void addCloseButton(ViewGroup content, boolean absolutePlacement) {
        // absolutePlacement picks one of two layout resources and, below, FrameLayout top-end
        // params or RelativeLayout top-right params.
        View closeView = LayoutInflater.from(getApplicationContext()).inflate(absolutePlacement ? R.layout.I : R.layout.m, null);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on close can become one passive jump: the flag is cleared so the
                // next tap really closes, the bubble is hidden, and the click is reported with
                // source 10.
                if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                    // 被动延迟跳转一次，不执行关闭操作。
                    adInfo.isFirstPassiveTransfer = false;
                    bubbleView.setVisibility(View.GONE);
                    handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 10);

                    return;
                }
                // Closing reports onAdClose before finishing; the back key is ignored, so this is
                // one of the few user paths out of the page.
                adListener.onAdClose();
                finish();
            }
        });

        ViewGroup.MarginLayoutParams params;
        if (absolutePlacement) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP | Gravity.END;

            // With no container the button is laid over the whole window via addContentView, which
            // is how the standard layout calls it.
            if (content != null) {
                content.addView(closeView, params);
            } else {
                addContentView(closeView, params);
            }

            // Margins and size are written into the params object after addView; the
            // setLayoutParams call at the end requests a new layout so these values apply. This
            // gives 18dp from the top and end and a 70 by 28dp box.
            params.setMargins(
                    0, // 左边距
                    DensityUtils.dp2px(getApplicationContext(), 18),  // 顶部
                    DensityUtils.dp2px(getApplicationContext(), 18), // 右边距
                    0
            );
            ((FrameLayout.LayoutParams) params).height = DensityUtils.dp2px(getApplicationContext(), 28);
            ((FrameLayout.LayoutParams) params).width = DensityUtils.dp2px(getApplicationContext(), 70);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.ALIGN_PARENT_TOP);
            content.addView(closeView, params);

            // The relative variant sits 10dp from the top and right in a 28 by 28dp box.
            params.setMargins(
                    0, // 左边距
                    DensityUtils.dp2px(getApplicationContext(), 10),  // 顶部
                    DensityUtils.dp2px(getApplicationContext(), 10), // 右边距
                    0
            );
            ((RelativeLayout.LayoutParams) params).height = DensityUtils.dp2px(getApplicationContext(), 28);
            ((RelativeLayout.LayoutParams) params).width = DensityUtils.dp2px(getApplicationContext(), 28);
        }
        closeView.setLayoutParams(params);
    }

    ////              视频 播放 控制           ////
    private void playVideo(AdInfo adInfo, String videoUrl) {
        // The sound toggle is bound before the player exists; mute and unmute check mediaPlayer
        // for null, so early taps only flip state and icon.
        bindSoundToggle();
        try {
            mediaPlayer = new MediaPlayer();
            TapADLogger.d("ad video url:" + videoUrl);
            mediaPlayer.reset();
            // setDataSource can throw IOException; the catch below only prints it, leaving a
            // non-null but unprepared player, so loadVideo will not create another.
            mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
            // The player renders only after the surface exists; surfaceReady mirrors the surface's
            // lifetime and is read by pauseVideo.
            videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(holder);
                        if (!mediaPlayer.isPlaying()) {
                            TapADLogger.d("surfaceCreated inner");
                        }
                        // 更新标记，允许发生视频播放
                        surfaceReady = true;
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    surfaceReady = false;
                }
            });
            mediaPlayer.prepareAsync();
            // Once prepared, resumeVideo starts playback and the countdown because videoMuted is
            // still true at this point. Volume goes to the low level, the video-view monitors are
            // reported, the video replaces the cover, and playback loops until the countdown
            // finishes the page.
            mediaPlayer.setOnPreparedListener(mp -> {
                videoPrepared = true;
                resumeVideo();

                unmute();

                // 上报视频曝光
                MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, null,
                        adInfo.getVideoViewMonitorHeaderListWrapper());

                videoContainer.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.GONE);

                mediaPlayer.setLooping(true);
            });

            // Uses the player's own reported size and skips zero dimensions, so adjustSize is
            // never called with 0.
            mediaPlayer.setOnVideoSizeChangedListener((mediaplayer, videoWidth, videoHeight) -> {
                int width, height;
                if (mediaplayer != null && mediaplayer.getVideoWidth() > 0 && mediaplayer.getVideoHeight() > 0) {
                    width = mediaplayer.getVideoWidth();
                    height = mediaplayer.getVideoHeight();

                    videoView.adjustSize(width, height);
                }
            });

            // 可直接跳转时点击视频则跳转，
            // 否则切换播放/暂停
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When video clicks are enabled, a tap counts as click source 1. Otherwise it
                    // toggles playback: videoMuted true means playing, so a tap flips it to false
                    // and pauses; the next tap flips it back and resumes.
                    if (InteractionUtils.isVideoClickEnabled(adInfo, adInfo.btnInteractionInfo)) {
                        handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 1);
                    } else {
                        videoMuted = !videoMuted;
                        if (!videoMuted) {
                            pauseVideo();
                        } else {
                            resumeVideo();
                        }
                    }
                }
            });
        } catch (IOException e) {
            // Only setDataSource's IOException is caught here; the video simply never appears and
            // the cover image stays visible.
            e.printStackTrace();
        }
    }

    /**
     * soundState 1 plays at the low volume and 0 is silent; each tap flips the state, applies it
     * to the player and refreshes the icon.
     */
    private void bindSoundToggle() {
        soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundState == 0) {
                    soundState = 1;
                    unmute();
                } else {
                    soundState = 0;
                    mute();
                }
                updateSoundIcon();
            }
        });
    }

    private void mute() {
        if (mediaPlayer != null) {
            // Zero on both channels silences playback without pausing it, so the countdown keeps
            // running.
            mediaPlayer.setVolume(0, 0);
        }
    }

    private void unmute() {
        if (mediaPlayer != null) {
            // Both channels are set to 0.09, a fraction of full volume.
            mediaPlayer.setVolume(0.09f, 0.09f);
        }
    }

    private void updateSoundIcon() {
        // The icon reflects soundState only and is not read back from the player.
        soundToggle.setImageResource(soundState == 1 ? R.drawable.i : R.drawable.h);
    }

    /**
     * Created during construction, so Looper.myLooper() is the main looper and messages run on the
     * UI thread. Each message with what 1 carries in obj the seconds value to display next.
     */
    private final Handler countdownHandler = new Handler(Looper.myLooper()) {
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // obj is the Integer boxed by scheduleCountdownTick; the volatile field keeps the
                // latest value for resumeVideo to continue from.
                countdownSeconds = (int) msg.obj;

                // A tick at 0 still shows "0秒" and schedules one more; only the following -1 ends
                // the page. With 5 seconds left at start, the text reads 4, 3, 2, 1 and 0 at
                // one-second steps, and the page finishes about 6 seconds after playback began.
                if (countdownSeconds >= 0) {
                    countdownText.setText(countdownSeconds + "秒");

                    scheduleCountdownTick();

                    // 被动计时器生效中。
                    if (adInfo.materialInfo.materialType == 2) {

                        // The bubble appears only on the exact tick equal to bubbleWaitTime, and
                        // only while it is hidden, the first passive jump is still pending and
                        // auto-wait is enabled. With bubbleWaitTime 3 it shows when the text reads
                        // 3.
                        if (bubbleView.getVisibility() == View.GONE
                                && countdownSeconds == adInfo.bubbleWaitTime
                                && adInfo.isFirstPassiveTransfer
                                && adInfo.isAutoWaitTransferEnable) {
                            bubbleView.setVisibility(View.VISIBLE);
                            bubbleView.setAnimation(AnimationUtils.loadAnimation(Stub_Interstitial_Graphic_Landscape_Activity.this, R.anim.a));
                        }
                        if (bubbleView.getVisibility() == View.VISIBLE) {
                            TextView bubbleText = bubbleView.findViewById(R.id.d0);
                            // Formats the seconds, then " s", then bubbleContent; 3 with content "
                            // to open" gives "3 s to open".
                            bubbleText.setText(String.format("%d s%s", countdownSeconds, adInfo.bubbleContent));
                        }

                    }
                } else {
                    // 被动计时器生效中。
                    if (bubbleView.getVisibility() == View.VISIBLE
                            && adInfo.materialInfo.materialType == 2) {
                        // A bubble still visible at the end, meaning the user did not close it,
                        // turns into one click with source 11 before the page closes.
                        bubbleView.setVisibility(View.GONE);
                        adInfo.isFirstPassiveTransfer = false;
                        handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 11);
                    }

                    // 倒计时结束，关闭页面
                    finish();
                }
            }
        }
    };

    /**
     * Always posts the current value minus one, one second ahead. Both handleMessage and
     * resumeVideo call this, and pauseVideo removes pending what 1 messages, so a pause freezes
     * the count at countdownSeconds.
     */
    private void scheduleCountdownTick() {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = countdownSeconds - 1;
        countdownHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Filled from the "c_id" extra; Integer.MIN_VALUE means it was absent, and then no callback is
     * looked up.
     */
    int callbackId = 0;

    // 通过事件总线监听其他页面 finish掉当前页面。。。
    private Disposable finishSubscription = null;
    private CountDownTimer bubbleTimer;

    /**
     * Guarded so that onCreate never stacks a second subscription on the bus.
     */
    private void subscribeFinishEvent() {
        // 只监听一次
        if (finishSubscription != null) {
            return;
        }
        // Only events whose params map holds a non-empty "track_id" equal to this ad's trackId
        // finish the page; every other event is ignored.
        finishSubscription = RxBus.getInstance().toObservable(HeaderBuilder.class)
                .subscribe(new Consumer<HeaderBuilder>() {
                    @Override
                    public void accept(HeaderBuilder headerBuilder) throws Exception {

                        Map<String, Object> header = headerBuilder.getParams();

                        if (header != null && header.containsKey("track_id")) {

                            String track_id = (String) header.get("track_id");

                            TapADLogger.d("receiver finish Interstitial message:" + track_id + ", adInfo trackId:" + adInfo.trackId);

                            if (track_id != null
                                    && track_id.length() > 0
                                    && track_id.equals(adInfo.trackId)) {
                                Stub_Interstitial_Graphic_Landscape_Activity.this.finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are only logged; under RxJava's contract an error ends the stream, so
                    // no finish events arrive afterwards.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        TapADLogger.d("receiver finish Interstitial error:" + (throwable != null ? throwable.getMessage() : "no error message"));
                    }
                });
    }

    // 取消任务执行
    private void cancelFinishSubscription() {
        // Disposes at most once and then clears the field, so subscribeFinishEvent could subscribe
        // again later.
        if (finishSubscription != null && !finishSubscription.isDisposed()) {
            finishSubscription.dispose();
        }
        finishSubscription = null;
    }

    /**
     * Used only by the full-screen layout. In the standard layout these video views, including
     * volumeIcon, are never bound, so pauseVideo and resumeVideo return early there.
     */
    private void bindViews() {
        // 动作按钮
        actionButton = findViewById(R.id.H);
        downloadProgress = findViewById(R.id.F);
        progressContainer = findViewById(R.id.E);
        coverView = findViewById(R.id.b);

        // 热区1
        hotZoneLeft = findViewById(R.id.w0);

        // 视频界面
        videoContainer = findViewById(R.id.a3);
        videoView = videoContainer.findViewById(R.id.k);
        soundToggle = videoContainer.findViewById(R.id.b3);
        countdownText = videoContainer.findViewById(R.id.e0);
        videoCloseText = videoContainer.findViewById(R.id.s2);
        // Stays hidden until the player is prepared, which leaves the cover image showing
        // meanwhile.
        videoContainer.setVisibility(View.GONE);

        volumeIcon = findViewById(R.id.m1);

        // 摇一摇组件
        hasShakeInteraction = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);
        if (hasShakeInteraction) {
            // mutate() gives each copy its own state, so tinting one does not recolour the other
            // or the shared resource. Each is bounded to 20 by 20dp.
            accentIcon = getResources().getDrawable(R.drawable.a).mutate();
            accentIcon.setBounds(0, 0,
                    DensityUtils.dp2px(getApplicationContext(), 20),
                    DensityUtils.dp2px(getApplicationContext(), 20));
            accentIcon.setTint(getResources().getColor(R.color.a));

            whiteIcon = getResources().getDrawable(R.drawable.a).mutate();
            whiteIcon.setBounds(0, 0,
                    DensityUtils.dp2px(getApplicationContext(), 20),
                    DensityUtils.dp2px(getApplicationContext(), 20));
            whiteIcon.setTint(getResources().getColor(android.R.color.white));
        }
    }

    private void setupStandardLayout() {
        // 关闭按钮
        addCloseButton(null, true);

        // app 信息
        bindAppInfo();

        // 底部 logo
        bindLogo();

        // 点击区域
        // 左侧
        hotZoneLeft = findViewById(R.id.F0);

        // 右侧
        hotZoneRight = findViewById(R.id.i2);
        actionButton = findViewById(R.id.l2);
        downloadProgress = findViewById(R.id.h2);
        scoreLayout = findViewById(R.id.n2);
        scoreText = findViewById(R.id.m2);
        progressContainer = findViewById(R.id.g2);
        infoLayout = findViewById(R.id.a2);
        footerContainer = findViewById(R.id.k2);

        // 气泡
        setupBubble();

        // 气泡关闭按钮
        bubbleView.findViewById(R.id.Z).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleView.setVisibility(View.GONE);
            }
        });

        // 摇一摇组件
        hasShakeInteraction = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);
        // Computed before updateActionButton runs below, which needs both the flag and the two
        // tinted icons.
        if (hasShakeInteraction) {
            accentIcon = getResources().getDrawable(R.drawable.a).mutate();
            accentIcon.setBounds(0, 0,
                    DensityUtils.dp2px(getApplicationContext(), 20),
                    DensityUtils.dp2px(getApplicationContext(), 20));
            accentIcon.setTint(getResources().getColor(R.color.a));

            whiteIcon = getResources().getDrawable(R.drawable.a).mutate();
            whiteIcon.setBounds(0, 0,
                    DensityUtils.dp2px(getApplicationContext(), 20),
                    DensityUtils.dp2px(getApplicationContext(), 20));
            whiteIcon.setTint(getResources().getColor(android.R.color.white));
        }

        // logo 图片
        ImageView logoView = findViewById(R.id.t);
        // The configured logo URL is loaded only when non-empty; otherwise the view keeps whatever
        // the layout provides.
        String preloadLogo = AdConfig.getInstance().getLogoUrl();
        if (preloadLogo != null && preloadLogo.length() > 0) {
            Glide.with(this)
                    .load(preloadLogo)
                    .into(logoView);
        }

        // 封面图.再根据视频或者图片加载逻辑做处理
        ImageView imageView = findViewById(R.id.u0);
        List<ImageInfo> imageInfoList = adInfo.materialInfo.imageInfoList;
        // With no images, the cover of the first video is used; that branch indexes videoInfoList
        // directly.
        if (!imageInfoList.isEmpty()) {
            Glide.with(this)
                    .load(imageInfoList.get(0).imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // viewabilityTracker is created in onCreate only after this setup
                            // returns, so the check covers a load that finishes earlier or a page
                            // without tracking.
                            if (viewabilityTracker != null) {
                                viewabilityTracker.onMaterialLoaded();
                            }
                            // Returning false lets Glide go on to put the drawable into the view.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            Glide.with(this)
                    .load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl)
                    .into(imageView);
        }

        // 标题
        TextView titleText = findViewById(R.id.o2);
        titleText.setText(adInfo.materialInfo.title);

        // 描述
        TextView descriptionText = findViewById(R.id.f2);
        descriptionText.setText(adInfo.materialInfo.description);

        // app图标
        ImageView appIconImage = findViewById(R.id.j2);
        Glide.with(this)
                .load(adInfo.appInfo.appIconImage.imageUrl)
                .into(appIconImage);

        // 行动按钮
        updateActionButton(true);

        // Tapping the progress bar cancels the running download; the presenter callback then
        // redraws the button.
        progressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloader != null) {
                    downloader.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 0);
            }
        });

        // Area taps count only when viewInteractionInfo exists. They are tracked with source 3
        // (legacy reports get viewInteractionInfo), and they go straight to AdClickHandler with
        // true, bypassing handleAdClick's download states.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adInfo != null && adInfo.viewInteractionInfo != null) {

                    if (adListener != null) {
                        adListener.onAdClick();
                    }

                    if (adInfo.tapADTrackerObject != null) {
                        adInfo.tapADTrackerObject.trackClick(3, null);
                    } else {
                        MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo,
                                adInfo.getClickMonitorHeaderListWrapper());
                    }
                    AdClickHandler.handleClick(Stub_Interstitial_Graphic_Landscape_Activity.this, true, adInfo, downloader);
                }
            }

        });

        // 动态检查 高度，进而判断是否要显示分数
        infoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for the first layout with a real height, then removes itself so it runs
                // once. The score is hidden when the info area is shorter than the footer's bottom
                // edge: a height of 200 against a footer top of 150 plus height 80 (230) hides it.
                if (infoLayout.getHeight() > 0) {
                    infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int threshold = infoLayout.getHeight();
                    int desire = (footerContainer.getTop() + footerContainer.getHeight());

                    if (threshold < desire) {
                        scoreLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 展示分数
        scoreLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
        // The visibility set just above runs first, so a later GONE from the layout listener
        // overrides it.
        if (adInfo.appInfo.tapScore > 0) {
            try {
                // "#.0" keeps one decimal and drops a leading zero: 8.76 shows as "8.8" and 0.5 as
                // ".5"; a formatting failure leaves the text unchanged.
                DecimalFormat df = new DecimalFormat("#.0");
                String text = df.format(adInfo.appInfo.tapScore);
                scoreText.setText(text);
            } catch (Exception ignore) {

            }
        }

        // 热区
        boolean showHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        // Both hot zones share one setting, and each tap counts as click source 1.
        hotZoneLeft.setVisibility(showHotZone ? View.VISIBLE : View.GONE);
        hotZoneRight.setVisibility(showHotZone ? View.VISIBLE : View.GONE);
        if (showHotZone) {
            hotZoneLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 1);
                }
            });

            hotZoneRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 1);
                }
            });
        }
    }

    private void setupFullScreenLayout() {
        // Binds this layout's views and icons first; every later step reads those fields.
        bindViews();

        // 关闭按钮
        addCloseButton(clickArea, false);

        // app 信息
        bindAppInfo();

        // logo
        addLogoView(clickArea);

        // 气泡
        setupBubble();

        // 气泡关闭按钮
        bubbleView.findViewById(R.id.Z).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleView.setVisibility(View.GONE);
            }
        });

        // 描述
        ((TextView) findViewById(R.id.D)).setText(adInfo.materialInfo.description);

        // 封面图：优先使用视频封面
        MaterialInfo materialInfo = adInfo.materialInfo;
        List<ImageInfo> imageInfoList = materialInfo.imageInfoList;
        List<VideoInfo> videoInfoList = materialInfo.videoInfoList;
        // The video cover takes priority over images. With neither, the method returns here before
        // loading video or attaching any click handlers.
        if (!videoInfoList.isEmpty()) {
            coverImageInfo = videoInfoList.get(0).coverImage;
        } else {
            if (imageInfoList.isEmpty()) {
                return;
            }
            coverImageInfo = imageInfoList.get(0);
        }

        // 视频时长
        if (mediaPlayer == null && !videoInfoList.isEmpty()) {
            // The countdown starts from the first video's duration, so a 15 second video shows
            // "15秒" until playback ticks begin.
            countdownSeconds = videoInfoList.get(0).duration;
            countdownText.setText(String.format("%s秒", countdownSeconds));
        }

        // Taller-than-wide covers are sized only after the view is laid out: a 720 by 1280 image
        // gives ratio 0.5625 and an override of 425dp by about 239dp, centre-cropped. Other covers
        // load at their own pixel size.
        if (coverImageInfo.height > coverImageInfo.width && coverImageInfo.height > 0) {
            // 竖图按固定宽度等比缩放
            coverView.post(new Runnable() {
                @Override
                public void run() {
                    float ratio = coverImageInfo.width * 1.0f / (coverImageInfo.height * 1.0f);
                    // The posted runnable can run after the page closes, so it goes through the
                    // static weak reference and checks the activity is still alive.
                    if (ContextUtils.isActivityAlive(activityRef.get())) {
                        Glide.with(activityRef.get())
                                .load(coverImageInfo.imageUrl)
                                .override(DensityUtils.dp2px(activityRef.get(), 425),
                                        DensityUtils.dp2px(activityRef.get(), ratio * 425))
                                .centerCrop()
                                .into(coverView);
                    }
                }
            });
        } else {
            Glide.with(this)
                    .load(coverImageInfo.imageUrl)
                    .override(coverImageInfo.width, coverImageInfo.height)
                    .into(coverView);
        }

        // 视频
        loadVideo(videoInfoList);

        // 行动按钮
        updateActionButton(true);

        progressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloader != null) {
                    downloader.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 0);
            }
        });

        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adInfo != null && adInfo.viewInteractionInfo != null) {

                    if (adListener != null) {
                        adListener.onAdClick();
                    }

                    if (adInfo.tapADTrackerObject != null) {
                        adInfo.tapADTrackerObject.trackClick(3, null);
                    } else {
                        MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo,
                                adInfo.getClickMonitorHeaderListWrapper());
                    }
                    AdClickHandler.handleClick(Stub_Interstitial_Graphic_Landscape_Activity.this, true, adInfo, downloader);
                }
            }
        });

        videoCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the close button: the first tap can become one passive jump with
                // source 10, and a later tap closes.
                if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                    // 被动延迟跳转一次，不执行关闭操作。
                    adInfo.isFirstPassiveTransfer = false;
                    bubbleView.setVisibility(View.GONE);
                    handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 10);
                    return;
                }
                adListener.onAdClose();
                finish();
            }
        });

        // 热区
        boolean showHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        // This layout uses only the left hot zone; hotZoneRight is never bound here.
        hotZoneLeft.setVisibility(showHotZone ? View.VISIBLE : View.GONE);
        if (showHotZone) {
            hotZoneLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 1);
                }
            });
        }
    }

    private void bindLogo() {
        TextView tapadText = findViewById(R.id.d2);
        ImageView logo = findViewById(R.id.c2);

        // 是否显示logo
        logo.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);

        // Same 1 to 4 character rule as addLogoView, applied to views already in the standard
        // layout.
        String logoText = getResources().getString(R.string.v);
        //  替换广告text
        if (adInfo.logoInfo.logoTitle != null
                && adInfo.logoInfo.logoTitle.length() > 0
                && adInfo.logoInfo.logoTitle.length() < 5) {
            logoText = adInfo.logoInfo.logoTitle;
        }
        tapadText.setText(logoText);
    }

    private void setupBubble() {
        // The bubble must be found before anything sets its listeners, text or visibility.
        bubbleView = findViewById(R.id.W);
        InteractionInfo passiveInteraction = adInfo.btnInteractionInfo;

        // 被动
        if (passiveInteraction != null) {
            // The bubble icon falls back to the app icon when no wait-interaction icon URL is set;
            // with neither, nothing is loaded.
            String bubbleIcon = passiveInteraction.extractWaitInteractionIconUrl();
            if (TextUtils.isEmpty(bubbleIcon)) {
                bubbleIcon = adInfo.appInfo.appIconImage.imageUrl;
            }
            if (!TextUtils.isEmpty(bubbleIcon)) {
                Glide.with(this)
                        .load(bubbleIcon)
                        .into((ImageView) bubbleView.findViewById(R.id.x0));
            }
            // Text is replaced only when a non-empty description is configured, so the layout's
            // own text stays otherwise.
            String bubbleText = adInfo.btnInteractionInfo.extractWaitInteractionDescription();
            if (!TextUtils.isEmpty(bubbleText)) {
                ((TextView) bubbleView.findViewById(R.id.h0)).setText(bubbleText);
            }
        }
        // Only materialType 1 starts the standalone timer, immediately at setup; type 2 relies on
        // the video countdown handler instead.
        if (adInfo.materialInfo.materialType == 1) {
            // 自动气泡
            bubbleTimer = createCountdownTimer();
            bubbleTimer.start();
        }
    }

    private void bindAppInfo() {
        TextView appDescText = findViewById(R.id.g0);
        TextView policyText = findViewById(R.id.U1);
        TextView permissionsText = findViewById(R.id.r1);
        TextView versionText = findViewById(R.id.V1);
        TextView companyText = findViewById(R.id.t2);

        // app简介显示
        appDescText.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        appDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(Stub_Interstitial_Graphic_Landscape_Activity.this, adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        // 隐私政策
        policyText.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(Stub_Interstitial_Graphic_Landscape_Activity.this, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        // 权限
        permissionsText.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        permissionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(Stub_Interstitial_Graphic_Landscape_Activity.this, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // apk版本
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            // Empty version or developer values clear the text, so no layout placeholder text
            // remains.
            versionText.setText(String.format(getResources().getString(R.string.c), adInfo.appInfo.appVersion));
        } else {
            versionText.setText("");
        }

        // 开发商
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            companyText.setText(adInfo.appInfo.appDeveloper);
        } else {
            companyText.setText("");
        }
    }

    private CountDownTimer createCountdownTimer() {
        // 气泡倒计时文本逻辑
        return new CountDownTimer((1 + adInfo.bubbleWaitTime) * 1000L, 1000L) {
            @Override
            public void onFinish() {
                // 提前交互
                if (bubbleView.getVisibility() == View.VISIBLE) {
                    bubbleView.setVisibility(View.GONE);
                    adInfo.isFirstPassiveTransfer = false;
                    handleAdClick(Stub_Interstitial_Graphic_Landscape_Activity.this, 11);
                }
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long time) {
                if (bubbleView.getVisibility() == View.GONE
                        && (time / 1000) == adInfo.bubbleWaitTime
                        && adInfo.isFirstPassiveTransfer
                        && adInfo.isAutoWaitTransferEnable) {
                    bubbleView.setVisibility(View.VISIBLE);
                    bubbleView.setAnimation(AnimationUtils.loadAnimation(Stub_Interstitial_Graphic_Landscape_Activity.this, R.anim.a));
                }

                if (bubbleView.getVisibility() == View.VISIBLE) {
                    TextView bubbleText = bubbleView.findViewById(R.id.d0);
                    // Shows the truncated seconds left in the same "%d s%s" form as the video
                    // countdown.
                    bubbleText.setText(String.format("%d s%s", time / 1000L, adInfo.bubbleContent));
                }
            }
        };
    }

    /**
     * The back key does nothing, so the page closes only through the close controls, the countdown
     * end, a finish event or a setup failure.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回键关闭
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which happens further down in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 竖屏时切换为横屏
        boolean isOreoVersion = (Build.VERSION.SDK_INT == Build.VERSION_CODES.O); // 8.0
        // A portrait start is switched to landscape, except on API level 26 exactly, where no
        // orientation is requested.
        if (!isOreoVersion && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The static weak reference lets the posted cover loader reach the activity without
        // holding it alive.
        activityRef = new WeakReference<>(this);

        // All three extras are required: "data" (AdInfo), "request" (AdRequest, only checked for
        // null) and "c_id". Any missing one falls through to the finish at the end.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 恢复adInfo对象
            adInfo = bundle.getParcelable("data");

            if (adInfo != null) {
                // finish 事件监听
                subscribeFinishEvent();

                AdRequest request = bundle.getParcelable("request");
                if (request != null) {

                    callbackId = bundle.getInt("c_id", Integer.MIN_VALUE);
                    if (callbackId == Integer.MIN_VALUE) {
                        TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
                    } else {

                        // 获取
                        adListener = AdEventBridgeFactory.getCallback(callbackId);
                        // Any exception while building the page is reported through onAdError and
                        // ends the page before exposure is reported.
                        if (adListener != null) {

                            try {

                                // 下载器
                                initDownloader(this, adInfo);

                                // 双模板处理
                                if (adInfo.renderStyles.adSpaceStyle == 0) {
                                    // 标准模板
                                    setContentView(R.layout.d);
                                    clickArea = findViewById(R.id.H0);
                                    setupStandardLayout();
                                } else {
                                    // 其他模板
                                    setContentView(R.layout.e);
                                    clickArea = findViewById(R.id.I0);
                                    setupFullScreenLayout();
                                }

                                // Reported after the layout is built; shakeMode is set next,
                                // before the first onResume builds the detectors.
                                adListener.onAdShow();

                            } catch (Exception exception) {
                                adListener.onAdError(exception);

                                exception.printStackTrace();
                                finish();
                                return;
                            }

                            // 提前对交互行为进行标记
                            shakeMode = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);

                            // 上报曝光
                            if (adInfo.tapADTrackerObject != null && adInfo.tapADTrackerObject.trackerInfo != null && adInfo.tapADTrackerObject.trackerInfo.enabled) {
                                // An enabled tracker reports its own exposure; otherwise the
                                // legacy view monitor URLs are used.
                                adInfo.tapADTrackerObject.trackerInfo.reportExposure(null);
                            } else {
                                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null,
                                        adInfo.getViewMonitorHeaderListWrapper());
                            }

                            // 有效曝光检测
                            View streamRoot = findViewById(android.R.id.content);
                            if (streamRoot != null) {
                                // Watches the content root and fires onAdValidShow when the
                                // handler judges the exposure valid; the cover image load also
                                // feeds it through onMaterialLoaded.
                                viewabilityTracker = new ExposureHandler(streamRoot, new ExposureHandler.ExposureListener() {
                                    @Override
                                    public void onValidExposure() {
                                        if (adListener != null) {
                                            adListener.onAdValidShow();
                                        }
                                    }
                                });
                                viewabilityTracker.startTracking(adInfo.tapADTrackerObject != null ? adInfo.tapADTrackerObject.trackerInfo : null);
                            }
                            // Returning here is the only path that skips the closing finish below.
                            return;
                        } else {
                            TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
                        }
                    }

                } else {
                    // 数据错误
                    TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
                }
            } else {
                // 数据错误
                TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
            }
        } else {
            // 数据错误
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adListener != null) {
            // 销毁了
            adListener = null;
        }
        // Unsubscribes from the bus, stops the shake sensors, releases the player and cancels the
        // bubble countdown. The listener is dropped first, so null-checked callbacks skip it.
        cancelFinishSubscription();

        // 停止动画
        stopShakeAnimator();

        // Nulling mediaPlayer inside releasePlayer makes later mute, unmute and surface callbacks
        // skip the player.
        releasePlayer();
        // The wait bubble's countdown would otherwise click the ad after the page has closed.
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Sensors and playback stop together on pause; onResume restarts both.
        super.onPause();
        // 停止动画
        stopShakeAnimator();

        pauseVideo();
    }

    public void pauseVideo() {
        // Image-only ads have nothing to pause.
        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
            return;
        }
        // 已经播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The user's pause survives the lifecycle only while the surface exists: a tap-paused
        // video with a live surface stays false and stays paused on onResume. Any other case
        // becomes true, so onResume starts playback again.
        if (surfaceReady && !videoMuted) {
            videoMuted = false;
        } else {
            videoMuted = true;
        }
        if (volumeIcon == null) {
            return;
        }
        // The icon shows only for a user pause. The countdown messages are then dropped, so the
        // remaining seconds wait for resumeVideo.
        volumeIcon.setVisibility(!videoMuted ? View.VISIBLE : View.GONE);

        // 移除计时器的消息
        countdownHandler.removeMessages(1);

        // The presenter is told about the pause; resumeVideo sends the matching ResumeEvent.
        downloader.dispatch(new RewardPresenter.PauseEvent());
    }

    public void loadVideo(List<VideoInfo> videoInfoList) {
        // Creates at most one player per page; a player that failed to load still blocks another
        // attempt.
        if (videoInfoList != null && !videoInfoList.isEmpty() && mediaPlayer == null) {
            playVideo(adInfo, videoInfoList.get(0).videoUrl);
        }
    }

    public void releasePlayer() {
        // Stops, releases and clears the player so its native resources are freed.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 初始化摇一摇
        setupShakeAnimator(adInfo.btnInteractionInfo);

        // 视频播放
        resumeVideo();

        // ApkOpenHelper.checkAndOpen is called on every resume with this ad and true.
        ApkOpenHelper.getInstance().checkAndOpen(this, adInfo, true);
    }

    public void resumeVideo() {
        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
            return;
        }
        // 视频结束后，不接着播放
        if (videoEnded) {
            return;
        }
        if (volumeIcon == null) {
            return;
        }
        // The icon is visible only while paused by the user, matching pauseVideo.
        volumeIcon.setVisibility(videoMuted ? View.GONE : View.VISIBLE);

        // 已准备好，play!
        if (videoPrepared && videoMuted) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();

                scheduleCountdownTick();

                if (videoMuted) {
                    downloader.dispatch(new RewardPresenter.ResumeEvent());
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void stopShakeAnimator() {
        // Failures while stopping are printed so that onPause and onDestroy continue with the
        // remaining cleanup.
        if (shakeController != null) {
            try {
                shakeController.stop();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
