/*
 * Shows a full-screen portrait interstitial for an AdInfo passed in the launching intent, using an
 * image layout or a video layout depending on the ad's space style. onCreate reads the extras,
 * looks up the event callback by id, builds the DownloadPresenter, inflates and wires the views,
 * then reports show and exposure. onResume attaches shake sensing and resumes video, onPause stops
 * both, and onDestroy releases the player, the RxBus subscription and the bubble timer. The action
 * button, hot zones, video taps, shakes and converted closes all go through handleClick, while the
 * banner reports itself and calls AdClickHandler directly; updateActionButton re-renders the
 * button on every download event. A one-second Handler countdown closes the video page, and a wait
 * bubble can turn the end of a countdown or the first close tap into an extra click.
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
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import com.tapsdk.tapad.exceptions.TapADException;
import com.tapsdk.tapad.internal.AdEventBridgeFactory;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.ApkOpenHelper;
import com.tapsdk.tapad.internal.DownloadAction;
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
import com.tapsdk.tapad.model.entities.VideoInfo;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Back presses are ignored. Within this class the page finishes from the close or skip control,
 * from the end of the video countdown, from a matching finish message on RxBus, or from a failed
 * or incomplete setup in onCreate.
 */
public class Stub_Interstitial_Graphic_Portrait_Activity extends Activity {

    /**
     * Set once in onCreate from the "data" extra. Most methods read it without a null check, so
     * they depend on onCreate finishing the activity when it is missing.
     */
    private AdInfo adInfo;
    /**
     * Created in onCreate before any layout is set up, because updateActionButton runs during
     * setup and reads the presenter's state and progress.
     */
    private DownloadPresenter downloadPresenter;
    private TextView actionButton;
    private ProgressBar downloadProgressBar;
    private VideoSurfaceView videoView;
    private LinearLayout videoControls;
    private TextView countdownText;

    private ViewGroup bubbleLayout;
    private ImageInfo currentImage;
    private ImageView soundToggle;
    private ImageView playButton;
    /**
     * The sound toggle flips this between 1 and 0, and updateSoundIcon picks the icon from it.
     */
    private int volumeState = 1; // the video plays with sound (0.09) from its start
    /**
     * Gates playback rather than volume. resumeVideo starts the player only while it is true, the
     * play button shows only while it is false, and a video tap that isn't an ad click flips it.
     */
    private boolean mute = true;
    /**
     * Set in onPrepared. resumeVideo does nothing before that, so an onResume that arrives before
     * preparation relies on onPrepared calling resumeVideo itself.
     */
    private boolean videoPrepared = false;
    private boolean isStarted = false;
    /**
     * Seconds left on the video page. It starts at the first video's duration and each handled
     * message lowers it by one. pauseVideo removes pending messages, so scheduleCountdown later
     * continues from the stored value.
     */
    private volatile int countdownSeconds = 5;
    /**
     * Tracks whether the video surface exists. While it is false, pauseVideo forces mute to true,
     * so playback restarts by itself when the page returns.
     */
    private boolean surfaceReady = false;
    /**
     * Drives the video countdown. Each message carries the next value; handling it either shows
     * that value and schedules the next one or, once the value drops below zero, finishes the
     * page. It is bound to the looper of the thread that constructs the activity, the main thread,
     * so it can touch views directly. Example with a 3-second video: the text shows 3, 2, 1, 0 one
     * second apart, and the message carrying -1 finishes the page about four seconds after
     * playback started.
     */
    private final Handler countdownHandler = new Handler(Looper.myLooper()) {
        @SuppressLint({"SetTextI18n", "DefaultLocale"})
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Every what-1 message in this class is sent by scheduleCountdown with an Integer
                // equal to countdownSeconds - 1.
                countdownSeconds = (int) msg.obj;
                if (countdownSeconds >= 0) {
                    countdownText.setText(countdownSeconds + "秒");
                    // Scheduling here keeps the chain going. pauseVideo breaks it by removing
                    // what-1 messages, and resumeVideo restarts it.
                    scheduleCountdown();
                    // Only video material (type 2) drives the wait bubble from this countdown;
                    // type 1 material gets a CountDownTimer from setupWaitBubble instead.
                    if (adInfo.materialInfo.materialType == 2) {
                        // The bubble appears on the tick equal to bubbleWaitTime, and only while
                        // it is hidden, the first passive transfer is still pending and auto-wait
                        // transfer is enabled. Example: duration 15 and bubbleWaitTime 5 show it
                        // at 5, and it then counts down with the page.
                        if (bubbleLayout.getVisibility() == View.GONE && countdownSeconds == adInfo.bubbleWaitTime && adInfo.isFirstPassiveTransfer && adInfo.isAutoWaitTransferEnable) {
                            bubbleLayout.setVisibility(View.VISIBLE);
                            Animation alphaAnim = AnimationUtils.loadAnimation(Stub_Interstitial_Graphic_Portrait_Activity.this, R.anim.a);
                            bubbleLayout.setAnimation(alphaAnim);
                        }
                        if (bubbleLayout.getVisibility() == View.VISIBLE) {
                            TextView waitText = bubbleLayout.findViewById(R.id.d0);
                            // The text is the remaining seconds, a space, "s" and then the bubble
                            // content. For example, 4 with content X gives "4 sX".
                            waitText.setText(String.format("%d s%s", countdownSeconds, adInfo.bubbleContent));
                        }
                    }
                } else {
                    // If the bubble is still showing when time runs out, the end of the countdown
                    // becomes click type 11. Clearing isFirstPassiveTransfer stops it firing
                    // again, and the page finishes either way.
                    if (bubbleLayout.getVisibility() == View.VISIBLE && adInfo.materialInfo.materialType == 2) {
                        bubbleLayout.setVisibility(View.GONE);
                        adInfo.isFirstPassiveTransfer = false;
                        handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 11);
                    }
                    finish();
                }
            }
        }
    };
    /**
     * Created in onCreate after the layout, so the image Glide listener checks it for null before
     * reporting that the material loaded.
     */
    private ExposureHandler viewTracker;
    private ImageView coverImage;
    private TextView skipText;
    private HotZoneFrameLayout hotZoneTop;
    private HotZoneFrameLayout hotZoneBottom;
    private TextView scoreText;
    private FrameLayout downloadProgressLayout;
    private MediaPlayer mediaPlayer;
    /**
     * This and whiteButtonIcon are mutated copies of one drawable, so tinting one changes neither
     * the other nor the shared resource state. updateActionButton puts the white one on the filled
     * download style and this one on the other style.
     */
    private Drawable tintedButtonIcon;
    private Drawable whiteButtonIcon;
    private RelativeLayout scoreContainer;
    private ShakeController shakeController;
    /**
     * True when shake is enabled for the button. The controller's onShakeDisabled clears it, after
     * which updateActionButton stops adding the shake icon and stops the controller.
     */
    private boolean hasButtonInteraction = false;
    private RelativeLayout bannerContainer;
    private ShakeDetector shakeDetector;
    /**
     * Set in onCreate from isShakeV2Enabled. It selects the accelerator and rotation detectors
     * instead of the angle-based ShakeDetector in setupShakeSensors and updateActionButton.
     */
    private boolean isSpeedShakeMode = false;
    private ShakeAcceleratorDetector shakeAcceleratorDetector;
    private RotationShakeDetector shakeRotationDetector;

    /**
     * Fills the wait bubble with an icon and text from the button interaction info, using the app
     * icon when no wait icon URL is given. For type 1 material it also starts the CountDownTimer
     * that shows and fires the bubble. When btnInteractionInfo is null, the icon and text are left
     * as laid out.
     */
    private void setupWaitBubble() {
        bubbleLayout = findViewById(R.id.W);

        if (adInfo.btnInteractionInfo != null) {
            String wapUrl = adInfo.btnInteractionInfo.extractWaitInteractionIconUrl();
            if (TextUtils.isEmpty(wapUrl)) {
                wapUrl = adInfo.appInfo.appIconImage.imageUrl;
            }
            if (!TextUtils.isEmpty(wapUrl)) {
                ImageView wapImageView = bubbleLayout.findViewById(R.id.x0);
                Glide.with(this).load(wapUrl).into(wapImageView);
            }

            String wapContent = adInfo.btnInteractionInfo.extractWaitInteractionDescription();
            if (!TextUtils.isEmpty(wapContent)) {
                TextView wapContentView = bubbleLayout.findViewById(R.id.h0);
                wapContentView.setText(wapContent);
            }
        }


        // Video material uses countdownHandler instead, so only type 1 starts a timer here;
        // onDestroy cancels it.
        if (adInfo.materialInfo.materialType == 1) {
            bubbleTimer = createCountdownTimer();
            bubbleTimer.start();
        }
    }

    private AdEventBridgeFactory.AdEventCallback adListener;
    private CountDownTimer bubbleTimer;

    /**
     * Wires the image layout: the close button overlaid on the window content, the app info links
     * and logo, the cover image, texts, score, action button, download progress and hot zones. It
     * must run after setContentView and after downloadPresenter exists, because updateActionButton
     * near the end reads the presenter.
     */
    private void setupImageViews() throws TapADException {
        // A null parent makes addCloseButton add the button to the window content with FrameLayout
        // parameters instead of into a container.
        addCloseButton(null, true);
        bindAppInfoLinks();

        setupLogoText();
        // This local shadows the bannerContainer field, which stays null in the image layout; the
        // banner click listener below goes on this view.
        View bannerContainer = findViewById(R.id.y);
        actionButton = findViewById(R.id.H);
        downloadProgressBar = findViewById(R.id.F);
        scoreContainer = findViewById(R.id.K);
        scoreText = findViewById(R.id.I);
        downloadProgressLayout = findViewById(R.id.E);

        hotZoneBottom = findViewById(R.id.G0);
        hotZoneTop = findViewById(R.id.F0);

        setupWaitBubble();
        // The bubble's own close control only hides it. Because the timer's onFinish checks
        // visibility, a hidden bubble then produces no click.
        bubbleLayout.findViewById(R.id.Z).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bubbleLayout.setVisibility(View.GONE);
            }
        });


        ImageView logoImage = findViewById(R.id.t);
        String logoUrl = AdConfig.getInstance().getLogoUrl();
        if (logoUrl != null && logoUrl.length() > 0) {
            Glide.with(this).load(logoUrl).into(logoImage);
        }

        // Another local that shadows the field of the same name; the image layout never sets the
        // field.
        ImageView coverImage = findViewById(R.id.X2);

        // Image material loads its first image and tells the exposure tracker when it is ready.
        // Without images, the first video's cover is shown and no material-loaded event is sent.
        if (!adInfo.materialInfo.imageInfoList.isEmpty()) {
            Glide.with(this).load(adInfo.materialInfo.imageInfoList.get(0).imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(
                        Drawable resource,
                        Object model,
                        Target<Drawable> target,
                        DataSource dataSource,
                        boolean isFirstResource
                ) {
                    if (viewTracker != null) {
                        viewTracker.onMaterialLoaded();
                    }
                    // Returning false lets Glide still put the drawable into the view.
                    return false;
                }

                @Override
                public boolean onLoadFailed(
                        @Nullable GlideException e,
                        Object model,
                        Target<Drawable> target,
                        boolean isFirstResource
                ) {
                    return false;
                }
            }).into(coverImage);
        } else {
            Glide.with(this).load(adInfo.materialInfo.videoInfoList.get(0).coverImage.imageUrl).into(coverImage);
        }

        ((TextView) findViewById(R.id.L)).setText(adInfo.materialInfo.title);
        ((TextView) findViewById(R.id.D)).setText(adInfo.materialInfo.description);

        ImageView appIconImage = findViewById(R.id.G);
        Glide.with(this).load(adInfo.appInfo.appIconImage.imageUrl).into(appIconImage);

        hasButtonInteraction = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);

        if (hasButtonInteraction) {
            tintedButtonIcon = getResources().getDrawable(R.drawable.a).mutate();
            tintedButtonIcon.setBounds(0, 0, DensityUtils.dp2px(getApplicationContext(), 20), DensityUtils.dp2px(getApplicationContext(), 20));
            tintedButtonIcon.setTint(getResources().getColor(R.color.a));

            whiteButtonIcon = getResources().getDrawable(R.drawable.a).mutate();
            whiteButtonIcon.setBounds(0, 0, DensityUtils.dp2px(getApplicationContext(), 20), DensityUtils.dp2px(getApplicationContext(), 20));
            whiteButtonIcon.setTint(getResources().getColor(android.R.color.white));
        }

        // No detectors are registered at this point because the shake controller is created later
        // in onResume, and setupShakeSensors calls updateActionButton again.
        updateActionButton(true);

        // The score shows only when it is positive. The "#.0" pattern keeps one decimal and drops
        // a zero integer part, so 4.56 shows as 4.6 and 0.5 as .5.
        scoreContainer.setVisibility(adInfo.appInfo.tapScore > 0f ? View.VISIBLE : View.GONE);
        if (adInfo.appInfo.tapScore > 0f) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String tapScoreText = decimalFormat.format(adInfo.appInfo.tapScore);
                scoreText.setText(tapScoreText);
            } catch (Exception ignored) {
            }
        }

        // A banner tap reports click type 3 through the tracker object, or the click monitor URLs
        // unchanged when there is no tracker. It then calls AdClickHandler with true. Nothing
        // happens when the ad has no view interaction info.
        bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null && adInfo.viewInteractionInfo != null) {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    if (adInfo.tapADTrackerObject != null) {
                        adInfo.tapADTrackerObject.trackClick(3, null);
                    } else {
                        MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                    }
                    AdClickHandler.handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, true, adInfo,
                            downloadPresenter);
                }
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 0);
            }
        });

        // Tapping the progress area dispatches a cancel for the download; the progress area is
        // shown only while the state is STARTED.
        downloadProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadPresenter != null) {
                    TapADLogger.e("downloadPresenter.cancel");
                    downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });


        // Both hot zones share this one switch and both report click type 1.
        boolean hasBottomButton = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        hotZoneBottom.setVisibility(hasBottomButton ? View.VISIBLE : View.GONE);
        if (hasBottomButton) {
            hotZoneBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 1);
                }
            });
        }
        hotZoneTop.setVisibility(hasBottomButton ? View.VISIBLE : View.GONE);
        if (hasBottomButton) {
            hotZoneTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 1);
                }
            });
        }

    }

    /**
     * Wires the video layout. The close button and logo go inside bannerContainer, which onCreate
     * sets first. The cover image shows until the player is prepared, and the countdown text
     * starts at the video duration. Button, score and hot zone handling match the image layout,
     * and startVideo creates the player only if none exists yet.
     */
    private void setupVideoViews() {
        // With false, addCloseButton adds into the given parent directly, so bannerContainer must
        // be non-null here.
        addCloseButton(bannerContainer, false);
        bindAppInfoLinks();
        addLogoView(bannerContainer);

        actionButton = findViewById(R.id.H);
        downloadProgressBar = findViewById(R.id.F);
        scoreContainer = findViewById(R.id.K);
        scoreText = findViewById(R.id.I);
        downloadProgressLayout = findViewById(R.id.E);
        coverImage = findViewById(R.id.b);
        videoControls = findViewById(R.id.a3);
        videoView = videoControls.findViewById(R.id.k);
        soundToggle = videoControls.findViewById(R.id.b3);
        countdownText = videoControls.findViewById(R.id.e0);
        skipText = videoControls.findViewById(R.id.s2);
        // The controls stay hidden until onPrepared shows them and hides the cover.
        videoControls.setVisibility(View.GONE);
        hotZoneBottom = findViewById(R.id.w0);
        playButton = findViewById(R.id.m1);

        setupWaitBubble();
        bubbleLayout.findViewById(R.id.Z).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bubbleLayout.setVisibility(View.GONE);
            }
        });


        hasButtonInteraction = InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo);

        if (hasButtonInteraction) {
            tintedButtonIcon = getResources().getDrawable(R.drawable.a).mutate();
            tintedButtonIcon.setBounds(0, 0, DensityUtils.dp2px(getApplicationContext(), 20), DensityUtils.dp2px(getApplicationContext(), 20));
            tintedButtonIcon.setTint(getResources().getColor(R.color.a));

            whiteButtonIcon = getResources().getDrawable(R.drawable.a).mutate();
            whiteButtonIcon.setBounds(0, 0, DensityUtils.dp2px(getApplicationContext(), 20), DensityUtils.dp2px(getApplicationContext(), 20));
            whiteButtonIcon.setTint(getResources().getColor(android.R.color.white));
        }

        ((TextView) findViewById(R.id.L)).setText(adInfo.materialInfo.title);
        ((TextView) findViewById(R.id.D)).setText(adInfo.materialInfo.description);

        ImageView appIconImage = findViewById(R.id.G);
        Glide.with(this).load(adInfo.appInfo.appIconImage.imageUrl).centerCrop().into(appIconImage);

        List<VideoInfo> videoInfoList = adInfo.materialInfo.videoInfoList;
        List<ImageInfo> imageInfoList = adInfo.materialInfo.imageInfoList;
        // The cover comes from the first video if there is one, otherwise from the first image.
        if (!videoInfoList.isEmpty()) {
            currentImage = videoInfoList.get(0).coverImage;
        } else if (!imageInfoList.isEmpty()) {
            currentImage = imageInfoList.get(0);
        }

        // The countdown starts from the first video's duration and is shown in seconds before
        // playback begins.
        if (mediaPlayer == null && !videoInfoList.isEmpty()) {
            countdownSeconds = videoInfoList.get(0).duration;
            countdownText.setText(String.format("%s秒", countdownSeconds));
        }

        // Portrait covers load at a 300 dp width and a 300 × width/height dp height with center
        // crop. For example, a 720×1280 cover gives ratio 0.5625 and a 300 by 168.75 dp target
        // before dp2px. Other covers load at the view's own size, which post makes available
        // because the runnable runs after the first layout pass.
        if (currentImage.height > currentImage.width && currentImage.height > 0 && mediaPlayer == null) {
            coverImage.post(new Runnable() {
                @Override
                public void run() {
                    float ratio = 1.0f * currentImage.width / (currentImage.height * 1.0f);
                    // The posted runnable may run after the activity is gone, and Glide refuses to
                    // start a load for a destroyed activity.
                    if (ContextUtils.isActivityAlive(Stub_Interstitial_Graphic_Portrait_Activity.this)) {
                        Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this)
                                .load(currentImage.imageUrl).override(DensityUtils.dp2px(Stub_Interstitial_Graphic_Portrait_Activity.this, 300),
                                        DensityUtils.dp2px(Stub_Interstitial_Graphic_Portrait_Activity.this, 300 * ratio)).centerCrop()
                                .into(coverImage);
                    }
                }
            });

        } else {
            coverImage.post(new Runnable() {
                @Override
                public void run() {
                    if (ContextUtils.isActivityAlive(Stub_Interstitial_Graphic_Portrait_Activity.this)) {
                        Glide.with(Stub_Interstitial_Graphic_Portrait_Activity.this).load(currentImage.imageUrl).override(coverImage.getWidth(), coverImage.getHeight()).into(coverImage);
                    }
                }
            });
        }
        // This creates and prepares the player; playback actually starts from onPrepared.
        startVideo(videoInfoList, this);

        updateActionButton(true);

        downloadProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadPresenter != null) {
                    downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 0);
            }
        });

        bannerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo.viewInteractionInfo != null) {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    if (adInfo.tapADTrackerObject != null) {
                        adInfo.tapADTrackerObject.trackClick(3, null);
                    } else {
                        MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                    }
                    AdClickHandler.handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, true, adInfo, downloadPresenter);
                }
            }
        });

        // Skip behaves like the close button. The first tap, while close transfer is pending,
        // becomes click type 10 and hides the bubble; later taps report close and finish.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                    adInfo.isFirstPassiveTransfer = false;
                    bubbleLayout.setVisibility(View.GONE);
                    handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 10);
                } else {
                    adListener.onAdClose();
                    finish();
                }
            }
        });

        scoreContainer.setVisibility(adInfo.appInfo.tapScore > 0f ? View.VISIBLE : View.GONE);
        if (adInfo.appInfo.tapScore > 0f) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String tapScoreText = decimalFormat.format(adInfo.appInfo.tapScore);
                scoreText.setText(tapScoreText);
            } catch (Exception ignored) {
            }
        }
        boolean hasBottomButton = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        hotZoneBottom.setVisibility(hasBottomButton ? View.VISIBLE : View.GONE);
        if (hasBottomButton) {
            hotZoneBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 1);
                }
            });
        }
    }

    private void setupSoundToggle() {
        soundToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 switches to 1 and the quiet 0.09 volume; state 1 switches to 0 and
                // silence.
                if (volumeState == 0) {
                    volumeState = 1;
                    setQuietVolume();
                } else {
                    volumeState = 0;
                    mute();
                }
                updateSoundIcon();
            }
        });
    }

    /**
     * MediaPlayer volumes are scalars from 0 to 1 per channel. Before the player exists this does
     * nothing.
     */
    private void setQuietVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(.09f, .09f);
        }
    }

    /**
     * Non-null while subscribed; cancelFinishSubscription disposes it and resets it to null.
     */
    private Disposable finishSubscription = null;

    /**
     * Listens on RxBus for HeaderBuilder events and finishes this page when an event's track_id
     * equals this ad's trackId. The early return keeps one subscription per activity. It is
     * created before the callback id is checked, and the onDestroy after any early finish disposes
     * it.
     */
    private void subscribeFinishMessage() {
        if (finishSubscription != null) return;
        finishSubscription = RxBus.getInstance().toObservable(HeaderBuilder.class).subscribe(new io.reactivex.functions.Consumer<HeaderBuilder>() {
            @Override
            public void accept(HeaderBuilder headerBuilder) throws Exception {
                Map<String, Object> map = headerBuilder.getParams();
                if (map != null) {
                    if (map.containsKey("track_id")) {
                        String trackId = (String) map.get("track_id");
                        TapADLogger.d("receive finish Interstitial message:" + trackId + ", adInfo trackId:" + adInfo.trackId);
                        // An empty or missing track_id never matches, so such an event finishes
                        // nothing.
                        if (trackId != null && trackId.length() > 0 && trackId.equals(adInfo.trackId)) {
                            // The instance showing this ad, which holds this subscription.
                            Stub_Interstitial_Graphic_Portrait_Activity.this.finish();
                        }
                    }
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Errors are only logged. In RxJava an error terminates the stream, so no further
                // finish messages arrive after it.
                TapADLogger.d("receive finish Interstitial error:" + (throwable != null ? throwable.getMessage() : "no error message"));
            }
        });
    }

    /**
     * Queues the next what-1 message one second out with the value fixed at send time. For
     * example, countdownSeconds 7 queues 6.
     */
    private void scheduleCountdown() {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = countdownSeconds - 1;
        countdownHandler.sendMessageDelayed(msg, 1000);
    }


    /**
     * Declares TapADException so that setup failures reach onCreate's catch, which calls onAdError
     * and finishes.
     */
    private void initImageAd() throws TapADException {

        setupImageViews();
    }

    private void initVideoAd() {
        setupVideoViews();
    }


    /**
     * Left empty so the system back action does not close the ad.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Forces portrait when the page opens in landscape, except on API 26, where the
        // orientation is left as it is.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            adInfo = extras.getParcelable("data");
            if (adInfo != null) {
                subscribeFinishMessage();
                AdRequest request = extras.getParcelable("request");
                if (request != null) {
                    // Integer.MIN_VALUE marks a missing c_id. Without an id the event callback
                    // cannot be looked up, so the page closes.
                    callbackId = extras.getInt("c_id", Integer.MIN_VALUE);
                    if (callbackId == Integer.MIN_VALUE) {
                        TapADLogger.d("Stub_Standard_Portrait_Activity 未传入callbackId");
                        finish();
                        return;
                    }
                    adListener = AdEventBridgeFactory.getCallback(callbackId);
                    if (adListener != null) {
                        try {
                            createDownloadPresenter(this, adInfo);
                            // Space style 0 uses the image layout; any other value uses the video
                            // layout. In that case bannerContainer is looked up first because
                            // setupVideoViews adds the close button and logo into it.
                            if (adInfo.renderStyles.adSpaceStyle == 0) {
                                setContentView(R.layout.b);
                                initImageAd();
                            } else {
                                setContentView(R.layout.c);
                                bannerContainer = findViewById(R.id.J0);
                                initVideoAd();
                            }
                            // onAdShow is called only after a setup that did not throw. Any
                            // exception from either setup path goes to onAdError and ends the page
                            // before exposure is reported.
                            adListener.onAdShow();
                        } catch (Exception e) {
                            adListener.onAdError(e);
                            e.printStackTrace();
                            finish();
                            return;
                        }
                    } else {
                        TapADLogger.d("Stub_Standard_Portrait_Activity 获取rewardBridge异常");
                        finish();
                        return;
                    }

                    // This is set after setup, so it matters from setupShakeSensors in onResume
                    // onward, when the shake controller first exists.
                    isSpeedShakeMode = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);

                    TrackerObject trackerObject = adInfo.tapADTrackerObject;
                    // Exposure is reported through the tracker object when it exists and is
                    // enabled, otherwise through the plain view monitor URLs; exactly one of the
                    // two runs.
                    if (trackerObject != null && trackerObject.trackerInfo != null && trackerObject.trackerInfo.enabled) {
                        trackerObject.trackerInfo.reportExposure(null);
                    } else {
                        MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
                    }

                    View contentView = findViewById(android.R.id.content);
                    if (contentView != null) {
                        // The handler watches the root content view and calls onAdValidShow when
                        // it judges the exposure valid. In the image path, onMaterialLoaded also
                        // reaches it when the picture arrives.
                        viewTracker = new ExposureHandler(contentView, new ExposureHandler.ExposureListener() {
                            @Override
                            public void onValidExposure() {
                                if (adListener != null) {
                                    adListener.onAdValidShow();
                                }
                            }
                        });
                        viewTracker.startTracking(adInfo.tapADTrackerObject != null ? adInfo.tapADTrackerObject.trackerInfo : null);
                    }

                } else {
                    TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
                    finish();
                    return;
                }
            } else {
                TapADLogger.d("Stub_Standard_Portrait_Activity 未传入广告信息");
                finish();
            }
        } else {
            TapADLogger.d("Stub_Standard_Portrait_Activity 未传入额外信息");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping the listener, the subscription, the shake controller, the player and the bubble
        // countdown ties their lifetime to this activity.
        if (adListener != null) {
            adListener = null;
        }
        cancelFinishSubscription();
        cancelShakeAnimation();
        releasePlayer();
        // The wait bubble's countdown would otherwise click the ad after the page has closed.
        if (bubbleTimer != null) {
            bubbleTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Shake sensing and playback stop while the page is hidden; onResume brings both back.
        cancelShakeAnimation();
        pauseVideo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the foreground re-registers shake detectors through updateActionButton
        // and resumes a paused video. When onCreate finishes the activity early, the platform
        // skips onResume, so adInfo is set whenever this runs.
        setupShakeSensors(adInfo.btnInteractionInfo);
        resumeVideo();
        ApkOpenHelper.getInstance().checkAndOpen(this, adInfo, true);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The field is nulled after disposal, so a second call does nothing.
     */
    private void cancelFinishSubscription() {
        if (finishSubscription != null && !finishSubscription.isDisposed()) {
            finishSubscription.dispose();
            finishSubscription = null;
        }
    }

    /**
     * Exceptions from stopping the controller are swallowed so the lifecycle callbacks that call
     * this keep going.
     */
    public void cancelShakeAnimation() {
        if (shakeController != null) {
            try {
                shakeController.stop();
            } catch (Exception ignored) {

            }
        }
    }

    private void updateSoundIcon() {
        soundToggle.setImageResource(volumeState == 1 ? R.drawable.i : R.drawable.h);
    }

    /**
     * Read from the c_id extra in onCreate. It stays 0 when the extras lack an AdInfo or an
     * AdRequest.
     */
    int callbackId = 0;

    /**
     * Notifies the listener, reports the click, then either launches or downloads the advertised
     * app for interaction type 1, or hands off to AdClickHandler otherwise. Callers pass 0 from
     * the action button, 1 from hot zones and the video, 10 from a converted close and 11 when the
     * wait bubble runs out. Shakes pass the controller's own value.
     */
    private void handleClick(Activity activity, int clickType) {
        if (adListener != null) {
            adListener.onAdClick();
        }

        TrackerObject trackerObject = adInfo.tapADTrackerObject;
        if (trackerObject != null) {
            trackerObject.trackClick(clickType, null);
        } else {
            // Without a tracker object, UrlUtils.buildClickUrls folds the click type into the
            // monitor URLs.
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, clickType), null,
                    adInfo.getClickMonitorHeaderListWrapper());
        }

        if (adInfo.btnInteractionInfo.interactionType == 1) {
            // An installed app is launched instead of downloaded; a failed launch is only logged.
            if (PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("BottomBannerView 打开异常");
                }
            } else {
                DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
                DownloadAction action;
                // DEFAULT or ERROR starts a fresh download, and STARTED ignores the tap so a
                // running download is not dispatched again. Any other state installs the APK if
                // its file is on disk, or restarts the download if it is not.
                if (state != DownloadPresenter.DownloadState.DEFAULT && state != DownloadPresenter.DownloadState.ERROR) {
                    if (state == DownloadPresenter.DownloadState.STARTED) {
                        return;
                    }
                    // a finished download is installed, a missing file is downloaded again
                    if (ApkFileLocator.getApkFile(getApplicationContext(), adInfo).exists()) {
                        updateActionButton(false);
                        action = new DownloadPresenter.InstallAction(adInfo);
                    } else {
                        action = new DownloadPresenter.RestartDownloadAction(adInfo);
                    }
                } else {
                    updateActionButton(true);
                    action = new DownloadPresenter.StartDownloadAction(adInfo);
                }
                downloadPresenter.dispatch(action);
            }
        } else {
            // Non-download interactions go to AdClickHandler with false as the second argument,
            // where the banner passes true.
            AdClickHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }


    /**
     * Each presenter event refreshes the action button from the presenter's current state and
     * progress. A completed download also dispatches DownloadStartEvent back to the same
     * presenter.
     */
    private void createDownloadPresenter(Activity activity, AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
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
                updateActionButton(false);
                downloadPresenter.dispatch(new DownloadPresenter.DownloadStartEvent(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateActionButton(true);
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateActionButton(false);
            }
        });
    }

    /**
     * Inflates the logo into the given container, pinned to its top start with a 12 dp height. A
     * custom title is used only when it has one to four characters; a two-character title is
     * shown, while a null, empty or five-character one falls back to the default string.
     */
    private void addLogoView(ViewGroup bannerContainer) {
        View logo = LayoutInflater.from(getApplicationContext()).inflate(R.layout.G, null);
        TextView logoText = logo.findViewById(R.id.C);
        ImageView threeDotMenuIcon = logo.findViewById(R.id.B);
        threeDotMenuIcon.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);

        String defaultTitle = getApplicationContext().getResources().getString(R.string.v);
        String titleStub = adInfo.logoInfo.logoTitle;
        if (titleStub != null && titleStub.length() > 0 && (adInfo.logoInfo.logoTitle.length() < 5)) {
            logoText.setText(adInfo.logoInfo.logoTitle);
        } else {
            logoText.setText(defaultTitle);
        }

        bannerContainer.addView(logo);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(0, 0, 0, 0);
        params.height = DensityUtils.dp2px(getApplicationContext(), 12);
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        logo.setLayoutParams(params);
    }

    /**
     * Builds the close control. With frameLayout true, it is a 70×28 dp view at the top end with
     * 18 dp margins, added to parent or, when parent is null, to the window content. With false,
     * it is a 28×28 dp view at the top right of parent with 10 dp margins, and parent must not be
     * null.
     */
    private void addCloseButton(ViewGroup parent, boolean frameLayout) {
        View closeBtnView = LayoutInflater.from(getApplicationContext()).inflate(frameLayout ? R.layout.I : R.layout.m, null);
        closeBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first close, while a passive transfer is pending and close transfer is
                // enabled, becomes click type 10 and hides the bubble instead of closing. Clearing
                // the flag makes the next tap call onAdClose and finish.
                if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                    adInfo.isFirstPassiveTransfer = false;
                    bubbleLayout.setVisibility(View.GONE);
                    handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 10);
                } else {
                    adListener.onAdClose();
                    finish();
                }
            }
        });

        ViewGroup.MarginLayoutParams params;
        if (frameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
            params = lp;

            if (parent != null) {
                parent.addView(closeBtnView, lp);
            } else {
                addContentView(closeBtnView, lp);
            }
            ((FrameLayout.LayoutParams) params).setMargins(0, DensityUtils.dp2px(getApplicationContext(), 18
            ), DensityUtils.dp2px(getApplicationContext(), 18), 0);
            lp.height = DensityUtils.dp2px(getApplicationContext(), 28);
            lp.width = DensityUtils.dp2px(getApplicationContext(), 70);

        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            params = lp;
            parent.addView(closeBtnView, lp);
            ((RelativeLayout.LayoutParams) params).setMargins(0, DensityUtils.dp2px(getApplicationContext(), 10
            ), DensityUtils.dp2px(getApplicationContext(), 10), 0);
            lp.height = DensityUtils.dp2px(getApplicationContext(), 28);
            lp.width = DensityUtils.dp2px(getApplicationContext(), 28);
        }

        // Margins and sizes are changed on the params after addView, so setting them again here
        // makes the view lay out with the final values.
        closeBtnView.setLayoutParams(params);
    }


    /**
     * Creates the MediaPlayer for the given URL and prepares it asynchronously. The surface
     * callback attaches the display whenever the surface is created. onPrepared starts playback
     * through resumeVideo, sets the quiet volume, reports the video view monitor URLs, swaps the
     * cover for the controls and turns on looping.
     */
    private void playVideo(AdInfo adInfo, String path, Activity activity) {
        setupSoundToggle();

        try {
            mediaPlayer = new MediaPlayer();
            TapADLogger.d("ad video url:" + path);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(activity, Uri.parse(path));
            videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    if (mediaPlayer != null) {
                        // The surface is recreated as the page's visibility changes, so the
                        // display is attached again on each creation.
                        mediaPlayer.setDisplay(holder);
                        if (!mediaPlayer.isPlaying()) {
                            TapADLogger.d("surfaceCreated inner");
                        }
                        surfaceReady = true;
                    }

                }

                @Override
                public void surfaceChanged(
                        @NonNull SurfaceHolder holder,
                        int format,
                        int width,
                        int height
                ) {

                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    surfaceReady = false;
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    videoPrepared = true;
                    resumeVideo();
                    setQuietVolume();
                    MonitorReporter.getInstance().report(adInfo.videoViewMonitorUrls, null,
                            adInfo.getVideoViewMonitorHeaderListWrapper());
                    videoControls.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.GONE);
                    // Looping keeps the picture running while countdownHandler alone decides when
                    // the page closes.
                    mediaPlayer.setLooping(true);
                }
            });

            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if (mp != null) {
                        if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                            int videoWidth = mp.getVideoWidth();
                            int videoHeight = mp.getVideoHeight();
                            videoView.adjustSize(videoWidth, videoHeight);
                        }
                    }
                }

            });

            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When video taps count as ad clicks, the tap is click type 1. Otherwise it
                    // toggles playback: mute turning false pauses and shows the play button, and
                    // turning true resumes.
                    if (InteractionUtils.isVideoClickEnabled(adInfo, adInfo.btnInteractionInfo)) {
                        handleClick(activity, 1);
                    } else {
                        mute = !mute;
                        if (!mute) {
                            pauseVideo();
                        } else {
                            resumeVideo();
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void mute() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    /**
     * Each link is hidden when its URL is empty and otherwise opens that URL through
     * AdClickHandler. The version is inserted into the R.string.c format; version and developer
     * texts are set to empty when missing.
     */
    private void bindAppInfoLinks() {
        TextView appDescLink = findViewById(R.id.g0);
        TextView privacyLink = findViewById(R.id.U1);
        TextView permissionsLink = findViewById(R.id.r1);
        TextView appVersionText = findViewById(R.id.V1);
        TextView appDeveloperText = findViewById(R.id.t2);

        appDescLink.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        appDescLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(Stub_Interstitial_Graphic_Portrait_Activity.this,
                        adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        privacyLink.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(Stub_Interstitial_Graphic_Portrait_Activity.this,
                        adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        permissionsLink.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        permissionsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(Stub_Interstitial_Graphic_Portrait_Activity.this,
                        adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        String version = adInfo.appInfo.appVersion;
        if (version != null && version.length() > 0) {
            String versionText = String.format(
                    getResources().getString(R.string.c), adInfo.appInfo.appVersion);
            appVersionText.setText(versionText);
        } else {
            appVersionText.setText("");
        }

        String developer = adInfo.appInfo.appDeveloper;
        if (developer != null && developer.length() > 0) {
            appDeveloperText.setText(adInfo.appInfo.appDeveloper);
        } else {
            appDeveloperText.setText("");
        }
    }

    /**
     * Applies the same one-to-four-character title rule as addLogoView, but to logo views already
     * in the image layout.
     */
    private void setupLogoText() {
        TextView textLogo = findViewById(R.id.C);
        ImageView logoDot = findViewById(R.id.B);

        logoDot.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);

        String defaultText = getResources().getString(R.string.v);
        String customText = adInfo.logoInfo.logoTitle;

        if (customText != null && customText.length() > 0 && (adInfo.logoInfo.logoTitle.length() < 5)) {
            textLogo.setText(adInfo.logoInfo.logoTitle);
        } else {
            textLogo.setText(defaultText);
        }
    }

    /**
     * Runs for bubbleWaitTime + 1 seconds and ticks every second. The tick whose remaining whole
     * seconds equal bubbleWaitTime shows the bubble, later ticks update its text, and onFinish
     * turns a still-visible bubble into click type 11. Example: bubbleWaitTime 3 gives a 4000 ms
     * timer, and the bubble appears with 3 whole seconds left, then counts down before the click.
     */
    private CountDownTimer createCountdownTimer() {
        return new CountDownTimer(1000L * (adInfo.bubbleWaitTime + 1), 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms left counts as 2 seconds.
                if (bubbleLayout.getVisibility() == View.GONE && millisUntilFinished / 1000 == adInfo.bubbleWaitTime && adInfo.isFirstPassiveTransfer && adInfo.isAutoWaitTransferEnable) {
                    bubbleLayout.setVisibility(View.VISIBLE);
                    Animation alphaAnim = AnimationUtils.loadAnimation(Stub_Interstitial_Graphic_Portrait_Activity.this, R.anim.a);
                    bubbleLayout.setAnimation(alphaAnim);
                }
                if (bubbleLayout.getVisibility() == View.VISIBLE) {
                    TextView waitText = bubbleLayout.findViewById(R.id.d0);
                    waitText.setText(String.format("%d s%s", millisUntilFinished / 1000, adInfo.bubbleContent));

                }
            }

            @Override
            public void onFinish() {
                // A bubble that was dismissed or never shown produces no click here.
                if (bubbleLayout.getVisibility() == View.VISIBLE) {
                    bubbleLayout.setVisibility(View.GONE);
                    adInfo.isFirstPassiveTransfer = false;
                    handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, 11);
                }
            }
        };
    }

    /**
     * Does nothing for ads without video. Otherwise it pauses the player, recomputes mute, shows
     * the play button only when mute is false, stops the countdown by removing what-1 messages,
     * and dispatches PauseEvent through the download presenter.
     */
    public void pauseVideo() {
        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
            return;
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        // If the surface is ready and mute is false, it stays false, so the page stays paused with
        // its play button. If the surface is ready and mute is true, it stays true. With no
        // surface it becomes true, so the next resumeVideo restarts playback on its own.
        mute = !(surfaceReady && !mute);
        // playButton is set only in setupVideoViews, so without it the countdown and presenter
        // steps are skipped.
        if (playButton == null) {
            return;
        }
        playButton.setVisibility(mute ? View.GONE : View.VISIBLE);
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
        downloadPresenter.dispatch(new RewardPresenter.PauseEvent());
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Starts playback only when the player is prepared, mute is true and it is not already
     * playing. Each start restarts the countdown chain from countdownSeconds and dispatches
     * ResumeEvent. It is called from both onResume and onPrepared, so whichever comes last
     * actually starts the video.
     */
    public void resumeVideo() {
        if (adInfo.materialInfo.videoInfoList.isEmpty()) {
            return;
        }
        if (playButton == null) {
            return;
        }
        playButton.setVisibility(mute ? View.GONE : View.VISIBLE);
        if (videoPrepared) {
            if (mute) {
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        scheduleCountdown();
                        if (mute) {
                            downloadPresenter.dispatch(new RewardPresenter.ResumeEvent());
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume. The controller and detectors are each created once and then reused,
     * and the final updateActionButton call registers them with the controller. Shakes arrive as
     * handleClick with the controller's own click type, and onShakeDisabled switches the shake
     * icon off.
     */
    public void setupShakeSensors(InteractionInfo interactionInfo) {
        if (InteractionUtils.isShakeEnabled(interactionInfo)) {
            if (shakeController == null) {
                shakeController = ShakeController.create(this, new ShakeCallback() {
                    @Override
                    public void onShakeDisabled() {
                        hasButtonInteraction = false;
                    }

                    @Override
                    public void onShake(int i) {
                        handleClick(Stub_Interstitial_Graphic_Portrait_Activity.this, i);
                    }
                });
            }

            if (shakeDetector == null && !isSpeedShakeMode) {
                shakeDetector = new ShakeDetector();
                float angleThreshold = adInfo.btnInteractionInfo.extractShakeAngle();
                // A non-positive angle leaves the detector's own threshold in place.
                if (angleThreshold > 0) {
                    shakeDetector.setAngleThreshold(angleThreshold);
                }
            }
            if (shakeAcceleratorDetector == null && isSpeedShakeMode) {
                shakeAcceleratorDetector = new ShakeAcceleratorDetector();
                // Per-axis enable flags and speed thresholds come from the button interaction
                // info; the rotation detector below is configured the same way with degrees.
                shakeAcceleratorDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(), adInfo.btnInteractionInfo.extractYShakeSpeedEnable(), adInfo.btnInteractionInfo.extractZShakeSpeedEnable(), adInfo.btnInteractionInfo.extractXShakeSpeed(), adInfo.btnInteractionInfo.extractYShakeSpeed(), adInfo.btnInteractionInfo.extractZShakeSpeed());
            }
            if (shakeRotationDetector == null && isSpeedShakeMode) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(), adInfo.btnInteractionInfo.extractYShakeDegreeEnable(), adInfo.btnInteractionInfo.extractZShakeDegreeEnable(), adInfo.btnInteractionInfo.extractXShakeDegree(), adInfo.btnInteractionInfo.extractYShakeDegree(), adInfo.btnInteractionInfo.extractZShakeDegree());
            }

            updateActionButton(true);
        }
    }

    /**
     * Only the first video is played, and an existing player blocks creating another.
     */
    public void startVideo(List<VideoInfo> videoInfoList, Activity activity) {
        if (videoInfoList != null && !videoInfoList.isEmpty()) {
            if (mediaPlayer == null) {
                playVideo(adInfo, videoInfoList.get(0).videoUrl, activity);
            }
        }
    }

    /**
     * Re-renders the action button from the interaction type, install status and download state,
     * then adds the shake icon and detectors or stops the controller. It runs during setup, on
     * every DownloadPresenter event and from setupShakeSensors.
     */
    public void updateActionButton(boolean stub_param) {
        Drawable iconToShow = whiteButtonIcon;
        boolean setIcon = true;

        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
            // The download style applies while a download runs, even if the app is installed by
            // then. Otherwise an installed app gets R.string.g, the other background and the
            // tinted icon.
            if (state == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isAppInstalled(getApplicationContext(),
                    adInfo.appInfo.packageName)) {
                actionButton.setBackgroundResource(R.drawable.e);
                actionButton.setTextColor(getResources().getColor(android.R.color.white));
                iconToShow = whiteButtonIcon;

                int progress = downloadPresenter.getDownloadProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size text needs both a positive apkSize and an appSize that SizeUtils
                    // accepts; otherwise the plain download string is used.
                    if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        actionButton.setText(String.format(getApplicationContext().getString(R.string.e), adInfo.appInfo.appSize));
                    } else {
                        actionButton.setText(R.string.d);
                    }

                    downloadProgressLayout.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    downloadProgressLayout.setVisibility(View.VISIBLE);
                    // Progress is shown as at least 10, so 3 displays as 10 and 42 as 42. The
                    // button is hidden and setIcon becomes false, which stops the shake controller
                    // below.
                    downloadProgressBar.setProgress(Math.max(progress, 10));
                    actionButton.setVisibility(View.GONE);
                    setIcon = false;
                } else {
                    downloadProgressLayout.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.f);
                }
            } else {
                actionButton.setText(R.string.g);
                downloadProgressLayout.setVisibility(View.GONE);
                actionButton.setBackgroundResource(R.drawable.g);
                actionButton.setTextColor(getResources().getColor(R.color.a));
                iconToShow = tintedButtonIcon;
            }
        } else {
            // Non-download ads show the ad's btnName, or the default string when it is null or
            // empty.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                actionButton.setText(adInfo.btnName);
            } else {
                actionButton.setText(R.string.g);
            }
        }

        // A "$" placeholder is prepended and covered by a ShakeIconSpan, so the icon draws before
        // the label. Every branch that reaches here with setIcon true sets the label afresh first,
        // so repeated calls do not stack placeholders.
        if (setIcon && hasButtonInteraction && adInfo != null && iconToShow != null && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            ShakeIconSpan span = new ShakeIconSpan(iconToShow, 0, DensityUtils.dp2px(getApplicationContext(), 4.0f));
            SpannableString spannable = new SpannableString("$" + actionButton.getText().toString());
            spannable.setSpan(span, 0, 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionButton.setText(spannable);

            if (shakeController != null) {
                // Detectors are added for the mode chosen in onCreate. In every other case the
                // controller is stopped, which is also how a running download switches shake off.
                if (isSpeedShakeMode) {
                    shakeController.addDetector(shakeAcceleratorDetector);
                    shakeController.addDetector(shakeRotationDetector);
                } else {
                    shakeController.addDetector(shakeDetector);
                }
            }
        } else if (shakeController != null) {
            shakeController.stop();
        }
    }
}
