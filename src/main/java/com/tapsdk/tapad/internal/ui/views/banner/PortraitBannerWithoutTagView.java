/*
 * Renders one portrait banner ad and drives its call-to-action button through open, download,
 * progress and install states. render() binds an AdInfo to the inflated layout and wires the click
 * listeners. It also either builds its own DownloadPresenter and reports its own events
 * (standalone mode, useAlone) or uses one passed in by the host. updateInteractionLayout() redraws
 * the button from the presenter's state, and each click source (button, hot zone, shake, close)
 * ends in onInteractionButtonClick(), which records the click and then opens, downloads, installs
 * or delegates. setType() must come before render(), and render() before attachment, since later
 * methods read the fields it sets.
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
import android.view.ViewGroup;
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
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.AdType;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.DetachAction;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.animation.ShakeCallback;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.detector.RotationShakeDetector;
import com.tapsdk.tapad.internal.animation.detector.ShakeAcceleratorDetector;
import com.tapsdk.tapad.internal.reward.RewardBannerEventCallback;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.text.DecimalFormat;

@Keep
public class PortraitBannerWithoutTagView extends RelativeLayout {

    /**
     * Receives onAdShow, onAdClick, onDownloadClick and onAdClose, but only in standalone mode;
     * with a host-supplied presenter these callbacks are skipped.
     */
    TapBannerAd.BannerInteractionListener bannerInteractionListener;
    /**
     * Either created by initPresenter() or injected through render(); updateInteractionLayout()
     * and the click path read it whenever interactionType is 1, so render() must run before either
     * is used.
     */
    DownloadPresenter downloadPresenter;
    //True when the view creates its own presenter and reports its own events
    private boolean useAlone;

    private AdInfo adInfo;
    private String adType;

    private HotZoneFrameLayout portraitBannerAdHotZoneFrameLayout;
    private RelativeLayout portraitAdsRelativeLayout;

    private FrameLayout portraitDownloadFrameLayout;
    private RelativeLayout bannerFooterRelativeLayout;
    private TextView portraitInteractionTextView;
    private ProgressBar portraitDownloadProgressBar;
    private ImageView iconImageView;

    private LinearLayout portraitScoreLinearLayout;
    private TextView portraitRealScoreTextView;
    private ImageView portraitCloseBannerImageView;

    private TextView portraitDescribeTextView;
    private TextView portraitPrivacyTextView;

    private TextView portraitPermissionTextView;
    private TextView portraitPrivacyVersionTextView;
    private TextView portraitSupplierTextView;
    private TextView portraitBannerAdLogoTextView;
    private ImageView portraitBannerAdLogoImageView;
    private LinearLayout portraitBannerAdLogoLinearLayout;

    /**
     * Set from render()'s argument and cleared by the shake callback's onShakeDisabled(); once
     * false, updateInteractionLayout() stops the controller instead of adding detectors.
     */
    private boolean shakeEnable = false;
    private ShakeController shakeController;
    private ShakeDetector shakeDetector;
    private ShakeAcceleratorDetector shakeAcceleratorDetector;
    private RotationShakeDetector shakeRotationDetector;
    /**
     * Built in render() only when shake is enabled for this ad; otherwise they stay null and
     * updateInteractionLayout() adds no shake icon because its drawable is null.
     */
    private Drawable whiteShakeDrawable;
    private Drawable greenShakeDrawable;

    /**
     * Optional; when set it is told the source type of every click that is recorded.
     */
    private RewardBannerEventCallback rewardAdInnerBannerEventCallback = null;

    /**
     * Chooses the detector set: false uses the single ShakeDetector, true uses the accelerator and
     * rotation detectors together.
     */
    private boolean isShakeV2Enable = false;

    /**
     * Lower bound for the visible progress: the listener ignores updates of 10 or less, and
     * updateInteractionLayout() shows at least 10. For example, a stored progress of 3 is drawn as
     * 10, and a listener update of 7 leaves the bar as it was.
     */
    public static final int MIN_PROGRESS = 10;

    /**
     * Each constructor inflates the layout through initView(), so the child views exist before
     * render() is called.
     */
    public PortraitBannerWithoutTagView(Context context) {
        super(context);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PortraitBannerWithoutTagView(Context context, AttributeSet attrs, int defStyle, int defAttrStyle) {
        super(context, attrs, defStyle, defAttrStyle);
        initView();
    }

    /**
     * Builds the view-owned presenter; every state callback reruns updateInteractionLayout() so
     * the button label follows the new state. Only render() calls this, and only when no presenter
     * is passed in.
     */
    private void initPresenter() {

        downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                // Updates at or below the floor are skipped, so the bar never drops below the
                // minimum set in updateInteractionLayout().
                if (progress > MIN_PROGRESS) {
                    portraitDownloadProgressBar.setProgress(progress);
                }
            }

            @Override
            public void onInstallSuccess() {
                TapADLogger.d("install success");
                updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                TapADLogger.d("install fail");
                updateInteractionLayout();
            }

            @Override
            public void onDownloadStateChanged() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                updateInteractionLayout();
                // After redrawing, a DownloadStartEvent for the same ad is sent back to the
                // presenter.
                downloadPresenter.dispatch(new DownloadPresenter.DownloadStartEvent(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }
        });
    }

    /**
     * Inflates the layout with this view as its parent and caches the child views; the icon and
     * title views are looked up later in render().
     */
    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.portrait_banner_without_tag_view, this);
        portraitInteractionTextView = rootView.findViewById(R.id.portrait_interaction_text_view);
        portraitDownloadProgressBar = rootView.findViewById(R.id.portrait_download_progress_bar);
        portraitDownloadFrameLayout = rootView.findViewById(R.id.portrait_download_frame_layout);
        portraitScoreLinearLayout = rootView.findViewById(R.id.portrait_score_linear_layout);
        portraitRealScoreTextView = rootView.findViewById(R.id.portrait_real_score_text_view);
        portraitCloseBannerImageView = rootView.findViewById(R.id.portrait_close_banner_image_view);
        // Plain findViewById on this view searches the same tree, because inflate with a root
        // returns that root, so rootView is this view.
        portraitDescribeTextView = findViewById(R.id.portrait_describe_text_view);
        portraitPrivacyTextView = rootView.findViewById(R.id.portrait_privacy_text_view);
        portraitPermissionTextView = rootView.findViewById(R.id.portrait_permission_text_view);
        portraitPrivacyVersionTextView = rootView.findViewById(R.id.portrait_privacy_version_text_view);
        portraitSupplierTextView = rootView.findViewById(R.id.portrait_supplier_text_view);

        portraitBannerAdLogoTextView = rootView.findViewById(R.id.portrait_banner_ad_logo_text_view);
        portraitBannerAdLogoImageView = rootView.findViewById(R.id.portrait_banner_ad_logo_image_view);
        portraitAdsRelativeLayout = rootView.findViewById(R.id.portrait_ads_relative_layout);

        portraitBannerAdLogoLinearLayout = rootView.findViewById(R.id.portrait_banner_ad_logo_linear_layout);

        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        }

        portraitBannerAdHotZoneFrameLayout = rootView.findViewById(R.id.portrait_banner_ad_hot_zone_frame_layout);
        bannerFooterRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.banner_footer_relative_layout);
    }

    /**
     * The injected presenter was built elsewhere, so this view registers no DownloadListener of
     * its own on it.
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * Does nothing when the view has no parent; the close button uses it to take the banner off
     * screen.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Exposure is reported here only in standalone mode. The tracker object is used when its
        // tracker info is enabled; otherwise the view monitor URLs are sent.
        if (useAlone) {
            if (this.adInfo.tapADTrackerObject != null && this.adInfo.tapADTrackerObject.trackerInfo != null && this.adInfo.tapADTrackerObject.trackerInfo.enabled) {
                this.adInfo.tapADTrackerObject.trackerInfo.reportExposure(null);
            } else {
                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
            }

            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdShow();
            }

            // The footer check needs measured positions, so it waits for a global layout pass.
            if (null == bannerFooterRelativeLayout)
                return;

            ViewTreeObserver vto = bannerFooterRelativeLayout.getViewTreeObserver();
            if (null == vto) {
                return;
            }
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // Removing the listener first makes the overlap check run once, not on
                        // every layout.
                        bannerFooterRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //Hide the footer when it overlaps the icon
                        if (bannerFooterRelativeLayout.getTop() < iconImageView.getTop() + iconImageView.getHeight()) {
                            bannerFooterRelativeLayout.setVisibility(GONE);
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Tells the presenter, owned or shared, that the view is detached, and stops the shake
        // controller so sensor detection ends with the view.
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new DetachAction());
        }

        if (shakeController != null) {
            try {
                TapADLogger.e("TapAdShakeDetector onDetachedFromWindow destroy");
                shakeController.stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Redraws the action button. interactionType 1 follows the open/download/install path from the
     * presenter's state; anything else shows a fixed label. It then adds or removes the shake icon
     * and starts or stops detection. Before render() sets adInfo it returns at once.
     */
    public void updateInteractionLayout() {
        if (adInfo == null) return;

        // White is the default icon tint; green is used only in the open state, to match the green
        // text.
        Drawable drawable = whiteShakeDrawable;
        boolean enableShake = true;

        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState();

            // An installed app shows "open" unless a download is in progress; while STARTED the
            // progress view wins even for an installed package.
            if (downloadState != DownloadPresenter.DownloadState.STARTED && PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
                portraitInteractionTextView.setText(R.string.open_button_text);
                portraitInteractionTextView.setBackgroundResource(R.drawable.open_button_background);
                portraitInteractionTextView.setTextColor(getResources().getColor(R.color.green_accent));
                portraitDownloadFrameLayout.setVisibility(GONE);
                drawable = greenShakeDrawable;
            } else {
                int progress = downloadPresenter.getDownloadProgress();
                portraitInteractionTextView.setBackgroundResource(R.drawable.download_button_background);
                portraitInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                drawable = whiteShakeDrawable;
                // DEFAULT and ERROR show the download label, with the size included only when
                // apkSize is positive and SizeUtils accepts appSize.
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT
                        || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        portraitInteractionTextView.setText(String.format(getContext().getString(R.string.download_button_size_format), adInfo.appInfo.appSize));
                    } else {
                        portraitInteractionTextView.setText(R.string.download_button_text);
                    }
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    portraitInteractionTextView.setVisibility(VISIBLE);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    portraitDownloadFrameLayout.setVisibility(VISIBLE);
                    portraitDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    portraitInteractionTextView.setVisibility(GONE);
                    enableShake = false;
                } else {
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    portraitInteractionTextView.setVisibility(VISIBLE);
                    portraitInteractionTextView.setText(R.string.install_button_text);
                }
            }
        } else {
            if (null != adInfo.btnName && adInfo.btnName.length() > 0) {
                portraitInteractionTextView.setText(adInfo.btnName);
            } else {
                portraitInteractionTextView.setText(R.string.open_button_text);
            }
        }

        // Every branch above that can reach here has just reset the text, so the "$" placeholder
        // is prepended once per call, and the icon span covers exactly that first character.
        if (enableShake && shakeEnable && null != adInfo && null != drawable
                && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            ShakeIconSpan span = new ShakeIconSpan(drawable, 0, DensityUtils.dp2px(getContext(), 4));
            SpannableString spannableString = new SpannableString("$" + portraitInteractionTextView.getText().toString());
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            portraitInteractionTextView.setText(spannableString);
            // Without a controller the icon is still shown, but no shake is sensed.
            if (null == shakeController) {
                return;
            }
            // Detectors are added only while the view is visible; a hidden banner stops sensing
            // instead.
            if (getVisibility() == View.VISIBLE) {
                if (!isShakeV2Enable) {
                    shakeController.addDetector(shakeDetector);
                } else {
                    shakeController.addDetector(shakeAcceleratorDetector);
                    shakeController.addDetector(shakeRotationDetector);
                }
            } else {
                shakeController.stop();
            }
        } else if (null != shakeController) {
            shakeController.stop();
        }
    }

    /**
     * Same as the three-argument form with the click recorded.
     */
    public void onInteractionButtonClick(Activity activity, int interactionSourceType) {
        onInteractionButtonClick(activity, interactionSourceType, true);
    }

    /**
     * interactionSourceType goes to click tracking and the reward callback: 0 from the button, 1
     * from the hot zone, 10 from the close button, or the detector's type from a shake. With
     * needRecordClick false, nothing is reported but the action still runs.
     */
    public void onInteractionButtonClick(Activity activity, int interactionSourceType, boolean needRecordClick) {

        if (needRecordClick) {
            if (this.adInfo.tapADTrackerObject != null) {
                this.adInfo.tapADTrackerObject.trackClick(interactionSourceType, null);
            } else {
                MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, interactionSourceType), null, adInfo.getClickMonitorHeaderListWrapper());
            }
            if (null != this.rewardAdInnerBannerEventCallback) {
                rewardAdInnerBannerEventCallback.onAdClick(interactionSourceType);
            }
        }

        // Uses the same state test as updateInteractionLayout(), so the action always matches the
        // label that was shown.
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState();

            if (downloadState != DownloadPresenter.DownloadState.STARTED &&
                    PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                // A failed launch is only logged; no fallback is tried.
                if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("PortraitBannerView 打开异常");
                }
            } else {
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT
                        || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // The button is redrawn before the download action is sent.
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    return;
                } else {
                    // In any other state, the APK is installed if the file located for this ad
                    // exists; otherwise the download is started again.
                    File apkFile = ApkFileLocator.getApkFile(getContext(), adInfo);
                    if (apkFile.exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                    }
                }
            }

            // In standalone mode, onDownloadClick fires for launch, download and install alike.
            if (null != bannerInteractionListener) {
                if (useAlone) {
                    bannerInteractionListener.onDownloadClick();
                }
            }
        } else {
            // Other interaction types are handed to AdClickHandler with false, while the ad-area
            // click passes true.
            AdClickHandler.handleClick(activity, false, adInfo, downloadPresenter);
        }
    }

    /**
     * Same as the full render() with no reward callback.
     */
    public void render(Activity activity, final AdInfo adInfo, DownloadPresenter downloadPresenter, final TapBannerAd.BannerInteractionListener bannerInteractionListener, boolean enableShake) {
        render(activity, adInfo, downloadPresenter, bannerInteractionListener, enableShake, null);
    }

    /**
     * Stores the ad, prepares shake support, decides who owns the presenter, fills the texts and
     * images, and wires every click listener. On a second call the controller and detectors are
     * reused, since each is created only when null, so their thresholds stay those of the first
     * ad.
     */
    public void render(final Activity activity, final AdInfo adInfo, DownloadPresenter downloadPresenter, final TapBannerAd.BannerInteractionListener bannerInteractionListener, boolean enableShake, RewardBannerEventCallback rewardAdInnerBannerEventCallback) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;
        this.shakeEnable = enableShake;
        this.adInfo = adInfo;
        this.isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);
        if (shakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            if (shakeController == null) {
                // A detected shake counts as a recorded button click, with the detector's type as
                // the source.
                shakeController = ShakeController.create(activity, new ShakeCallback() {
                    @Override
                    public void onShakeDisabled() {
                        shakeEnable = false;
                    }

                    @Override
                    public void onShake(int type) {
                        onInteractionButtonClick(activity, type);
                    }
                });
            }
            if (shakeDetector == null && !isShakeV2Enable) {
                shakeDetector = new ShakeDetector();
                // The angle threshold from the ad is applied only when positive; otherwise the
                // detector keeps its own setting.
                float acceleration = adInfo.btnInteractionInfo.extractShakeAngle();
                if (acceleration > 0.0f) {
                    shakeDetector.setAngleThreshold(acceleration);
                }
            }
            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new ShakeAcceleratorDetector();
                shakeAcceleratorDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(), adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(), adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(), adInfo.btnInteractionInfo.extractZShakeSpeed());
            }
            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(), adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(), adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(), adInfo.btnInteractionInfo.extractZShakeDegree());
            }

            // mutate() keeps the tint from changing other users of the shared drawable, and
            // setting bounds is needed for the drawable to be drawn inside a text span.
            greenShakeDrawable = getResources().getDrawable(R.drawable.shake_icon).mutate();
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
            greenShakeDrawable.setTint(getResources().getColor(R.color.green_accent));

            whiteShakeDrawable = getResources().getDrawable(R.drawable.shake_icon).mutate();
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }
        // No presenter means standalone mode: the view builds its own, shows the close button and
        // reports its own exposure and clicks.
        if (downloadPresenter == null) {
            initPresenter();
            useAlone = true;
            portraitCloseBannerImageView.setVisibility(VISIBLE);
            // Position 0 puts the ad logo on the left and the close button on the right; any other
            // value swaps them.
            if (adInfo.closeButtonInfo.position == 0) {
                RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                marginLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
                marginLayoutParams.addRule(ALIGN_PARENT_START, TRUE);

                marginLayoutParams = (RelativeLayout.LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                marginLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
                marginLayoutParams.addRule(ALIGN_PARENT_END, TRUE);
            } else {
                RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                marginLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
                marginLayoutParams.addRule(ALIGN_PARENT_END, TRUE);

                marginLayoutParams = (RelativeLayout.LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                marginLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
                marginLayoutParams.addRule(ALIGN_PARENT_START, TRUE);
            }
            portraitBannerAdLogoLinearLayout.requestLayout();
            portraitCloseBannerImageView.requestLayout();
        } else {
            // In shared mode the close button is hidden and the view fires no listener callbacks.
            useAlone = false;
            providePresenter(downloadPresenter);
            portraitCloseBannerImageView.setVisibility(GONE);
        }

        this.bannerInteractionListener = bannerInteractionListener;
        TextView appTitleTextView = findViewById(R.id.portrait_title_text_view);
        TextView appSubTitleTextView = findViewById(R.id.portrait_sub_title_text_view);
        appTitleTextView.setText(adInfo.materialInfo.title);
        appSubTitleTextView.setText(adInfo.materialInfo.description);
        iconImageView = findViewById(R.id.portrait_icon_image_view);

        // Glide is given the application context, so the image request is not tied to the
        // activity's lifecycle.
        Glide.with(activity.getApplicationContext()).load(adInfo.appInfo.appIconImage.imageUrl)
                .into(iconImageView);

        // Called only after the presenter and the shake drawables are set, because
        // updateInteractionLayout() reads both.
        updateInteractionLayout();

        // Ad-area taps are ignored when viewInteractionInfo is null; otherwise the click is
        // tracked with source 3 and handled by AdClickHandler with true.
        portraitAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == adInfo.viewInteractionInfo) {
                    return;
                }

                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.trackClick(3, null);
                } else {
                    MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }
                AdClickHandler.handleClick(activity, true, adInfo, PortraitBannerWithoutTagView.this.downloadPresenter);
                if (null != bannerInteractionListener) {
                    if (useAlone) {
                        bannerInteractionListener.onAdClick();
                    }
                }
            }
        });

        // Tapping the progress frame cancels the download; the presenter, when present, gets the
        // cancel action.
        portraitDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != PortraitBannerWithoutTagView.this.downloadPresenter) {
                    PortraitBannerWithoutTagView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        portraitInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reports source type 0.
                onInteractionButtonClick(activity, 0);
            }
        });

        // The score shows only when positive. "#.0" keeps one decimal and no leading zero, so 4.56
        // shows as "4.6" and 0.8 as ".8".
        portraitScoreLinearLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? VISIBLE : GONE);

        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                portraitRealScoreTextView.setText(df.format(adInfo.appInfo.tapScore));
            } catch (Exception e) {
            }
        }

        portraitCloseBannerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // When close-transfer is enabled, the first tap becomes a button click and clears
                // the flag, so a later tap really closes the banner.
                if (adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                    adInfo.isFirstPassiveTransfer = false;
                    onInteractionButtonClick(activity, 10);//10表示透传引导的被动跳转
                } else {
                    tryToRemoveSelf();
                    if (null != bannerInteractionListener) {
                        if (useAlone) {
                            bannerInteractionListener.onAdClose();
                        }
                    }
                }
            }
        });

        // Each of the three link views is hidden when its URL is null or empty, and opens that URL
        // through AdClickHandler when tapped.
        portraitDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? GONE : VISIBLE);

        portraitDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity,adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        portraitPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);

        portraitPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity,adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        portraitPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? GONE : VISIBLE);

        portraitPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity,adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // The version goes into the resource format string; a missing or empty version clears the
        // text.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String versionString = String.format(getResources().getString(R.string.app_version_format), adInfo.appInfo.appVersion);
            portraitPrivacyVersionTextView.setText(versionString);
        } else {
            portraitPrivacyVersionTextView.setText("");
        }

        // A missing or empty developer name clears the supplier text.
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            portraitSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            portraitSupplierTextView.setText("");
        }

        // Native feed ads hide the logo
        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        } else {
            // The logo image shows only when logoStatus is 1. A custom title is used only if it
            // has 1 to 4 characters; otherwise the default logo string remains.
            portraitBannerAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? VISIBLE : GONE);

            String logoText = getResources().getString(R.string.ad_logo_text);
            if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
                logoText = adInfo.logoInfo.logoTitle;
            }
            // The logo image is loaded only when a URL is present.
            if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
                Glide.with(portraitBannerAdLogoImageView.getContext()).load(adInfo.logoInfo.logoImage.imageUrl)
                        .into(portraitBannerAdLogoImageView);
            }
            portraitBannerAdLogoTextView.setText(logoText);
        }

        // Hot zone taps count as interaction source 1; when the ad disables the hot zone, the view
        // is hidden.
        if (InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo)) {
            portraitBannerAdHotZoneFrameLayout.setVisibility(VISIBLE);
            portraitBannerAdHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        } else {
            portraitBannerAdHotZoneFrameLayout.setVisibility(GONE);
        }
    }

    /**
     * Stops shake detection; the next updateInteractionLayout() call on a visible view adds the
     * detectors again.
     */
    public void onPause() {
        if (null != shakeController) {
            shakeController.stop();
        }
    }

    /**
     * Must be called before render() for the native feed check to hide the logo views.
     */
    public void setType(String type) {
        this.adType = type;
    }
}
