/*
 * A banner ad view that inflates its layout once, fills it from an AdInfo in render, and animates
 * in when attached to a window. After a 300 ms delay the train image and body slide in from the
 * right edge, and then two door images slide apart. Clicks on the body, the interaction area and
 * the hot zone report through the ad's tracker object or the monitor reporter, then hand off to
 * AdClickHandler or a DownloadPresenter. For download-type ads (interaction type 1), presenter
 * callbacks and clicks route through updateInteractionLayout, which maps download state and
 * install status to the button title and progress visibility. render must run before attachment,
 * because onAttachedToWindow does nothing while adInfo is null.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.DetachAction;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.tracker.TrackerObject;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

@Keep
public class TrainBannerView extends RelativeLayout {

    /**
     * Root returned by inflate with this view as parent, so it is this view itself; its click
     * listener covers the whole banner.
     */
    private View contentView;
    private View closeImageView;
    private ImageView enterImageView;
    private ImageView trainLeftDoor;
    private ImageView trainRightDoor;
    private View bannerBodyView;

    // 交互区域
    private ImageView interactionRotateView;
    /**
     * Pie that shades the share not yet downloaded; tapping it dispatches a cancel to the
     * presenter.
     */
    private TrainProgressBar downloadProgressBar;
    private View interactionBodyView;

    private ImageView appIconView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private ImageView adLogImageView;
    private TextView adLogTextView;
    /**
     * Shown only when InteractionUtils enables the hot zone; its clicks report source type 1,
     * while the interaction body reports 0.
     */
    private View hotZoneView;
    private View progressBarBodyView;
    /**
     * Holds version, developer and link rows, and is shown only for portrait render styles (see
     * initLayout).
     */
    private View componentInfoBodyView;
    private TextView appVersionTextView;
    private TextView appSupplierTextView;
    private TextView appDescribeTextView;
    private TextView appPrivacyTextView;
    private TextView appPermissionTextView;
    private TextView interactionTitleTextView;
    private TextView interactionDescriptionTextView;

    /**
     * Null until render stores it; attachment, click and layout-refresh code all return early
     * while it is null.
     */
    private AdInfo adInfo;
    private TapBannerAd.BannerInteractionListener bannerInteractionListener;

    /**
     * Created lazily by the first render and reused by later renders; null before render, which
     * the detach and layout code check for.
     */
    DownloadPresenter downloadPresenter;

    /**
     * Every constructor only inflates and wires child views through initView; ad data arrives
     * later through render.
     */
    public TrainBannerView(Context context) {
        super(context);
        initView();
    }

    public TrainBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TrainBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TrainBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Needs adInfo already set, which render guarantees by calling it after storing the ad.
     */
    private void initLayout() {
        componentInfoBodyView.setVisibility(adInfo.renderStyles.screenOrientation == Configuration.ORIENTATION_PORTRAIT ? VISIBLE : GONE);
    }

    /**
     * Every listener callback refreshes the interaction area, so the UI follows the presenter's
     * state against whatever adInfo is current.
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

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                // The pie is redrawn only on multiples of 5: for example, 35 updates it but 36 to
                // 39 do not, while the title text below shows every value.
                if (progress % 5 == 0) {
                    downloadProgressBar.setProgress(progress);
                }
                interactionTitleTextView.setText(progress + "%");
            }
        });
    }

    /**
     * Runs once per construction: inflates the layout into this view, looks up each child, makes
     * the close button remove the banner and notify the listener, and starts a default rotating
     * GIF.
     */
    private void initView() {
        contentView = inflate(getContext(), R.layout.train_banner_view, this);

        closeImageView = contentView.findViewById(R.id.banner_close);
        enterImageView = contentView.findViewById(R.id.train_enter_image);
        bannerBodyView = contentView.findViewById(R.id.banner_body);
        trainLeftDoor = contentView.findViewById(R.id.train_left_door);
        trainRightDoor = contentView.findViewById(R.id.train_right_door);

        interactionRotateView = contentView.findViewById(R.id.interaction_rotate_image);
        downloadProgressBar = contentView.findViewById(R.id.download_progress_bar);
        interactionBodyView = contentView.findViewById(R.id.interaction_body);

        appIconView = contentView.findViewById(R.id.app_icon);
        titleTextView = contentView.findViewById(R.id.title_text);
        descriptionTextView = contentView.findViewById(R.id.description_text);
        adLogImageView = contentView.findViewById(R.id.ad_logo_image);
        adLogTextView = contentView.findViewById(R.id.ad_logo_text);
        hotZoneView = contentView.findViewById(R.id.hot_zone);
        progressBarBodyView = contentView.findViewById(R.id.progress_bar_body);
        componentInfoBodyView = contentView.findViewById(R.id.component_info_body);
        appVersionTextView = contentView.findViewById(R.id.app_version_text);
        appSupplierTextView = contentView.findViewById(R.id.app_supplier_text);
        appDescribeTextView = contentView.findViewById(R.id.app_describe_text);
        appPrivacyTextView = contentView.findViewById(R.id.app_privacy_text);
        appPermissionTextView = contentView.findViewById(R.id.app_permission_text);

        interactionTitleTextView = contentView.findViewById(R.id.interaction_title_text);
        interactionDescriptionTextView = contentView.findViewById(R.id.interaction_description_text);

        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view detaches it, so onDetachedFromWindow sends a DetachAction to
                // the presenter before the listener hears onAdClose.
                tryToRemoveSelf();
                if (bannerInteractionListener != null) {
                    bannerInteractionListener.onAdClose();
                }
            }
        });

        // render later loads the ad's own GIF into the same ImageView, replacing this one.
        Glide.with(getContext()).asGif()
                .load("https://static.example/ui-styles/banner_train_rotate.gif")
                .into(interactionRotateView);
    }

    /**
     * 处理交互事件
     */
    private void onInteractionButtonClick(Activity activity, int sourceType) {
        // sourceType is 0 from the interaction body and 1 from the hot zone, and tags the click
        // report.
        if (adInfo == null) {
            return;
        }
        // A non-null tracker object takes precedence; otherwise click monitor URLs built with the
        // source type go through MonitorReporter.
        TrackerObject trackerObject = adInfo.tapADTrackerObject;
        if (trackerObject != null) {
            trackerObject.trackClick(sourceType, null);
        } else {
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(this.adInfo.clickMonitorUrls, sourceType),
                    null,
                    adInfo.getClickMonitorHeaderListWrapper());
        }

        int interactionType = adInfo.btnInteractionInfo.interactionType;

        // Any type other than 1 is a non-download click handled by AdClickHandler, and it skips
        // the onDownloadClick callback.
        if (interactionType != 1) {
            AdClickHandler.handleClick(activity, false, adInfo, this.downloadPresenter);
            return;
        }
        DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
        // An installed app is launched unless a download is in the STARTED state; while STARTED,
        // the click falls into the else branch and returns there without doing anything.
        if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
            if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                TapADLogger.d("WavesBannerView 打开异常");
            }
        } else {
            // DEFAULT or ERROR starts a new download; the layout refresh runs before the dispatch,
            // so it reflects the state before the click.
            if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
            } else if (state == DownloadPresenter.DownloadState.STARTED) {
                return;
            } else {
                // Any other state installs the APK if its file exists on disk, and otherwise
                // starts the download again.
                if (ApkFileLocator.getApkFile(getContext(), adInfo).exists()) {
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                } else {
                    downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                }
            }
        }

        // Reached by the launch, start, install and restart paths only; the STARTED case has
        // already returned.
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onDownloadClick();
        }
    }

    /**
     * Over 500 ms, slides the doors apart symmetrically by 34 dp each, converted to pixels; for
     * example, at density 2 each door ends 68 px from its rest position.
     */
    private void startDoorOpenAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(
                0f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, getResources().getDisplayMetrics())
        );
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // Frames after detachment are skipped, so a removed banner stops moving its doors.
                if (!isAttachedToWindow()) {
                    return;
                }

                trainLeftDoor.setTranslationX(-1 * value);
                trainRightDoor.setTranslationX(value);
            }
        });
        valueAnimator.start();
    }

    /**
     * Moves the train image from the view's right edge (translation equal to the measured width)
     * to 54 dp left of rest over 1 s. The body trails 54 dp behind it and lands exactly at rest;
     * at density 2 the image ends at -108 px and the body at 0.
     */
    private void startEnterAnimation() {
        float finalTranslation = -1 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f, getResources().getDisplayMetrics());

        // Restores the alpha that onAttachedToWindow zeroed, so neither view shows at its rest
        // position during the 300 ms delay.
        enterImageView.setAlpha(1f);
        bannerBodyView.setAlpha(1f);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(getMeasuredWidth(), finalTranslation);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (!isAttachedToWindow()) {
                    return;
                }
                enterImageView.setTranslationX(value);
                bannerBodyView.setTranslationX(value + (-finalTranslation));
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps both views back to rest, dropping the image's 54 dp overshoot, and asks
                // the parent to lay out again.
                enterImageView.setTranslationX(0);
                bannerBodyView.setTranslationX(0);
                if (getParent() != null) {
                    getParent().requestLayout();
                }

                // The doors open only if the view is still attached; the reset above runs either
                // way.
                if (!isAttachedToWindow()) {
                    return;
                }
                startDoorOpenAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Does nothing if the view has no parent, so a second close tap after removal is harmless
     * here.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    /**
     * Only download-type ads change the interaction area, and both adInfo and the presenter are
     * needed, so calls before render do nothing. The branches mirror the click handler: installed
     * and not STARTED shows the installed title, DEFAULT or ERROR the download title, STARTED the
     * progress pie, and any other state the downloaded title.
     */
    private void updateInteractionLayout() {
        if (adInfo == null) {
            return;
        }

        if (downloadPresenter == null) {
            return;
        }

        if (adInfo.btnInteractionInfo.interactionType != 1) {
            return;
        }

        interactionDescriptionTextView.setText(R.string.interaction_description_download);

        DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
        if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
            progressBarBodyView.setVisibility(GONE);
            interactionTitleTextView.setText(R.string.interaction_title_installed);
        } else {
            int progress = downloadPresenter.getDownloadProgress();
            if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                interactionTitleTextView.setText(R.string.interaction_title_download);
                progressBarBodyView.setVisibility(GONE);
            } else if (state == DownloadPresenter.DownloadState.STARTED) {
                // In STARTED the title is left alone, because onDownloadProgress writes the
                // percentage text.
                downloadProgressBar.setProgress(progress);
                progressBarBodyView.setVisibility(VISIBLE);
            } else {
                interactionTitleTextView.setText(R.string.interaction_title_downloaded);
                progressBarBodyView.setVisibility(GONE);
            }
        }
    }

    /**
     * Without an ad, attachment neither animates nor reports. Otherwise each attachment hides the
     * train and body, schedules the entry animation 300 ms later and reports an exposure, so
     * re-attaching the same view reports again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (adInfo == null) {
            return;
        }

        enterImageView.setAlpha(0f);
        bannerBodyView.setAlpha(0f);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the animation if the view was detached during the delay.
                if (!isAttachedToWindow()) {
                    return;
                }
                startEnterAnimation();
            }
        }, 300);

        // 曝光上报
        TrackerObject trackerObject = adInfo.tapADTrackerObject;
        // Exposure uses the tracker only when its tracker info exists and is enabled, unlike
        // clicks, which use any non-null tracker; otherwise the view monitor URLs are reported.
        if (trackerObject != null && trackerObject.trackerInfo != null && trackerObject.trackerInfo.enabled) {
            trackerObject.trackerInfo.reportExposure(null);
        } else {
            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
        }

        if (bannerInteractionListener != null) {
            bannerInteractionListener.onAdShow();
        }
    }

    /**
     * The presenter exists only if render ran, hence the null check.
     */
    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new DetachAction());
        }
    }

    /**
     * Returns without change on a null ad. It stores the ad and listener, creates the presenter
     * only on the first call, fills text, images, logo and app info, and installs click listeners;
     * a later call replaces the listeners but keeps the presenter. hostActivity must be non-null,
     * because its application context loads the icon.
     */
    public void render(final Activity hostActivity, final AdInfo ad, TapBannerAd.BannerInteractionListener interactionListener) {
        if (ad == null) {
            return;
        }

        this.adInfo = ad;
        this.bannerInteractionListener = interactionListener;

        if (downloadPresenter == null) {
            initPresenter();
        }

        initLayout();

        Glide.with(hostActivity.getApplicationContext()).load(ad.appInfo.appIconImage.imageUrl).into(appIconView);

        Glide.with(getContext()).asGif()
                .load(ad.getBannerTrainRotateGif())
                .into(interactionRotateView);

        titleTextView.setText(ad.materialInfo.title);
        descriptionTextView.setText(ad.materialInfo.description);

        updateInteractionLayout();

        // A tap anywhere on the banner reports with source type 3, but only when the ad has view
        // interaction info; without it the tap is ignored entirely.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad.viewInteractionInfo == null) {
                    return;
                }
                TrackerObject trackerObject = ad.tapADTrackerObject;
                if (trackerObject != null) {
                    trackerObject.trackClick(3, null);
                } else {
                    MonitorReporter.getInstance().report(ad.clickMonitorUrls, ad.viewInteractionInfo, ad.getClickMonitorHeaderListWrapper());
                }
                AdClickHandler.handleClick(hostActivity, true, ad, downloadPresenter);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });

        // updateInteractionLayout shows the progress pie only in the STARTED state, so this cancel
        // is reachable only then.
        downloadProgressBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloadPresenter != null) {
                    downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        interactionBodyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onInteractionButtonClick(hostActivity, 0);
            }
        });

        // 广告标记
        adLogImageView.setVisibility(ad.logoInfo.logoStatus == 1 ? VISIBLE : GONE);
        String defaultAdLogText = getResources().getString(R.string.ad_logo_default);
        // The ad's own logo title is used only when it has 1 to 4 characters; a null, empty or
        // 5-character title falls back to the default string.
        String adLogText = ((ad.logoInfo.logoTitle != null && ad.logoInfo.logoTitle.length() > 0 && ad.logoInfo.logoTitle.length() < 5) ? ad.logoInfo.logoTitle : defaultAdLogText);
        adLogTextView.setText(adLogText);

        hotZoneView.setVisibility(InteractionUtils.isHotZoneEnabled(ad.btnInteractionInfo) ? VISIBLE : GONE);
        hotZoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onInteractionButtonClick(hostActivity, 1);
            }
        });

        // Version and developer are set only when non-empty; otherwise the views keep the text the
        // layout gives them.
        if (ad.appInfo.appVersion != null && ad.appInfo.appVersion.length() > 0) {
            String appVersion = String.format(getResources().getString(R.string.app_version_format), ad.appInfo.appVersion);
            appVersionTextView.setText(appVersion);
        }

        if (ad.appInfo.appDeveloper != null && ad.appInfo.appDeveloper.length() > 0) {
            appSupplierTextView.setText(ad.appInfo.appDeveloper);
        }

        // Each link row is hidden when its URL is null or empty, but its listener is set
        // regardless and opens the URL through AdClickHandler.
        appDescribeTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appDescUrl) ? GONE : VISIBLE);
        appDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(hostActivity, ad.appInfo.appDescUrl, ad);
            }
        });
        appPrivacyTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        appPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(hostActivity, ad.appInfo.appPrivacyPolicy, ad);
            }
        });
        appPermissionTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        appPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(hostActivity, ad.appInfo.appPermissionsLink, ad);
            }
        });
    }
}
