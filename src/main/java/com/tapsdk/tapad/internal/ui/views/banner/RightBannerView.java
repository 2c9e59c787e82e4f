/*
 * Renders one ad as a banner: app icon, title, description, score, version, developer, ad logo,
 * info links, tags and a single interaction button whose label, colours and progress bar follow
 * the app's download or install state. render must run first: it stores the AdInfo, creates or
 * adopts a DownloadPresenter, fills the views, wires the click listeners and calls
 * updateInteractionLayout. The presenter created here calls updateInteractionLayout again on every
 * download event. When shake interaction is on, a ShakeController with either the older angle
 * detector or the newer acceleration and rotation pair is registered by updateInteractionLayout,
 * and it is stopped on pause, on detach, during a download or when the view is hidden. Button
 * taps, shakes and hot-zone taps all go through onInteractionButtonClick, with interaction types
 * 0, the shake count and 1.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.animation.ShakeCallback;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.detector.ShakeAcceleratorDetector;
import com.tapsdk.tapad.internal.animation.detector.RotationShakeDetector;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.reward.RewardBannerEventCallback;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Marked with the androidx Keep annotation, so code shrinking leaves the class in place.
 */
@Keep
public class RightBannerView extends RelativeLayout {
    /**
     * Lowest value shown on the download progress bar, so a download that has just begun still
     * draws a visible bar; for example, a reported progress of 3 is drawn as 10.
     */
    public static final int MIN_PROGRESS = 10;
    /**
     * Null until render runs; updateInteractionLayout and onInteractionButtonClick read it without
     * a check, so neither may be called before render.
     */
    private AdInfo adInfo;
    private LinearLayout rightBannerMasterLinearLayout;
    private RelativeLayout rightSquareBannerAdsRelativeLayout;
    private RelativeLayout rightSquareBannerScoreRelativeLayout;
    private FrameLayout rightSquareBannerDownloadFrameLayout;
    private ProgressBar rightSquareBannerDownloadProgressBar;
    private FrameLayout rightSquareBannerInteractionFrameLayout;
    private TextView rightSquareAdLogoTextView;
    private TextView rightSquareBannerInteractionTextView;
    private TextView rightSquareBannerRealScoreTextView;
    private TextView rightSquareBannerDescribeTextView;
    private TextView rightSquareBannerPrivacyTextView;
    private TextView rightSquareBannerPermissionTextView;
    private TextView rightSquareBannerPrivacyVersionTextView;
    private TextView rightSquareBannerSupplierTextView;
    private ImageView rightSquareAdLogoImageView;
    private HotZoneFrameLayout rightSquareBannerHotZoneFrameLayout;
    /**
     * Both shake icons are built only when render enables shake; otherwise they stay null and
     * updateInteractionLayout adds no icon.
     */
    private Drawable greenShakeDrawable;
    private Drawable whiteShakeDrawable;
    /**
     * Set on each render call and cleared by the controller's onShakeDisabled callback, which
     * switches off the shake icon and detector registration on the next layout update.
     */
    private boolean shakeEnable = false;
    DownloadPresenter downloadPresenter;
    /**
     * The controller and the three detectors are created once and kept across render calls, so
     * they keep the thresholds of the first AdInfo that enabled shaking.
     */
    private ShakeController shakeController;
    private ShakeDetector shakeDetector;

    private ShakeAcceleratorDetector shakeAcceleratorDetector;

    private RotationShakeDetector shakeRotationDetector;
    /**
     * Chooses the detector set: false uses ShakeDetector, true uses the acceleration and rotation
     * detectors together.
     */
    private boolean isShakeV2Enable = false;
    /**
     * Optional; when present it is told about every click that onInteractionButtonClick reports.
     */
    private RewardBannerEventCallback rewardAdInnerBannerEventCallback;
    private TagView tagView;

    public RightBannerView(Context context) {
        super(context);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RightBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates the layout with this view as the parent, so the children attach here and every
     * later lookup finds them under this view.
     */
    private void initView() {
        View view = View.inflate(getContext(), R.layout.right_banner_view, this);
        rightSquareBannerInteractionTextView = view.findViewById(R.id.right_square_banner_interaction_text);
        rightSquareBannerDownloadProgressBar = view.findViewById(R.id.right_square_banner_download_progress);
        rightSquareBannerScoreRelativeLayout = view.findViewById(R.id.right_square_banner_score_layout);
        rightSquareBannerRealScoreTextView = view.findViewById(R.id.right_square_banner_real_score_text);
        rightSquareBannerDescribeTextView = view.findViewById(R.id.right_square_banner_describe_text);
        rightSquareBannerPrivacyTextView = view.findViewById(R.id.right_square_banner_privacy_text);
        rightSquareBannerPermissionTextView = view.findViewById(R.id.right_square_banner_permission_text);
        rightSquareBannerDownloadFrameLayout = view.findViewById(R.id.right_square_banner_download_layout);
        rightBannerMasterLinearLayout = view.findViewById(R.id.right_banner_master_layout);
        rightSquareBannerInteractionFrameLayout = view.findViewById(R.id.right_square_banner_interaction_layout);
        rightSquareBannerPrivacyVersionTextView = view.findViewById(R.id.right_square_banner_privacy_version_text);
        rightSquareBannerSupplierTextView = view.findViewById(R.id.right_square_banner_supplier_text);
        rightSquareAdLogoTextView = view.findViewById(R.id.right_square_ad_logo_text);
        rightSquareAdLogoImageView = view.findViewById(R.id.right_square_ad_logo_image);
        rightSquareBannerAdsRelativeLayout = view.findViewById(R.id.right_square_banner_ads_layout);
        tagView = findViewById(R.id.right_square_banner_tag_view);
        rightSquareBannerHotZoneFrameLayout = view.findViewById(R.id.right_square_banner_hot_zone_layout);
    }

    /**
     * Adopts a presenter from the caller; no listener is registered here, unlike
     * initDownloadPresenter.
     */
    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }

    /**
     * Creates a presenter whose listener refreshes the button on every download event. After a
     * completed download it also dispatches an install right away, so the user does not have to
     * tap again.
     */
    private void initDownloadPresenter(Activity activity, AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
            @Override
            public void onInstallFail() {
                updateInteractionLayout();
            }

            @Override
            public void onInstallSuccess() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadStateChanged() {
                TapADLogger.d("downloadStart---");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateInteractionLayout();
            }
        });
    }

    public DownloadPresenter getDownloadPresenter() {
        return downloadPresenter;
    }

    /**
     * Stops shake handling when the view leaves the window, so shakes are no longer turned into
     * clicks.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    public void onInteractionButtonClick(Activity activity, int interactionType) {
        onInteractionButtonClick(activity, interactionType, true);
    }

    /**
     * First reports the click, then acts on it. Reporting goes to the ad's tracker object when
     * there is one; otherwise the click monitor URLs are built with the interaction type and sent
     * with the ad's headers. Passing false skips reporting and the callback but still performs the
     * action.
     */
    public void onInteractionButtonClick(Activity activity, int interactionType, boolean reportTracker) {
        // 按钮埋点
        if (reportTracker) {
            if (adInfo.tapADTrackerObject != null) {
                adInfo.tapADTrackerObject.trackClick(interactionType, null);
            } else {
                MonitorReporter.getInstance().report(
                        UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, interactionType),
                        null,
                        adInfo.getClickMonitorHeaderListWrapper()
                );
            }

            if (rewardAdInnerBannerEventCallback != null) {
                rewardAdInnerBannerEventCallback.onAdClick(interactionType);
            }
        }

        // 处理点击
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            if (PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("RightBannerView 打开异常");
                }
            } else {
                DownloadPresenter.DownloadState currentState = downloadPresenter.getDownloadState();
                // For a new or failed download, the button is refreshed before ClickDownloadAction
                // is dispatched, so it updates even before the presenter reports progress.
                if (currentState == DownloadPresenter.DownloadState.DEFAULT || currentState == DownloadPresenter.DownloadState.ERROR) {
                    // 开始下载或者继续下载
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
                } else if (currentState == DownloadPresenter.DownloadState.STARTED) {
                    // 下载中，不处理
                    return;
                } else {
                    File apkFile = ApkFileLocator.getApkFile(getContext(), adInfo);
                    if (apkFile.exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                    }
                }
            }
        } else {
            // Other interaction types are passed to AdClickHandler with false, whereas the ad
            // area's click passes true.
            AdClickHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }


    /**
     * Stops shake handling; detectors are registered again only the next time
     * updateInteractionLayout runs with shaking allowed.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }
    public void render(Activity activity, final AdInfo adInfo, DownloadPresenter downloadPresenter, boolean shakeEnable) {
        render(activity, adInfo, downloadPresenter, shakeEnable, null);
    }
    /**
     * Shake objects and the presenter are set up before updateInteractionLayout runs, because that
     * method reads the presenter, the icons and the detectors. The AdInfo passed here is captured
     * by the listeners, so later clicks act on this ad.
     */
    public void render(Activity activity, final AdInfo adInfo, DownloadPresenter downloadPresenter, boolean shakeEnable, RewardBannerEventCallback rewardAdInnerBannerEventCallback) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;
        this.shakeEnable = shakeEnable;
        this.adInfo = adInfo;
        isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);
        if (shakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            if (shakeController == null) {
                // Each shake counts as a button click whose interaction type is the shake count.
                shakeController = ShakeController.create(activity, new ShakeCallback() {
                    @Override
                    public void onShakeDisabled() {
                        RightBannerView.this.shakeEnable = false;
                    }

                    @Override
                    public void onShake(int shakeCount) {
                        onInteractionButtonClick(activity, shakeCount);
                    }
                });
            }

            // The older detector uses the ad's angle only when it is positive; a zero or negative
            // angle keeps the detector's default threshold.
            if (shakeDetector == null && !isShakeV2Enable) {
                shakeDetector = new ShakeDetector();
                float shakeAngle = adInfo.btnInteractionInfo.extractShakeAngle();
                if (shakeAngle > 0) {
                    shakeDetector.setAngleThreshold(shakeAngle);
                }
            }

            // The newer path configures per-axis enable flags and speed thresholds for
            // acceleration, and the next block does the same with degree thresholds for rotation.
            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new ShakeAcceleratorDetector();
                shakeAcceleratorDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed()
                );
            }

            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree()
                );
            }

            // mutate gives each icon its own drawable state, so tinting one green and the other
            // white does not change the shared resource. Bounds are set to 20dp because a span
            // draws with the drawable's bounds.
            greenShakeDrawable = getResources().getDrawable(R.drawable.shake_icon).mutate();
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20.0F), DensityUtils.dp2px(getContext(), 20.0F));
            greenShakeDrawable.setTint(getResources().getColor(R.color.primary_green));
            whiteShakeDrawable = getResources().getDrawable(R.drawable.shake_icon).mutate();
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20.0F), DensityUtils.dp2px(getContext(), 20.0F));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }

        // A caller-supplied presenter is reused as is; only when none is given does this view
        // build one with its own listener.
        if (downloadPresenter == null) {
            initDownloadPresenter(activity, adInfo);
        } else {
            providePresenter(downloadPresenter);
        }

        TextView rightSquareBannerTitleTextView = findViewById(R.id.right_square_banner_title_text);
        rightSquareBannerTitleTextView.setText(adInfo.materialInfo.title);
        TextView rightSquareBannerDescriptionTextView = findViewById(R.id.right_square_banner_description_text);
        rightSquareBannerDescriptionTextView.setText(adInfo.materialInfo.description);
        ImageView rightSquareBannerImageView = findViewById(R.id.right_square_banner_icon_image);
        Glide.with(activity).load(adInfo.appInfo.appIconImage.imageUrl).into(rightSquareBannerImageView);

        updateInteractionLayout();

        // 取消下载
        rightSquareBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RightBannerView.this.downloadPresenter != null) {
                    RightBannerView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });


        rightSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onInteractionButtonClick(activity, 0);
            }
        });

        // Taps on the ad area do nothing when the ad has no view-interaction info. Otherwise the
        // tap is reported with interaction type 3, or through the monitor URLs, and then passed to
        // AdClickHandler.
        rightSquareBannerAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }

                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.trackClick(3, null);
                } else {
                    MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }
                AdClickHandler.handleClick(activity, true, adInfo, RightBannerView.this.downloadPresenter);
            }
        });

        // The score row appears only for a positive score. The "#.0" pattern gives one decimal
        // with no required integer digit: 4.56 becomes "4.6" and 0.5 becomes ".5".
        rightSquareBannerScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0f ? VISIBLE : GONE);
        if (adInfo.appInfo.tapScore > 0f) {
            try {
                String format = new DecimalFormat("#.0").format(adInfo.appInfo.tapScore);
                rightSquareBannerRealScoreTextView.setText(format);
            } catch (Exception e) {
            }
        }
        // Each info link is hidden when its URL is empty, and each opens its URL through
        // AdClickHandler when tapped.
        rightSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? GONE : VISIBLE);
        rightSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });
        rightSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        rightSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });
        rightSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        rightSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // Waits for the first layout pass with a non-zero height, then removes itself so the check
        // runs once. If the button area's bottom lies below the container, the score row is hidden
        // to free space. For example, a container 300px high with the button at top 250 and 60px
        // tall gives 310, so the score is hidden.
        rightBannerMasterLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rightBannerMasterLinearLayout.getHeight() > 0) {
                    rightBannerMasterLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 如果交互按钮区域显示不全，则隐藏评分信息，因为空间有限
                    if (rightBannerMasterLinearLayout.getHeight() < rightSquareBannerInteractionFrameLayout.getTop() + rightSquareBannerInteractionFrameLayout.getHeight()) {
                        rightSquareBannerScoreRelativeLayout.setVisibility(GONE);
                    }
                }
            }
        });

        // Fills the version string resource with the app version; an empty or null version clears
        // the text.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String version = String.format(getResources().getString(R.string.version_format), adInfo.appInfo.appVersion);
            rightSquareBannerPrivacyVersionTextView.setText(version);
        } else {
            rightSquareBannerPrivacyVersionTextView.setText("");
        }

        String supplier = "";
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            supplier = adInfo.appInfo.appDeveloper;
        }
        rightSquareBannerSupplierTextView.setText(supplier);

        // The logo image shows only when logoStatus is 1. The image is loaded only when a URL is
        // present, and the text falls back to the default string unless the custom title has 1 to
        // 4 characters.
        rightSquareAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? VISIBLE : GONE);
        String logoTitle = getResources().getString(R.string.ad_logo_default);
        if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
            logoTitle = adInfo.logoInfo.logoTitle;
        }

        if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
            Glide.with(rightSquareAdLogoImageView.getContext()).load(adInfo.logoInfo.logoImage.imageUrl).into(rightSquareAdLogoImageView);
        }

        rightSquareAdLogoTextView.setText(logoTitle);

        // When the hot zone is enabled, taps on it count as interaction type 1.
        boolean hotZoneEnabled = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        rightSquareBannerHotZoneFrameLayout.setVisibility(hotZoneEnabled ? VISIBLE : GONE);
        if (hotZoneEnabled) {
            rightSquareBannerHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }

    }

    /**
     * Passes the tags to the tag view together with MIN_PROGRESS and the fixed arguments 1 and 0.
     */
    public void startTags(List<TagDetail> tagDetails) {
        tagView.setTags(tagDetails, MIN_PROGRESS, 1, 0);
    }

    /**
     * Sets the button's label and style from the ad and download state, then adds a shake icon and
     * registers detectors, or stops the controller. isShakeEnabled turns false only while a
     * download is running.
     */
    public void updateInteractionLayout() {
        boolean isShakeEnabled = true;
        Drawable toShakeDrawable = whiteShakeDrawable;
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
            // The download styling is used while a download runs or the app is missing; an
            // installed app with no running download gets the green open style.
            if (state == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
                // download的几种状态
                rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.interaction_button_bg);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                toShakeDrawable = whiteShakeDrawable;
                int progress = downloadPresenter.getDownloadProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size appears in the label only when the APK size is positive and the
                    // display size is valid; otherwise the plain download text is used.
                    if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        rightSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.download_with_size), adInfo.appInfo.appSize));
                    } else {
                        rightSquareBannerInteractionTextView.setText(R.string.download);
                    }
                    rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    rightSquareBannerInteractionTextView.setVisibility(VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // During a download the progress bar takes the button's place, and shake is
                    // turned off so the controller is stopped further down.
                    isShakeEnabled = false;
                    rightSquareBannerDownloadFrameLayout.setVisibility(VISIBLE);
                    rightSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    rightSquareBannerInteractionTextView.setVisibility(GONE);
                } else {
                    rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                    rightSquareBannerInteractionTextView.setVisibility(VISIBLE);
                    rightSquareBannerInteractionTextView.setText(R.string.install);
                }
            } else {
                // open状态
                rightSquareBannerInteractionTextView.setText(R.string.open);
                rightSquareBannerDownloadFrameLayout.setVisibility(GONE);
                rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.open_button_bg);
                rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.primary_green));
                toShakeDrawable = greenShakeDrawable;
            }
        } else {
            // Non-download ads show the server's button name, or the open label when it is
            // missing; background and text colour are left as they are.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                rightSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                rightSquareBannerInteractionTextView.setText(R.string.open);
            }
        }

        // A single "$" placeholder is added in front of the current label, and the span covering
        // that one character draws the shake icon in its place.
        if (isShakeEnabled && shakeEnable && adInfo != null && toShakeDrawable != null && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {

            ShakeIconSpan iconSpan = new ShakeIconSpan(toShakeDrawable, 0, DensityUtils.dp2px(getContext(), 4.0F));
            String temp = "$" + rightSquareBannerInteractionTextView.getText().toString();
            SpannableString spannable = new SpannableString(temp);
            spannable.setSpan(iconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rightSquareBannerInteractionTextView.setText(spannable);

            // Without a controller, the icon is shown but nothing is registered or stopped.
            if (shakeController == null) {
                return;
            }

            // Detectors are registered only while this view is visible; returning here skips the
            // stop below.
            if (getVisibility() == VISIBLE) {
                if (!isShakeV2Enable) {
                    shakeController.addDetector(shakeDetector);
                } else {
                    shakeController.addDetector(shakeAcceleratorDetector);
                    shakeController.addDetector(shakeRotationDetector);
                }
                return;
            }

        }

        // Every path that does not register detectors ends here and stops the controller, such as
        // a running download, shake turned off or a hidden view.
        if (shakeController == null) {
            return;
        }

        shakeController.stop();

    }

}
