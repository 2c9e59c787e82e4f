/*
 * Shows a landscape banner ad. The view inflates a fixed layout, fills it from an AdInfo in
 * render, and routes clicks to click tracking, AdClickHandler and a DownloadPresenter. When render
 * gets no presenter, the view builds its own and runs "alone". In that mode it shows the close
 * button, reports exposure on attach, starts valid-exposure tracking and, whenever its window
 * becomes visible, asks ApkOpenHelper to check the ad's package. Presenter callbacks, visibility
 * changes and clicks all lead to updateInteractionLayout, which picks the button text and style
 * from the interaction type, the install state and the download state. When shake is enabled, it
 * also prefixes a shake icon and registers detectors with the ShakeController. Detaching stops
 * shaking and sends a DetachAction to the presenter.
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
import com.tapsdk.tapad.internal.DetachAction;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.ApkOpenHelper;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.ShakeCallback;
import com.tapsdk.tapad.internal.animation.detector.ShakeAcceleratorDetector;
import com.tapsdk.tapad.internal.animation.detector.RotationShakeDetector;
import com.tapsdk.tapad.internal.tracker.ExposureHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.reward.RewardBannerEventCallback;
import com.tapsdk.tapad.internal.click.AdClickHandler;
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

import java.io.File;
import java.text.DecimalFormat;

@Keep
public class LandscapeBannerView extends RelativeLayout{
    /**
     * Lowest progress the bar shows. updateInteractionLayout raises any smaller value to this one,
     * and onDownloadProgress skips values at or below it, so a started download shows at least a
     * tenth of a bar. For example, progress 3 is drawn as 10.
     */
    public static final int MIN_PROGRESS = 10;

    /**
     * Click area made visible only when InteractionUtils reports the hot zone enabled for the ad.
     * A click on it runs the interaction path with type 1.
     */
    HotZoneFrameLayout landscapeBannerAdHotZoneFrameLayout;
    private TextView landscapeInteractionTextView;
    private ProgressBar landscapeDownloadProgressBar;
    private FrameLayout landscapeDownloadFrameLayout;
    private TextView landscapeRealScoreTextView;
    private RelativeLayout landscapeScoreRelativeLayout;
    private ImageView landscapeCloseBannerImageView;
    private TextView landscapeDescribeTextView;
    private TextView landscapePrivacyTextView;
    private TextView landscapePermissionTextView;
    private TextView landscapePrivacyVersionTextView;
    private TextView landscapeSupplierTextView;
    private TextView landscapeBannerAdLogoTextView;
    private ImageView landscapeBannerAdLogoImageView;
    private TagView tagView;
    private RelativeLayout landscapeAdsMasterRelativeLayout;
    private RelativeLayout bannerFooterRelativeLayout;
    /**
     * Holds the ad logo. In alone mode, render pins it to the side of the banner opposite the
     * close button.
     */
    LinearLayout landscapeBannerAdLogoLinearLayout;


    /**
     * Either supplied by the caller of render or created by initPresenter. The download branches
     * of onInteractionButtonClick and updateInteractionLayout call it without a null check, so
     * render must set it first.
     */
    DownloadPresenter downloadPresenter;

    TapBannerAd.BannerInteractionListener bannerInteractionListener;

    /**
     * Created once, on the first render that allows shake, and reused afterwards. It runs
     * whichever detectors updateInteractionLayout adds, and onShakeDisabled clears shakeEnable.
     */
    private ShakeController shakeController;
    /**
     * Used only when shake v2 is off. Like the two v2 detectors, it is built and configured on the
     * first render that needs it, and later renders keep that configuration.
     */
    private ShakeDetector shakeDetector;
    private RotationShakeDetector shakeRotationDetector;
    private ShakeAcceleratorDetector shakeAcceleratorDetector;
    private boolean shakeEnable = false;
    /**
     * Two separate mutated copies of the shake icon, tinted green for the "open" button style and
     * white for the other styles, so tinting one does not change the other.
     */
    private Drawable greenShakeDrawable;
    private Drawable whiteShakeDrawable;

    /**
     * True when render received no presenter. It gates the close button, exposure reporting on
     * attach, valid-exposure tracking, the ApkOpenHelper check and the onAdClick/onAdClose calls
     * to the listener.
     */
    private boolean useAlone;

    private AdInfo adInfo;

    /**
     * Set on every render. Only the six-argument overload passes a non-null value, and it is
     * notified only for developer clicks.
     */
    private RewardBannerEventCallback rewardAdInnerBannerEventCallback = null;

    /**
     * The handler is given this view. Its valid-exposure event is forwarded to the listener's
     * onAdValidShow, and tracking starts only at the end of render in alone mode.
     */
    private ExposureHandler exposureHandler = new ExposureHandler(this, new ExposureHandler.ExposureListener() {
        @Override
        public void onValidExposure() {
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdValidShow();
            }
        }
    });

    /**
     * Set only by the seven-argument render, so the other overloads keep any earlier value. When
     * true, whole-area clicks are ignored, the close button stays visible and goes to the parent
     * listener, and the button always takes the download/open path.
     */
    private boolean isInnerBrowser = false;
    private BottomDownloadingView.ParentViewListener onParentViewListener = null;
    /**
     * Recomputed on each render. It chooses between the single ShakeDetector (false) and the
     * accelerator-plus-rotation pair (true).
     */
    private boolean isShakeV2Enable = false;

    /**
     * Every constructor only inflates the layout. The presenter, the listeners and the content all
     * come from render.
     */
    public LandscapeBannerView(Context context) {
        super(context);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Builds the view's own presenter for alone mode. Each state callback redraws the button
     * through updateInteractionLayout.
     */
    private void initPresenter() {
        downloadPresenter = new DownloadPresenter(getContext(), new DownloadPresenter.DownloadListener() {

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

            // Once the download completes, the layout is refreshed first, and then a
            // DownloadStartEvent for the same ad is sent back to the presenter.
            @Override
            public void onDownloadComplete() {
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.DownloadStartEvent(adInfo));
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }

            // Progress at or below MIN_PROGRESS is only logged, which keeps the floor set by
            // updateInteractionLayout.
            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                if (progress > MIN_PROGRESS) {
                    landscapeDownloadProgressBar.setProgress(progress);
                }
            }
        });
    }


    /**
     * Inflates into this view itself and caches the views that later methods change. The title,
     * description and icon views are looked up in render instead.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.view_landscape_banner, this);
        landscapeInteractionTextView = view.findViewById(R.id.landscape_interaction_tv);
        landscapeDownloadProgressBar = view.findViewById(R.id.landscape_download_progress_bar);
        landscapeDownloadFrameLayout = view.findViewById(R.id.landscape_download_frame_layout);
        landscapeScoreRelativeLayout = view.findViewById(R.id.landscape_score_layout);
        landscapeRealScoreTextView = view.findViewById(R.id.landscape_real_score_tv);
        landscapeCloseBannerImageView = view.findViewById(R.id.landscape_close_banner_iv);
        landscapeDescribeTextView = view.findViewById(R.id.landscape_describe_tv);
        landscapePrivacyTextView = view.findViewById(R.id.landscape_privacy_tv);
        landscapePermissionTextView = view.findViewById(R.id.landscape_permission_tv);
        landscapePrivacyVersionTextView = view.findViewById(R.id.landscape_privacy_version_tv);
        landscapeSupplierTextView = view.findViewById(R.id.landscape_supplier_tv);
        landscapeBannerAdLogoTextView = view.findViewById(R.id.landscape_banner_ad_logo_tv);
        landscapeBannerAdLogoImageView = view.findViewById(R.id.landscape_banner_ad_logo_iv);
        landscapeAdsMasterRelativeLayout = view.findViewById(R.id.landscape_ads_master_layout);
        landscapeBannerAdLogoLinearLayout = view.findViewById(R.id.landscape_banner_ad_logo_layout);
        tagView = view.findViewById(R.id.tag_view);
        landscapeBannerAdHotZoneFrameLayout = view.findViewById(R.id.landscape_banner_ad_hot_zone_layout);

        bannerFooterRelativeLayout = view.findViewById(R.id.banner_footer_layout);

    }

    private void providePresenter(DownloadPresenter downloadPresenter) {
        this.downloadPresenter = downloadPresenter;
    }


    /**
     * Removes the banner from its parent. If the parent is not a ViewGroup, the cast fails. If the
     * view is not attached, nothing happens.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

    }

    /**
     * Does work only in alone mode, which render sets before the view is attached. Each attach
     * reports exposure again and calls onAdShow again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useAlone) {
            if (landscapePrivacyVersionTextView != null && landscapePrivacyVersionTextView.getViewTreeObserver() != null) {
                // The listener removes itself on its first layout pass, so the footer check runs
                // once per attach, after real sizes are known.
                landscapePrivacyVersionTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            landscapePrivacyVersionTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // hide the footer when it does not fit inside the banner
                            int footerControllerR = bannerFooterRelativeLayout.getTop() + bannerFooterRelativeLayout.getHeight();
                            int footerMargin = 0;
                            try {
                                footerMargin = DensityUtils.dp2px(getContext(), 12);
                            } catch (Throwable ignored) {
                            }
                            if (footerControllerR > getHeight() - footerMargin) {
                                bannerFooterRelativeLayout.setVisibility(GONE);
                            }
                        } catch(Throwable e) {
                        }
                    }
                });
            }
            // An enabled tracker object reports the exposure. In every other case, the
            // view-monitor URLs are reported with their headers.
            if (adInfo.tapADTrackerObject != null && adInfo.tapADTrackerObject.trackerInfo != null && adInfo.tapADTrackerObject.trackerInfo.enabled) {
                adInfo.tapADTrackerObject.trackerInfo.reportExposure(null);
            } else {
                MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
            }
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdShow();
            }
        }
    }

    /**
     * Sends a DetachAction to whichever presenter is in use and stops shake listening. Any
     * exception from stopping the controller is swallowed.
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
                shakeController.stop();
            } catch (Exception ignored) {
            }
        }

    }



    /**
     * Public entry for a button press. It always counts as a developer click, so it is tracked.
     * Shake listening stops afterwards, which also happens when the shake callback comes through
     * here.
     */
    public void onInteractionButtonClick(Activity activity, int interactionType) {
        onInteractionButtonClick(activity, interactionType, true);
        if (shakeController != null) {
            shakeController.stop();
        }
    }


    /**
     * Only stops shake listening. Detectors are added again by updateInteractionLayout, which runs
     * when the window becomes visible.
     */
    public void onPause() {
        if (shakeController != null) {
            shakeController.stop();
        }
    }

    /**
     * Does nothing until render has set adInfo. When the window becomes visible, the button is
     * refreshed, which re-registers detectors. Any other visibility stops shaking.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (adInfo == null) {
            return;
        }
        if (visibility == VISIBLE) {
            updateInteractionLayout();
        } else if (shakeController != null) {
            shakeController.stop();
        }
        // In alone mode, each time the window becomes visible, the view's Activity and ad are
        // handed to ApkOpenHelper.checkAndOpen.
        if (useAlone && visibility == VISIBLE) {
            Activity activity = ContextUtils.getActivity(getContext());
            ApkOpenHelper.getInstance().checkAndOpen(activity, adInfo, true);
        }

    }

    /**
     * Same as the full render, without a reward callback. isInnerBrowser and the parent listener
     * keep their earlier values.
     */
    public void render(Activity activity, AdInfo adInfo, DownloadPresenter downloadPresenter, TapBannerAd.BannerInteractionListener listener, boolean shakeEnable) {
        render(activity, adInfo, downloadPresenter, listener, shakeEnable, null);
    }

    /**
     * Stores the inner-browser flag and the parent listener first, because the click and layout
     * code in the main render reads them.
     */
    public void render(Activity activity, AdInfo adInfo, DownloadPresenter downloadPresenter, TapBannerAd.BannerInteractionListener listener, boolean shakeEnable, boolean isInnerBrowser, BottomDownloadingView.ParentViewListener parentViewListener) {
        this.isInnerBrowser = isInnerBrowser;
        this.onParentViewListener = parentViewListener;
        this.render(activity, adInfo, downloadPresenter, listener, shakeEnable, null);
    }

    /**
     * Main setup. It stores the ad and shake flags, builds the shake objects if needed, picks
     * alone or shared mode from the presenter argument, binds the texts, images and click
     * listeners, and refreshes the button. Alone mode then starts exposure tracking.
     */
    public void render(Activity activity, AdInfo adInfo, DownloadPresenter downloadPresenter, TapBannerAd.BannerInteractionListener listener, boolean shakeEnable, RewardBannerEventCallback rewardAdInnerBannerEventCallback) {
        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;

        this.shakeEnable = shakeEnable;
        this.adInfo = adInfo;
        this.isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);

        // Shake objects are built only when both the caller's flag and the ad's button info allow
        // shake.
        if (shakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            if (shakeController == null) {
                shakeController = ShakeController.create(activity, new ShakeCallback() {
                    @Override
                    public void onShakeDisabled() {
                        LandscapeBannerView.this.shakeEnable = false;
                    }

                    @Override
                    public void onShake(int shakeEventCount) {
                        // The shake count is passed on as the interaction type, so it reaches
                        // click tracking and the reward callback unchanged.
                        onInteractionButtonClick(activity, shakeEventCount);
                    }

                });
            }
            if (shakeDetector == null && !isShakeV2Enable) {
                shakeDetector = new ShakeDetector();
                float shakeAngle = adInfo.btnInteractionInfo.extractShakeAngle();
                // A non-positive angle from the ad leaves the detector's own threshold in place.
                if (shakeAngle > 0) {
                    shakeDetector.setAngleThreshold(shakeAngle);
                }
            }

            if (shakeAcceleratorDetector == null && isShakeV2Enable) {
                shakeAcceleratorDetector = new ShakeAcceleratorDetector();
                shakeAcceleratorDetector.configure(adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(), adInfo.btnInteractionInfo.extractZShakeSpeedEnable(), adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(), adInfo.btnInteractionInfo.extractZShakeSpeed());
            }
            if (shakeRotationDetector == null && isShakeV2Enable) {
                shakeRotationDetector = new RotationShakeDetector();
                shakeRotationDetector.configure(adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(), adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(), adInfo.btnInteractionInfo.extractZShakeDegree());
            }

            greenShakeDrawable = getResources().getDrawable(R.drawable.ic_shake).mutate();
            greenShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
            greenShakeDrawable.setTint(getResources().getColor(R.color.interaction_green));
            whiteShakeDrawable = getResources().getDrawable(R.drawable.ic_shake).mutate();
            whiteShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
            whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }
        // No presenter means alone mode: the view uses its own presenter and shows the close
        // button.
        if (downloadPresenter == null) {
            initPresenter();
            useAlone = true;
            landscapeCloseBannerImageView.setVisibility(VISIBLE);
            // Position 0 puts the logo at the start and the close button at the end. Any other
            // value swaps them. -1 is RelativeLayout.TRUE, and requestLayout applies the new
            // rules.
            if (adInfo.closeButtonInfo.position == 0) {
                RelativeLayout.LayoutParams params = (LayoutParams) landscapeBannerAdLogoLinearLayout.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);

                params = (LayoutParams) landscapeCloseBannerImageView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            } else {
                RelativeLayout.LayoutParams params = (LayoutParams) landscapeBannerAdLogoLinearLayout.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                params = (LayoutParams) landscapeCloseBannerImageView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_START, -1);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            }
            landscapeBannerAdLogoLinearLayout.requestLayout();
            landscapeCloseBannerImageView.requestLayout();

        } else {
            // With a shared presenter, the close button is shown only inside the in-app browser.
            useAlone = false;
            providePresenter(downloadPresenter);


            if (!isInnerBrowser) {
                landscapeCloseBannerImageView.setVisibility(GONE);
            } else {
                landscapeCloseBannerImageView.setVisibility(VISIBLE);
            }

        }
        this.bannerInteractionListener = listener;
        // These views are looked up on each render rather than cached in initView.
        TextView landscapeTitleTextView = findViewById(R.id.landscape_title_tv);
        TextView landscapeDescriptionTextView = findViewById(R.id.landscape_material_description_tv);
        ImageView displayImageView = findViewById(R.id.landscape_icon_iv);
        landscapeTitleTextView.setText(adInfo.materialInfo.title);
        landscapeDescriptionTextView.setText(adInfo.materialInfo.description);
        Glide.with(displayImageView).load(adInfo.appInfo.appIconImage.imageUrl)
                .into(displayImageView);
        // A click on the whole banner is ignored inside the in-app browser or when the ad has no
        // view-interaction info. Otherwise it is tracked as type 3 and handled as an area click.
        // Only alone mode also calls onAdClick.
        landscapeAdsMasterRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInnerBrowser) {
                    return;
                }
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }

                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.trackClick(3, null);
                } else {
                    MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }
                AdClickHandler.handleClick(activity, true, adInfo, LandscapeBannerView.this.downloadPresenter);
                if (bannerInteractionListener != null && useAlone) {
                    bannerInteractionListener.onAdClick();
                }
            }
        });
        // Width budget is 320dp minus 32dp on each side, which is 256dp.
        tagView.setTags(adInfo.highlightTags, 10, 19, DensityUtils.dp2px(getContext(), 320) - DensityUtils.dp2px(getContext(), 32) * 2);
        // Runs here, after adInfo, the presenter and the shake objects are set, because the
        // download branch reads the presenter's state.
        updateInteractionLayout();
        // A tap on the progress area cancels the download in whichever presenter is current when
        // tapped, and then tells the parent listener.
        landscapeDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadPresenter currentPresenter = LandscapeBannerView.this.downloadPresenter;
                if (currentPresenter != null) {
                    currentPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                    if (onParentViewListener != null) {
                        onParentViewListener.onDownloadCancel();
                    }
                }
            }
        });
        // Type 0 goes through the public entry, so it is tracked and stops shake.
        landscapeInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onInteractionButtonClick(activity, 0);
            }
        });
        // The score row is shown only for a positive score, with one decimal. For example, 7.86
        // becomes "7.9". A formatting error leaves the old text.
        landscapeScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? VISIBLE : GONE);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat df = new DecimalFormat("#.0");
                String scoreText = df.format(adInfo.appInfo.tapScore);
                landscapeRealScoreTextView.setText(scoreText);
            } catch (Exception ignored) {
            }
        }
        // Inside the in-app browser with a parent listener, the close goes to onClose. Otherwise,
        // the first close on an ad with close-transfer enabled clears the flag and runs
        // interaction type 10 instead of closing. A later close removes the view, and in alone
        // mode also calls onAdClose.
        landscapeCloseBannerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInnerBrowser && onParentViewListener != null) {
                    onParentViewListener.onClose();
                } else {
                    if (adInfo != null && adInfo.isFirstPassiveTransfer && adInfo.isCloseTransferEnable) {
                        adInfo.isFirstPassiveTransfer = false;
                        onInteractionButtonClick(activity, 10);
                    } else {
                        tryToRemoveSelf();
                        if (bannerInteractionListener != null && useAlone) {
                            bannerInteractionListener.onAdClose();
                        }
                    }
                }
            }
        });
        // Each link text shows only when its URL is non-empty. Its click opens that URL through
        // AdClickHandler.
        landscapeDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? GONE : VISIBLE);
        landscapeDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });
        landscapePrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        landscapePrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });
        landscapePermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        landscapePermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });
        // A missing or empty version, or developer, gives empty text rather than hiding the view.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            landscapePrivacyVersionTextView.setText(String.format(getResources().getString(R.string.app_version_format), adInfo.appInfo.appVersion));
        } else {
            landscapePrivacyVersionTextView.setText("");
        }
        landscapeSupplierTextView.setText(adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0 ? adInfo.appInfo.appDeveloper : "");
        // The logo image shows only when logoStatus is 1. A custom title replaces the default only
        // when it has 1 to 4 characters, so "AD" is used and a 7-character title falls back to the
        // default.
        landscapeBannerAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? VISIBLE : GONE);
        String logoText = getResources().getString(R.string.ad_logo_default_title);
        if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
            logoText = adInfo.logoInfo.logoTitle;
        }
        if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
            Glide.with(landscapeBannerAdLogoImageView).load(adInfo.logoInfo.logoImage.imageUrl)
                    .into(landscapeBannerAdLogoImageView);
        }
        landscapeBannerAdLogoTextView.setText(logoText);

        boolean isHotZoneEnable = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        landscapeBannerAdHotZoneFrameLayout.setVisibility(isHotZoneEnable ? VISIBLE : GONE);
        if (isHotZoneEnable) {
            landscapeBannerAdHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }

        // Passes the tracker info when a tracker object exists, otherwise null.
        if (useAlone) {
            exposureHandler.startTracking((adInfo.tapADTrackerObject != null) ? adInfo.tapADTrackerObject.trackerInfo : null);
        }
    }

    /**
     * Tracks the click and notifies the reward callback only when isDeveloperClick is true. It
     * then either opens the ad through AdClickHandler, or launches, installs or downloads the app,
     * depending on the interaction type and the inner-browser flag.
     */
    public void onInteractionButtonClick(Activity activity, int interactionType, boolean isDeveloperClick) {
        // Without button info there is nothing to carry out, as in updateInteractionLayout.
        if (adInfo.btnInteractionInfo == null) {
            return;
        }
        if (isDeveloperClick) {
            if (adInfo.tapADTrackerObject != null) {
                adInfo.tapADTrackerObject.trackClick(interactionType, null);
            } else {
                MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, interactionType), null, adInfo.getClickMonitorHeaderListWrapper());
            }
            if (rewardAdInnerBannerEventCallback != null) {
                rewardAdInnerBannerEventCallback.onAdClick(interactionType);
            }
        }
        // Interaction type 1, or any click inside the in-app browser, takes the app path below.
        // Every other case calls onAdClick and hands off to AdClickHandler.
        if (adInfo.btnInteractionInfo.interactionType != 1 && !isInnerBrowser) {
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onAdClick();
            }
            AdClickHandler.handleClick(activity, false, adInfo, downloadPresenter);
        } else {
            // An installed app is launched. A failed launch is only logged, and onDownloadClick
            // still fires.
            if (PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("LandscapeBannerView 打开异常");
                }
            } else {
                // DEFAULT and ERROR start a new download. STARTED returns early, so
                // onDownloadClick is not sent. Every other state installs the APK if its file
                // exists, and otherwise starts the download again.
                DownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState();
                switch (downloadState) {
                    case DEFAULT:
                    case ERROR:
                        updateInteractionLayout();  // 立即改变样式
                        downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
                        break;
                    case STARTED:
                        // do nothing
                        return;
                    default:
                        File realApkFile = ApkFileLocator.getApkFile(getContext(), adInfo);
                        if (realApkFile.exists()) {
                            downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                        } else {
                            downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                        }
                }
            }
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onDownloadClick();
            }
        }
    }

    /**
     * Redraws the interaction button from the current state and turns shake listening on or off to
     * match. It returns early when the ad has no button info, and it needs adInfo and, on the
     * download path, the presenter.
     */
    public void updateInteractionLayout() {
        // Only the STARTED download style turns this off, since the button text is hidden while
        // the progress bar shows.
        boolean enableInteractionShakeStyle = true;
        Drawable shakeDrawable = whiteShakeDrawable;

        if (adInfo.btnInteractionInfo == null) {
            return;
        }

        // Open-style button: the ad's button name, or the default "open" text when the name is
        // empty.
        if (adInfo.btnInteractionInfo.interactionType != 1 && !isInnerBrowser) {

            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                landscapeInteractionTextView.setText(adInfo.btnName);
            } else {
                landscapeInteractionTextView.setText(R.string.interaction_open);
            }

        } else {
            DownloadPresenter.DownloadState downloadState = downloadPresenter.getDownloadState();
            // Download styling applies while a download is running or the app is not installed. An
            // installed app that is not downloading gets the green "open" style.
            if (downloadState == DownloadPresenter.DownloadState.STARTED || !PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
                landscapeInteractionTextView.setBackgroundResource(R.drawable.bg_interaction_button);
                landscapeInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                shakeDrawable = whiteShakeDrawable;

                int progress = downloadPresenter.getDownloadProgress();
                switch (downloadState) {
                    case DEFAULT:
                    case ERROR:
                        // The size is shown only when apkSize is positive and SizeUtils accepts
                        // appSize. Otherwise, the plain download text is used.
                        if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                            landscapeInteractionTextView.setText(String.format(getContext().getString(R.string.interaction_download_with_size), adInfo.appInfo.appSize));
                        } else {
                            landscapeInteractionTextView.setText(R.string.interaction_download);
                        }
                        landscapeDownloadFrameLayout.setVisibility(GONE);
                        landscapeInteractionTextView.setVisibility(VISIBLE);
                        break;
                    case STARTED:
                        landscapeDownloadFrameLayout.setVisibility(VISIBLE);
                        // The bar never starts below MIN_PROGRESS. For example, progress 0 shows
                        // 10 and progress 40 shows 40.
                        landscapeDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                        landscapeInteractionTextView.setVisibility(GONE);
                        enableInteractionShakeStyle = false;
                        break;
                    // Every state other than DEFAULT, ERROR and STARTED shows the install text.
                    default:
                        landscapeDownloadFrameLayout.setVisibility(GONE);
                        landscapeInteractionTextView.setVisibility(VISIBLE);
                        landscapeInteractionTextView.setText(R.string.interaction_install);
                        break;
                }

            } else {
                landscapeInteractionTextView.setText(R.string.interaction_open);
                landscapeInteractionTextView.setBackgroundResource(R.drawable.bg_interaction_button_open);
                landscapeInteractionTextView.setTextColor(getResources().getColor(R.color.interaction_green));
                landscapeDownloadFrameLayout.setVisibility(GONE);
                shakeDrawable = greenShakeDrawable;
            }
        }

        // The icon prefix needs the caller's shake flag, which onShakeDisabled can clear, a built
        // drawable, shake enabled for the ad, and a non-STARTED style. The text is read back from
        // the view, so it must be set above first.
        if (enableInteractionShakeStyle && shakeEnable && adInfo != null && shakeDrawable != null && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            ShakeIconSpan shakeIconSpan = new ShakeIconSpan(shakeDrawable,
                    0, DensityUtils.dp2px(getContext(), 4));
            // the leading "$" is replaced by the shake icon span
            SpannableString spannableString = new SpannableString("$" + landscapeInteractionTextView.getText().toString());
            spannableString.setSpan(shakeIconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            landscapeInteractionTextView.setText(spannableString);
            // Without a controller, the icon is still drawn, but there is nothing to register.
            if (shakeController == null) {
                return;
            }
            // Checks this view's own visibility, not the window's. When visible, the detectors for
            // the current shake version are added to the controller. Otherwise, the controller is
            // stopped.
            if (getVisibility() == VISIBLE) {
                if (!isShakeV2Enable) {
                    shakeController.addDetector(shakeDetector);
                } else {
                    shakeController.addDetector(shakeAcceleratorDetector);
                    shakeController.addDetector(shakeRotationDetector);
                }
            } else {
                if (shakeController != null) {
                    shakeController.stop();
                }
            }
        } else if (shakeController != null) {
            shakeController.stop();
        }
    }
}
