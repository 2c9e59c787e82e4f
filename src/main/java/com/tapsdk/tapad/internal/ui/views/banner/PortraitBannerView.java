/*
 * Shows one app ad as a portrait banner: title, description, icon, score, highlight tags, legal
 * links, an ad logo and an interaction button whose label follows install and download state.
 * render fills the views from an AdInfo and wires the click listeners. When no DownloadPresenter
 * is passed, the view builds its own, sets useAlone, shows a close button, reports its own
 * exposure and forwards events to the BannerInteractionListener; otherwise those listener
 * callbacks and exposure reporting stay off. The button, hot-zone and shake paths lead into
 * onInteractionButtonClick, which reports the click and then either hands off to AdClickHandler or
 * drives the presenter's download steps. updateInteractionLayout is re-run from presenter
 * callbacks and window-visibility changes, and it also attaches or stops the shake detectors.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.tapsdk.tapad.internal.ApkOpenHelper;
import com.tapsdk.tapad.internal.DetachAction;
import com.tapsdk.tapad.internal.DownloadAction;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.animation.ShakeCallback;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.detector.RotationShakeDetector;
import com.tapsdk.tapad.internal.animation.detector.ShakeAcceleratorDetector;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.reward.RewardBannerEventCallback;
import com.tapsdk.tapad.internal.tracker.ExposureHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.ui.views.HotZoneFrameLayout;
import com.tapsdk.tapad.internal.ui.views.TagView;
import com.tapsdk.tapad.internal.ui.views.web.BottomDownloadingView;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.DensityUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Banner view for one ad, filled by render; every constructor only inflates and caches views, so
 * render must run before clicks, visibility updates or attach-time reporting act on an ad.
 */
@Keep
public class PortraitBannerView extends RelativeLayout {

    /**
     * Interaction area: the button text, the progress frame that replaces it while a download
     * runs, and the score row shown only for a positive score.
     */
    private TextView portraitInteractionTextView;
    private ProgressBar portraitDownloadProgressBar;
    private FrameLayout portraitDownloadFrameLayout;
    private LinearLayout portraitScoreLinearLayout;
    private TextView portraitRealScoreTextView;

    /**
     * Assigned only in render; the footer check in onAttachedToWindow reads its position.
     */
    private ImageView iconImageView;

    private ImageView portraitCloseBannerImageView;
    private TextView portraitDescribeTextView;
    private TextView portraitPrivacyTextView;
    private TextView portraitPermissionTextView;
    private TextView portraitPrivacyVersionTextView;
    private TextView portraitSupplierTextView;

    private RelativeLayout portraitAdsRelativeLayout;
    private TextView portraitBannerAdLogoTextView;
    private ImageView portraitBannerAdLogoImageView;
    private LinearLayout portraitBannerAdLogoLinearLayout;

    private HotZoneFrameLayout portraitBannerAdHotZoneFrameLayout;

    private TagView tagView;

    /**
     * Null until render; updateInteractionLayout and onWindowVisibilityChanged return early while
     * it is null.
     */
    private AdInfo adInfo;
    /**
     * True when render created its own presenter; it gates exposure reporting, the listener
     * callbacks, exposure tracking and the apk-open check.
     */
    private boolean useAlone;

    TapBannerAd.BannerInteractionListener bannerInteractionListener;

    /**
     * Either built by initPresenter or handed in by the caller through render; read by both click
     * paths and by updateInteractionLayout.
     */
    DownloadPresenter downloadPresenter;

    /**
     * Bound to this view at construction, but tracking starts only at the end of render in
     * standalone mode; a valid exposure is passed on as onAdValidShow.
     */
    ExposureHandler exposureHandler =
            new ExposureHandler(this, new ExposureHandler.ExposureListener() {
                @Override
                public void onValidExposure() {
                    if (bannerInteractionListener != null) {
                        bannerInteractionListener.onAdValidShow();
                    }
                }
            });

    /**
     * Lowest progress drawn while a download runs: updateInteractionLayout draws 3 percent as 10,
     * and onDownloadProgress skips values up to 10, so the bar holds at 10 until 11 arrives.
     */
    public static final int MIN_PROGRESS = 10;

    /**
     * Created lazily in the first render that has shake turned on and reused after that; the V1
     * angle detector and the V2 acceleration and rotation pair are mutually exclusive, chosen by
     * isShakeV2Enable.
     */
    private ShakeController shakeController;
    private ShakeDetector shakeDetector;
    private RotationShakeDetector shakeRotationDetector;
    private ShakeAcceleratorDetector shakeAcceleratorDetector;

    /**
     * Shake icons drawn before the button label: white on the download or install style, green on
     * the open style; they stay null unless render enabled shake, which suppresses the icon span.
     */
    private Drawable whiteShakeDrawable;
    private Drawable greenShakeDrawable;
    /**
     * Set through setType; the value NativeFeedAd hides the ad logo views when render runs.
     */
    private String adType;

    /**
     * Looked up only in the AdInfo constructor, so the footer-fit check runs only for views built
     * that way.
     */
    private RelativeLayout bannerFooterRelativeLayout;

    /**
     * Can be switched off later by the shake controller's onShakeDisabled callback, after which
     * updateInteractionLayout no longer adds the icon or detectors.
     */
    private boolean shakeEnable = false;
    private RewardBannerEventCallback rewardAdInnerBannerEventCallback = null;

    private boolean isShakeV2Enable = false;

    /**
     * Set only by the seven-argument render before it delegates; when true the button follows the
     * download path whatever the interaction type, ad-area clicks are ignored and the close button
     * goes to onParentViewListener.
     */
    private boolean isInnerBrowser = false;
    private BottomDownloadingView.ParentViewListener onParentViewListener = null;

    /**
     * The four standard constructors inflate the tagged layout; tagView is found, but the footer
     * is not.
     */
    public PortraitBannerView(Context context) {
        super(context);
        initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PortraitBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PortraitBannerView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Picks the layout from the ad's highlight tags but does not fill it; render still has to be
     * called with the ad.
     */
    public PortraitBannerView(Context context, AdInfo adInfo) {
        super(context);
        initView(adInfo);
    }

    /**
     * Builds a presenter owned by this view; each install and download state callback redraws the
     * button through updateInteractionLayout.
     */
    private void initPresenter() {
        downloadPresenter = new DownloadPresenter(
                getContext(),
                new DownloadPresenter.DownloadListener() {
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
                        // Right after the redraw for a finished download, a DownloadStartEvent for
                        // the same ad is sent back to the presenter.
                        downloadPresenter.dispatch(new DownloadPresenter.DownloadStartEvent(adInfo));
                    }

                    @Override
                    public void onDownloadError() {
                        TapADLogger.d("downloadError");
                        updateInteractionLayout();
                    }

                    @Override
                    public void onDownloadProgress(int percent) {
                        TapADLogger.d("updateDownloadProgress:" + percent);
                        // Only values above the floor are applied, so 5 is ignored and 42 moves
                        // the bar to 42.
                        if (percent > MIN_PROGRESS) {
                            portraitDownloadProgressBar.setProgress(percent);
                        }
                    }
                }
        );
    }

    /**
     * inflate with this as root attaches the layout and returns this view, so lookups on
     * bannerView and on this find the same children.
     */
    private void initView() {
        View bannerView = inflate(getContext(), R.layout.portrait_banner_view, this);

        portraitInteractionTextView = bannerView.findViewById(R.id.portrait_interaction_text_view);
        portraitDownloadProgressBar = bannerView.findViewById(R.id.portrait_download_progress_bar);
        portraitDownloadFrameLayout = bannerView.findViewById(R.id.portrait_download_frame_layout);
        portraitScoreLinearLayout = bannerView.findViewById(R.id.portrait_score_linear_layout);
        portraitRealScoreTextView = bannerView.findViewById(R.id.portrait_real_score_text_view);

        portraitCloseBannerImageView = bannerView.findViewById(R.id.portrait_close_banner_image_view);
        portraitDescribeTextView = findViewById(R.id.portrait_describe_text_view);
        portraitPrivacyTextView = bannerView.findViewById(R.id.portrait_privacy_text_view);
        portraitPermissionTextView = bannerView.findViewById(R.id.portrait_permission_text_view);
        portraitPrivacyVersionTextView = bannerView.findViewById(R.id.portrait_privacy_version_text_view);
        portraitSupplierTextView = bannerView.findViewById(R.id.portrait_supplier_text_view);
        portraitBannerAdLogoTextView = bannerView.findViewById(R.id.portrait_banner_ad_logo_text_view);
        portraitBannerAdLogoImageView = bannerView.findViewById(R.id.portrait_banner_ad_logo_image_view);
        portraitAdsRelativeLayout = bannerView.findViewById(R.id.portrait_ads_relative_layout);
        portraitBannerAdLogoLinearLayout = bannerView.findViewById(R.id.portrait_banner_ad_logo_linear_layout);

        tagView = bannerView.findViewById(R.id.tag_view);

        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        }
        portraitBannerAdHotZoneFrameLayout = bannerView.findViewById(R.id.portrait_banner_ad_hot_zone_frame_layout);
    }

    /**
     * Inflates the tagged layout only when tags exist; otherwise tagView stays null, and render
     * then skips setTags.
     */
    private void initView(AdInfo adInfo) {
        View bannerView;
        // A null or empty tag list both select the tagless layout.
        List<TagDetail> highlightTags = adInfo.highlightTags;
        if (highlightTags != null && highlightTags.size() > 0) {
            bannerView = inflate(getContext(), R.layout.portrait_banner_view, this);
            tagView = bannerView.findViewById(R.id.tag_view);
        } else {
            // 隐藏标签
            bannerView = inflate(getContext(), R.layout.portrait_banner_view_without_tags, this);
        }

        portraitInteractionTextView = bannerView.findViewById(R.id.portrait_interaction_text_view);
        portraitDownloadProgressBar = bannerView.findViewById(R.id.portrait_download_progress_bar);
        portraitDownloadFrameLayout = bannerView.findViewById(R.id.portrait_download_frame_layout);
        portraitScoreLinearLayout = bannerView.findViewById(R.id.portrait_score_linear_layout);
        portraitRealScoreTextView = bannerView.findViewById(R.id.portrait_real_score_text_view);

        portraitCloseBannerImageView = bannerView.findViewById(R.id.portrait_close_banner_image_view);
        portraitDescribeTextView = findViewById(R.id.portrait_describe_text_view);
        portraitPrivacyTextView = bannerView.findViewById(R.id.portrait_privacy_text_view);
        portraitPermissionTextView = bannerView.findViewById(R.id.portrait_permission_text_view);
        portraitPrivacyVersionTextView = bannerView.findViewById(R.id.portrait_privacy_version_text_view);
        portraitSupplierTextView = bannerView.findViewById(R.id.portrait_supplier_text_view);
        portraitBannerAdLogoTextView = bannerView.findViewById(R.id.portrait_banner_ad_logo_text_view);
        portraitBannerAdLogoImageView = bannerView.findViewById(R.id.portrait_banner_ad_logo_image_view);
        portraitAdsRelativeLayout = bannerView.findViewById(R.id.portrait_ads_relative_layout);
        portraitBannerAdLogoLinearLayout = bannerView.findViewById(R.id.portrait_banner_ad_logo_linear_layout);

        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        }
        portraitBannerAdHotZoneFrameLayout = bannerView.findViewById(R.id.portrait_banner_ad_hot_zone_frame_layout);
        // Present only in this path; onAttachedToWindow skips the footer check when it is null.
        bannerFooterRelativeLayout = bannerView.findViewById(R.id.banner_footer_relative_layout);
    }

    /**
     * Adopts the caller's presenter, so state reads and dispatched actions go through the caller's
     * instance.
     */
    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }

    /**
     * Removes this view from its parent, if any, assuming the parent is a ViewGroup; with no
     * parent nothing happens.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * In standalone mode, each attach reports a view exposure, calls onAdShow, and checks the
     * footer once after the next layout pass.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useAlone) {
            // The tracker object reports exposure only when it has tracker info with enabled set;
            // in every other case the plain view monitor URLs are hit instead.
            if (adInfo.tapADTrackerObject != null
                    && adInfo.tapADTrackerObject.trackerInfo != null && adInfo.tapADTrackerObject.trackerInfo.enabled) {
                adInfo.tapADTrackerObject.trackerInfo.reportExposure(null);
            } else {
                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls,
                        null, adInfo.getViewMonitorHeaderListWrapper()
                );
            }

            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdShow();
            }

            if (bannerFooterRelativeLayout != null) {
                if (bannerFooterRelativeLayout.getViewTreeObserver() != null) {
                    // The footer position is known only after layout, so the check waits for the
                    // next global layout pass.
                    bannerFooterRelativeLayout.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    try {
                                        // Unregisters first so the check runs once per attach; any
                                        // Throwable is swallowed. For example, footer top 80 with
                                        // icon top 10 and height 90 gives an icon bottom of 100,
                                        // which is below the footer top, so the footer is hidden.
                                        bannerFooterRelativeLayout.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                        // 显示不全则隐藏
                                        if (bannerFooterRelativeLayout.getTop() < (iconImageView.getTop() + iconImageView.getHeight())) {
                                            bannerFooterRelativeLayout.setVisibility(GONE);
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Runs for both standalone and shared presenters: a DetachAction goes to the presenter and the
     * shake controller is stopped, with any exception from stop ignored.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new DetachAction());
        }
        if (shakeController != null) {
            try {
                TapADLogger.e("TapAdShakeDetector onDetachedFromWindow destroy");
                shakeController.stop();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Always reports the click, then stops shake detection; the shake callback and the
     * close-transfer path come through here too.
     */
    public void onInteractionButtonClick(Activity activity, int interactionType) {
        onInteractionButtonClick(activity, interactionType, true);
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * The interactionType argument is the click source sent to reporting (0 button, 1 hot zone, 10
     * close transfer, or the shake controller's type); the branch below reads the ad's own
     * btnInteractionInfo.interactionType instead. Requires render to have set adInfo and a
     * presenter.
     */
    public void onInteractionButtonClick(Activity activity, int interactionType, boolean needReport) {
        if (needReport) {
            // A tracker object takes precedence; without one, click URLs are built with the click
            // source and sent with the click monitor headers.
            if (adInfo.tapADTrackerObject != null) {
                adInfo.tapADTrackerObject.trackClick(interactionType, null);
            } else {
                MonitorReporter.getInstance().report(
                        UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, interactionType),
                        null, adInfo.getClickMonitorHeaderListWrapper()
                );
            }
            if (rewardAdInnerBannerEventCallback != null) {
                rewardAdInnerBannerEventCallback.onAdClick(interactionType);
            }
        }

        // Ads whose button type is not 1, outside the inner browser, go to the generic click
        // handler; type 1 and inner-browser views use the app download and launch flow below.
        if (adInfo.btnInteractionInfo.interactionType != 1 && !isInnerBrowser) {
            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onAdClick();
            }
            AdClickHandler.handleClick(activity, false, adInfo, downloadPresenter);
        } else {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState();
            // An installed app is launched unless a download is running; a failed launch is only
            // logged.
            if (downloadState != DownloadPresenter.DownloadState.STARTED
                    && PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("PortraitBannerView \u6253\u5f00\u5f02\u5e38");
                }
            } else {
                DownloadAction downloadAction;
                // State to action: DEFAULT or ERROR redraws and starts, STARTED returns at once,
                // any other state installs if the apk file is on disk or restarts the download if
                // not.
                if (downloadState == DownloadPresenter.DownloadState.DEFAULT
                        || downloadState == DownloadPresenter.DownloadState.ERROR) {
                    updateInteractionLayout();
                    downloadAction = new DownloadPresenter.StartDownloadAction(adInfo);
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    // Returning here also skips onDownloadClick, so a tap during a running
                    // download reaches neither the presenter nor the listener.
                    return;
                } else if (ApkFileLocator.getApkFile(getContext(), adInfo).exists()) {
                    downloadAction = new DownloadPresenter.InstallAction(adInfo);
                } else {
                    downloadAction = new DownloadPresenter.RestartDownloadAction(adInfo);
                }
                downloadPresenter.dispatch(downloadAction);
            }
            if (bannerInteractionListener != null && useAlone) {
                bannerInteractionListener.onDownloadClick();
            }
        }
    }

    /**
     * For the host to call when pausing; detectors are added again on the next
     * updateInteractionLayout with the view visible, such as on the next window-visible change.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Ignored before render. Visible redraws the button, which may re-add shake detectors; any
     * other visibility stops shake.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (adInfo == null) {
            return;
        }

        if (visibility == VISIBLE) {
            updateInteractionLayout();
        } else {
            if (shakeController != null) {
                shakeController.stop();
            }
        }

        // Standalone views run the apk-open check each time the window becomes visible, on the
        // activity found from the view's context.
        if (useAlone && visibility == VISIBLE) {
            Activity activity = ContextUtils.getActivity(getContext());
            ApkOpenHelper.getInstance().checkAndOpen(activity, adInfo, true);
        }
    }

    /**
     * Same as the full render without a reward callback.
     */
    public void render(Activity context, AdInfo adInfo, DownloadPresenter downloadPresenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener,
                       boolean shakeEnable
    ) {
        render(context, adInfo, downloadPresenter, bannerInteractionListener, shakeEnable, null);
    }

    /**
     * Fields are stored first because the shake callbacks, updateInteractionLayout and the click
     * listeners set up below read them.
     */
    public void render(Activity context, AdInfo adInfo, DownloadPresenter downloadPresenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener,
                       boolean shakeEnable,
                       RewardBannerEventCallback rewardAdInnerBannerEventCallback
    ) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;
        this.shakeEnable = shakeEnable;
        this.adInfo = adInfo;
        isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);

        // 摇一摇
        if (shakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            // The controller is created once and kept across render calls; its onShake goes
            // through the two-argument click method, which also stops it.
            if (shakeController == null)
                shakeController = ShakeController.create(context, new ShakeCallback() {
                    @Override
                    public void onShakeDisabled() {
                        PortraitBannerView.this.shakeEnable = false;
                    }

                    @Override
                    public void onShake(int clickType) {
                        onInteractionButtonClick(context, clickType);
                    }
                });

            // Detectors are configured only when first created, so a later render keeps their
            // earlier settings; a non-positive angle leaves the detector's own threshold.
            if (shakeDetector == null && !isShakeV2Enable) {
                shakeDetector = new ShakeDetector();
                float shakeThreshold = adInfo.btnInteractionInfo.extractShakeAngle();
                if (shakeThreshold > 0)
                    shakeDetector.setAngleThreshold(shakeThreshold);
            }

            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new ShakeAcceleratorDetector();
                shakeAcceleratorDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed()
                );
            }

            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree()
                );
            }

            // Both icons come from the same drawable resource, so mutate keeps each tint to its
            // own copy; they are 20dp square.
            greenShakeDrawable = getResources().getDrawable(R.drawable.ic_shake).mutate();
            greenShakeDrawable.setBounds(
                    0, 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20)
            );
            greenShakeDrawable.setTint(getResources().getColor(R.color.shake_green));

            whiteShakeDrawable = getResources().getDrawable(R.drawable.ic_shake).mutate();
            whiteShakeDrawable.setBounds(
                    0,
                    0,
                    DensityUtils.dp2px(getContext(), 20),
                    DensityUtils.dp2px(getContext(), 20)
            );
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }
        // Without a presenter this view runs standalone: it owns the presenter, shows its close
        // button and places the close button and logo on opposite corners.
        if (downloadPresenter == null) {
            initPresenter();
            useAlone = true;

            portraitCloseBannerImageView.setVisibility(VISIBLE);
            // Position 0 puts the logo on the left and the close button on the right; any other
            // value mirrors them. The -1 passed to addRule is RelativeLayout's TRUE.
            if (adInfo.closeButtonInfo.position == 0) {
                RelativeLayout.LayoutParams adsLogoParams =
                        (LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                adsLogoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                adsLogoParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);

                RelativeLayout.LayoutParams closeAdParams =
                        (LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                closeAdParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                closeAdParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
            } else {
                RelativeLayout.LayoutParams adsLogoParams =
                        (LayoutParams) portraitBannerAdLogoLinearLayout.getLayoutParams();
                adsLogoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                adsLogoParams.addRule(RelativeLayout.ALIGN_PARENT_END, -1);

                RelativeLayout.LayoutParams closeAdParams =
                        (LayoutParams) portraitCloseBannerImageView.getLayoutParams();
                closeAdParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                closeAdParams.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
            }

            // The rule changes take effect only after a new layout pass.
            portraitBannerAdLogoLinearLayout.requestLayout();
            portraitCloseBannerImageView.requestLayout();

        } else {
            // With a shared presenter the close button is shown only inside the inner browser,
            // where it calls the parent listener.
            useAlone = false;
            providePresenter(downloadPresenter);
            if (!isInnerBrowser) {
                portraitCloseBannerImageView.setVisibility(GONE);
            } else {
                portraitCloseBannerImageView.setVisibility(VISIBLE);
            }
        }

        this.bannerInteractionListener = bannerInteractionListener;

        TextView titleTextView = findViewById(R.id.portrait_title_text_view);
        titleTextView.setText(adInfo.materialInfo.title);
        TextView describeTextView = findViewById(R.id.portrait_description_text_view);
        describeTextView.setText(adInfo.materialInfo.description);

        iconImageView = findViewById(R.id.portrait_icon_image_view);
        // Loaded with the application context, so the request is tied to the application's
        // lifecycle, not the activity's.
        Glide.with(context.getApplicationContext()).load(adInfo.appInfo.appIconImage.imageUrl)
                .into(iconImageView);

        // tagView is non-null only when a tagged layout was inflated.
        if (tagView != null) {
            tagView.setTags(adInfo.highlightTags,
                    10,
                    3,
                    0
            );
        }

        // First draw of the button, before its click listeners are wired.
        updateInteractionLayout();
        // A tap on the ad body reports click source 3 and goes straight to AdClickHandler,
        // bypassing onInteractionButtonClick, so neither the reward callback nor the shake stop
        // happens here.
        portraitAdsRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInnerBrowser) {
                    return;
                }
                // Without view interaction info the tap is dropped without reporting.
                if (adInfo.viewInteractionInfo == null) {
                    return; // 非法内容
                }

                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.trackClick(3, null);
                } else {
                    MonitorReporter.getInstance().report(
                            adInfo.clickMonitorUrls,
                            adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper()
                    );
                }

                AdClickHandler.handleClick(context, true, adInfo, PortraitBannerView.this.downloadPresenter);

                if (bannerInteractionListener != null && useAlone)
                    bannerInteractionListener.onAdClick();
            }
        });

        // The progress frame acts as a cancel control during a download; the parent listener hears
        // of it only when a presenter exists.
        portraitDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PortraitBannerView.this.downloadPresenter != null) {
                    PortraitBannerView.this.downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                    if (onParentViewListener != null) {
                        // 通知父类取消下载了
                        onParentViewListener.onDownloadCancel();
                    }
                }
            }
        });

        portraitInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reports click source 0.
                onInteractionButtonClick(context, 0);
            }
        });

        // The score row is hidden for zero or negative scores.
        portraitScoreLinearLayout.setVisibility(
                adInfo.appInfo.tapScore > 0 ? VISIBLE : View.GONE);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                // The pattern keeps one decimal and no forced leading zero: 4.56 shows as 4.6 and
                // 0.5 as .5; a formatting failure leaves the previous text.
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String score = decimalFormat.format(adInfo.appInfo.tapScore);
                portraitRealScoreTextView.setText(score);
            } catch (Exception ignored) {
            }
        }

        // Inner browser with a parent listener closes through it. Otherwise a first passive
        // transfer with close transfer enabled clears the flag and acts as interaction 10, so only
        // the next tap removes the view and, when standalone, calls onAdClose.
        portraitCloseBannerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInnerBrowser && onParentViewListener != null) {
                    onParentViewListener.onClose();
                    return;
                } else if (adInfo != null
                        && adInfo.isFirstPassiveTransfer
                        && adInfo.isCloseTransferEnable) {
                    adInfo.isFirstPassiveTransfer = false;
                    onInteractionButtonClick(context, 10);
                } else {
                    tryToRemoveSelf();
                    if (bannerInteractionListener != null && useAlone)
                        bannerInteractionListener.onAdClose();
                }
            }
        });

        // Each legal link is shown only when its URL is non-empty and opens through AdClickHandler
        // with the ad attached.
        portraitDescribeTextView.setVisibility(
                TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        portraitDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(context,
                        adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        portraitPrivacyTextView.setVisibility(
                TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        portraitPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(context,
                        adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        portraitPermissionTextView.setVisibility(
                TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        portraitPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(context,
                        adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // The version goes through a resource format string; a null or empty version clears the
        // text.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String version = getResources().getString(R.string.app_version_format);
            portraitPrivacyVersionTextView.setText(String.format(version, adInfo.appInfo.appVersion));
        } else {
            portraitPrivacyVersionTextView.setText("");
        }
        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            portraitSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            portraitSupplierTextView.setText("");
        }

        // setType has to be called before render for this check to hide the logo.
        if (TextUtils.equals(adType, AdType.NativeFeedAd.name())) {
            portraitBannerAdLogoTextView.setVisibility(GONE);
            portraitBannerAdLogoImageView.setVisibility(GONE);
            portraitBannerAdLogoLinearLayout.setVisibility(GONE);
        } else {
            // The logo image is shown only for logoStatus 1.
            portraitBannerAdLogoImageView.setVisibility(
                    adInfo.logoInfo.logoStatus == 1 ? VISIBLE : GONE);
            String logoText = getResources().getString(R.string.ad_logo_text);
            // A custom title replaces the default only when it has 1 to 4 characters; a
            // 5-character title falls back to the resource text.
            if (adInfo.logoInfo.logoTitle != null &&
                    adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
                logoText = adInfo.logoInfo.logoTitle;
            }

            // The logo image is loaded only when a non-empty URL is present; otherwise the view
            // keeps its layout default.
            if (adInfo.logoInfo.logoImage != null
                    && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
                Glide.with(portraitBannerAdLogoImageView.getContext())
                        .load(adInfo.logoInfo.logoImage.imageUrl)
                        .into(portraitBannerAdLogoImageView);
            }

            portraitBannerAdLogoTextView.setText(logoText);
        }

        // The hot zone is shown and clickable only when enabled, and reports click source 1.
        boolean showHotZone = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        portraitBannerAdHotZoneFrameLayout.setVisibility(showHotZone ? VISIBLE : GONE);

        if (showHotZone) {
            portraitBannerAdHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(context, 1);
                }
            });
        }

        // Exposure tracking runs only for standalone views, with the tracker info when a tracker
        // object exists and null otherwise.
        if (useAlone) {
            exposureHandler.startTracking(
                    adInfo.tapADTrackerObject == null ? null : adInfo.tapADTrackerObject.trackerInfo
            );
        }
    }

    /**
     * Sets the button text, colors, progress frame and shake icon from the ad's interaction type,
     * the presenter state and install status, then attaches or stops the shake detectors.
     */
    public void updateInteractionLayout() {
        if (adInfo == null) {
            return;
        }

        boolean canInteract;
        Drawable bgShakeDrawable = whiteShakeDrawable;
        // Non-download buttons show the ad's own name, or the default open text when it is empty,
        // and keep the layout's colors.
        if (adInfo.btnInteractionInfo.interactionType != 1 && !isInnerBrowser) {
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                portraitInteractionTextView.setText(adInfo.btnName);
            } else {
                portraitInteractionTextView.setText(R.string.interaction_open);
            }
            canInteract = true;
        } else {
            // The download path needs a presenter, which render provides; a running download keeps
            // the download style even when the app is already installed.
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState();
            if (downloadState == DownloadPresenter.DownloadState.STARTED
                    || !PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
                portraitInteractionTextView.setBackgroundResource(R.drawable.bg_interaction_download);
                portraitInteractionTextView.setTextColor(
                        getResources().getColor(android.R.color.white));
                bgShakeDrawable = whiteShakeDrawable;
                int progress = downloadPresenter.getDownloadProgress();

                if (downloadState == DownloadPresenter.DownloadState.DEFAULT ||
                        downloadState == DownloadPresenter.DownloadState.ERROR) {
                    // The size is shown only when apkSize is positive and appSize passes
                    // validation; otherwise the plain download text is used.
                    if (adInfo.appInfo.apkSize <= 0
                            || !SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        portraitInteractionTextView.setText(R.string.interaction_download);
                    } else {
                        portraitInteractionTextView.setText(
                                String.format(getContext().getString(R.string.interaction_download_with_size),
                                        adInfo.appInfo.appSize));
                    }
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    portraitInteractionTextView.setVisibility(VISIBLE);
                    canInteract = true;
                } else if (downloadState == DownloadPresenter.DownloadState.STARTED) {
                    portraitDownloadFrameLayout.setVisibility(VISIBLE);
                    // Progress below the floor is raised, so 0 draws as 10; the button is hidden
                    // and shake is turned off while downloading.
                    portraitDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    portraitInteractionTextView.setVisibility(GONE);
                    canInteract = false;
                } else {
                    portraitDownloadFrameLayout.setVisibility(GONE);
                    portraitInteractionTextView.setVisibility(View.VISIBLE);
                    portraitInteractionTextView.setText(R.string.interaction_install);
                    canInteract = true;
                }
            } else {
                // Installed and not downloading: open text in green on the open background, with
                // the green shake icon.
                portraitInteractionTextView.setText(R.string.interaction_open);
                portraitInteractionTextView.setBackgroundResource(R.drawable.bg_interaction_open);
                portraitInteractionTextView.setTextColor(getResources().getColor(R.color.shake_green));
                portraitDownloadFrameLayout.setVisibility(GONE);
                bgShakeDrawable = this.greenShakeDrawable;
                canInteract = true;
            }
        }

        // Each branch with canInteract true sets fresh text first, so the placeholder added here
        // does not build up across calls. The span replaces the leading $ with the icon, e.g.
        // "Download" becomes the icon followed by "Download".
        if (canInteract && shakeEnable && adInfo != null
                && bgShakeDrawable != null
                && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            ShakeIconSpan span = new ShakeIconSpan(bgShakeDrawable, 0,
                    DensityUtils.dp2px(getContext(), 4));
            SpannableString sp = new SpannableString("$" + portraitInteractionTextView.getText()
                    .toString());
            sp.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            portraitInteractionTextView.setText(sp);

            // No controller means render never enabled shake, so there is nothing to attach.
            if (shakeController == null) {
                return;
            }
            // Checks this view's own visibility, not the window's: visible attaches the detectors
            // for the active version, hidden stops shake.
            if (getVisibility() == VISIBLE) {
                if (!isShakeV2Enable) {
                    shakeController.addDetector(shakeDetector);
                } else {
                    shakeController.addDetector(shakeAcceleratorDetector);
                    shakeController.addDetector(shakeRotationDetector);
                }
            } else {
                shakeController.stop();
            }
        } else if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Only affects the logo when called before render; the constructors read adType before any
     * caller could set it.
     */
    public void setType(String type) {
        this.adType = type;
    }

    /**
     * Stores inner-browser state before delegating, because the full render and the click
     * listeners it installs read it; no reward callback is passed.
     */
    public void render(Activity context,
                       AdInfo adInfo,
                       DownloadPresenter downloadPresenter,
                       TapBannerAd.BannerInteractionListener bannerInteractionListener,
                       boolean shakeEnable,
                       boolean isInnerBrowser,
                       BottomDownloadingView.ParentViewListener parentViewListener
    ) {
        this.isInnerBrowser = isInnerBrowser;
        this.onParentViewListener = parentViewListener;
        render(context, adInfo, downloadPresenter,
                bannerInteractionListener, shakeEnable, null);
    }
}
