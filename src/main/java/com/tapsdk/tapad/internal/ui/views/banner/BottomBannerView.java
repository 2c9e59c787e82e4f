/*
 * Shows an ad's app details, download or open button and optional shake trigger in a bottom
 * banner, and keeps the button in step with a DownloadPresenter. render() stores the AdInfo,
 * builds shake detectors and tinted icons, takes a presenter or creates one, binds all texts and
 * click listeners, then calls updateInteractionLayout(). Presenter callbacks, button taps,
 * hot-zone taps and shakes all lead to onInteractionButtonClick() or updateInteractionLayout(),
 * which read the stored adInfo and downloadPresenter, so render() must run before them. onPause()
 * and onDetachedFromWindow() stop the shake controller.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.DetachAction;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.animation.ShakeCallback;
import com.tapsdk.tapad.internal.animation.ShakeController;
import com.tapsdk.tapad.internal.animation.ShakeDetector;
import com.tapsdk.tapad.internal.animation.ShakeIconSpan;
import com.tapsdk.tapad.internal.animation.detector.RotationShakeDetector;
import com.tapsdk.tapad.internal.animation.detector.ShakeAcceleratorDetector;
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
 * 底部 banner 视图，展示应用信息、下载按钮与摇一摇交互
 */
@Keep
public class BottomBannerView extends RelativeLayout {
    /**
     * Lower bound for the shown download progress: a progress of 3 is drawn as max(3, 10) = 10,
     * while 42 is drawn as 42.
     */
    public static final int MIN_PROGRESS = 10;

    private RelativeLayout bottomSquareBannerScoreRelativeLayout;

    private ProgressBar bottomSquareBannerDownloadProgressBar;

    private TextView bottomSquareBannerInteractionTextView;

    private TextView bottomSquareBannerRealScoreTextView;

    private TextView bottomSquareBannerPrivacyTextView;

    private TextView bottomSquareBannerDescribeTextView;

    private TextView bottomSquareBannerPermissionTextView;

    private FrameLayout bottomSquareBannerDownloadFrameLayout;

    private TextView bottomSquareBannerPrivacyVersionTextView;

    private TextView bottomSquareBannerSupplierTextView;

    private TextView bottomSquareBannerAdLogoTextView;

    private ImageView bottomSquareBannerAdLogoImageView;

    /**
     * Banner body; its click listener set in render() reports the view click and calls
     * AdClickHandler with the view flag true.
     */
    private RelativeLayout bottomSquareBannerRelativeLayout;
    private TagView tagView;
    /**
     * Shown only when InteractionUtils.isHotZoneEnabled allows it; a tap on it counts as a button
     * click with monitor index 1.
     */
    private HotZoneFrameLayout bottomBannerViewHotZoneFrameLayout;

    /**
     * Both icons are created in render() only when shake is enabled. While they are null,
     * updateInteractionLayout() adds no shake icon and stops the controller.
     */
    private Drawable whiteShakeDrawable;
    private Drawable greenShakeDrawable;
    /**
     * Either the presenter passed to render() or one built by initDownloadPresenter(). Its state
     * and progress decide the button layout.
     */
    DownloadPresenter downloadPresenter;
    /**
     * May be null, for example when the four-argument render() is used; when set, it gets
     * onAdClick with the click's monitor index.
     */
    RewardBannerEventCallback rewardAdInnerBannerEventCallback;

    private AdInfo adInfo;

    /**
     * Set by render() and cleared by the controller's onShakeDisabled callback. After it is
     * cleared, the next updateInteractionLayout() stops the controller and drops the icon.
     */
    private boolean shakeEnable = false;
    /**
     * Detectors are created lazily, once each. The single detector is used when shake v2 is off;
     * the accelerator and rotation pair is used when it is on.
     */
    private ShakeDetector shakeDetector;
    private RotationShakeDetector shakeRotationDetector;
    private ShakeAcceleratorDetector shakeAcceleratorDetector;
    private boolean isShakeV2Enable = false;
    /**
     * Created on the first render() with shake enabled and reused by later renders; its callback
     * routes shakes to onInteractionButtonClick().
     */
    private ShakeController shakeController;

    /**
     * Every constructor inflates the layout through initView(), so the cached child views exist
     * before render() runs.
     */
    public BottomBannerView(Context context) {
        super(context);
        initView();
    }

    public BottomBannerView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public BottomBannerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    public BottomBannerView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Builds this view's own presenter. Every listener callback refreshes the button through
     * updateInteractionLayout(), so the text and progress follow the download state.
     */
    private void initDownloadPresenter(final Activity activity, final AdInfo adInfo) {
        downloadPresenter = new DownloadPresenter(activity, new DownloadPresenter.DownloadListener() {
            @Override
            public void onDownloadStateChanged() {
                TapADLogger.d("downloadStart---");
                updateInteractionLayout();
            }

            @Override
            public void onInstallSuccess() {
                updateInteractionLayout();
            }

            @Override
            public void onInstallFail() {
                updateInteractionLayout();
            }

            @Override
            public void onDownloadComplete() {
                updateInteractionLayout();
                // When the download completes, installation is started at once with the AdInfo
                // captured here; the user does not need another tap.
                downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
            }

            @Override
            public void onDownloadProgress(int progress) {
                TapADLogger.d("updateDownloadProgress:" + progress);
                updateInteractionLayout();
            }

            @Override
            public void onDownloadError() {
                TapADLogger.d("downloadError");
                updateInteractionLayout();
            }
        });
    }

    /**
     * Inflates the layout into this view and caches the children that render() and
     * updateInteractionLayout() use. A layout without one of these ids would leave its field null.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.J, this);
        bottomSquareBannerInteractionTextView = view.findViewById(R.id.H);
        bottomSquareBannerDownloadProgressBar = view.findViewById(R.id.F);
        bottomSquareBannerScoreRelativeLayout = view.findViewById(R.id.K);
        bottomSquareBannerRealScoreTextView = view.findViewById(R.id.I);
        bottomSquareBannerPrivacyTextView = view.findViewById(R.id.U1);
        bottomSquareBannerDescribeTextView = view.findViewById(R.id.g0);
        bottomSquareBannerPermissionTextView = view.findViewById(R.id.r1);
        bottomSquareBannerDownloadFrameLayout = view.findViewById(R.id.E);
        bottomSquareBannerPrivacyVersionTextView = view.findViewById(R.id.V1);
        bottomSquareBannerSupplierTextView = view.findViewById(R.id.t2);
        bottomSquareBannerAdLogoTextView = view.findViewById(R.id.C);
        bottomSquareBannerAdLogoImageView = view.findViewById(R.id.B);
        bottomSquareBannerRelativeLayout = view.findViewById(R.id.J);
        tagView = view.findViewById(R.id.u2);
        bottomBannerViewHotZoneFrameLayout = view.findViewById(R.id.z);
    }

    private void providePresenter(DownloadPresenter presenter) {
        this.downloadPresenter = presenter;
    }

    /**
     * Returns null until render() has supplied or created a presenter.
     */
    public DownloadPresenter getDownloadPresenter() {
        return this.downloadPresenter;
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        // The shake stop and the presenter detach are wrapped in separate try blocks, so a failure
        // in the first still lets DetachAction run and neither one breaks the detach.
        if (shakeController != null) {
            try {
                shakeController.stop();
            } catch (Exception ignore) {
            }
        }
        try {
            if (downloadPresenter != null) {
                downloadPresenter.dispatch(new DetachAction());
            }
        } catch (Throwable ignore) {
        }

    }

    /**
     * Handles a button-type click. monitorUrlsIndex is 0 for a tap, 1 for the hot zone, or the
     * index the shake controller reports. It reports the click through the tracker object if
     * present, otherwise through click URLs built for that index. Then it notifies the reward
     * callback. For interaction type 1 it launches the installed app or drives the download; other
     * types go to AdClickHandler with the view flag false.
     */
    public void onInteractionButtonClick(Activity activity, int monitorUrlsIndex) {

        if (this.adInfo.tapADTrackerObject != null) {
            this.adInfo.tapADTrackerObject.trackClick(monitorUrlsIndex, null);
        } else {
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, monitorUrlsIndex),
                null, adInfo.getClickMonitorHeaderListWrapper());
        }
        if (rewardAdInnerBannerEventCallback != null) {
            rewardAdInnerBannerEventCallback.onAdClick(monitorUrlsIndex);
        }
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            if (PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("BottomBannerView 打开异常");
                }
            } else {
                // DEFAULT or ERROR starts a download, STARTED is ignored, and any other state
                // checks for the apk on disk. If the file is there it is installed; if it is gone
                // it is downloaded again.
                DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
                if (state == DownloadPresenter.DownloadState.DEFAULT
                        || state == DownloadPresenter.DownloadState.ERROR) {
                    updateInteractionLayout();
                    downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // 下载中不做处理
                } else {
                    File file = ApkFileLocator.getApkFile(getContext(), adInfo);
                    if (file.exists()) {
                        downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                    } else {
                        downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                    }
                }
            }
        } else {
            AdClickHandler.handleClick(activity, false, adInfo, this.downloadPresenter);
        }
    }

    public void onPause() {
        if (this.shakeController != null) {
            this.shakeController.stop();
        }

    }

    public void render(final Activity activity, final AdInfo adInfo, final DownloadPresenter presenter, boolean shakeEnable) {
        render(activity, adInfo, presenter, shakeEnable, null);
    }

    public void setTagData(List<TagDetail> tagData, int width) {
        tagView.setTags(tagData, width, 1, 0);
    }

    /**
     * Picks the button text, colours and visibility from the interaction type and download state,
     * then puts a shake icon before the text when shake applies. It runs on render() and on every
     * presenter callback, and reads this.adInfo and downloadPresenter.
     */
    @SuppressLint("SetTextI18n")
    public void updateInteractionLayout() {
        AdInfo adInfo = this.adInfo;
        boolean richText = false;
        Drawable shakeDrawable = whiteShakeDrawable;
        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
            // The STARTED check comes first, so a running download keeps showing progress even if
            // the package is already installed.
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
                bottomSquareBannerInteractionTextView.setText(R.string.g);
                bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.g);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.a));
                shakeDrawable = greenShakeDrawable;
                richText = true;
            } else {
                bottomSquareBannerInteractionTextView.setBackgroundResource(R.drawable.e);
                bottomSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
                shakeDrawable = whiteShakeDrawable;
                richText = true;
                int progress = downloadPresenter.getDownloadProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT
                        || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size label is used only when both size fields pass; otherwise the plain
                    // label is shown.
                    if (!(adInfo.appInfo.apkSize <= 0 || !SizeUtils.isValidSize(adInfo.appInfo.appSize))) {
                        bottomSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.e), adInfo.appInfo.appSize));
                    } else {
                        bottomSquareBannerInteractionTextView.setText(R.string.d);
                    }
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
                    bottomSquareBannerDownloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    bottomSquareBannerInteractionTextView.setVisibility(View.GONE);
                    richText = false;
                } else {
                    bottomSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
                    bottomSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
                    bottomSquareBannerInteractionTextView.setText(R.string.f);
                }
            }

        } else {
            // A non-empty btnName is used; null or empty falls back to the resource label.
            if (!(adInfo.btnName == null || adInfo.btnName.length() <= 0)) {
                bottomSquareBannerInteractionTextView.setText(adInfo.btnName);
            } else {
                bottomSquareBannerInteractionTextView.setText(R.string.g);
            }
            richText = true;
        }
        // Shake is dropped if it was turned off in render() or by onShakeDisabled, if the text is
        // hidden, if the icon was never built, or if the ad's button info disallows it. In each of
        // these cases a running controller is stopped.
        if (!this.shakeEnable || !richText || adInfo == null || shakeDrawable == null || !InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            if (this.shakeController != null) {
                this.shakeController.stop();
            }
            return;
        }
        // The span replaces one placeholder character at index 0 and uses bottom alignment and a
        // 4dp value. The icon's 20dp bounds, set in render(), give its size.
        ShakeIconSpan shakeIconSpan = new ShakeIconSpan(shakeDrawable, ImageSpan.ALIGN_BOTTOM,
                DensityUtils.dp2px(getContext(), 4));
        // Every path that reaches here has just set plain text, so only one placeholder is put
        // before the label. For example, a label of length 4 becomes 5 characters, with the span
        // on [0,1).
        SpannableString str = new SpannableString("$" + bottomSquareBannerInteractionTextView.getText().toString());
        str.setSpan(shakeIconSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bottomSquareBannerInteractionTextView.setText(str);

        // Detectors are added according to the v2 flag, matching the ones render() created.
        if (shakeController != null && !isShakeV2Enable) {
            shakeController.addDetector(shakeDetector);
        }
        if (shakeController != null && isShakeV2Enable) {
            shakeController.addDetector(shakeAcceleratorDetector);
            shakeController.addDetector(shakeRotationDetector);
        }
    }

    /**
     * Full setup for one ad. It stores the callback, shake flag and AdInfo before anything else
     * because updateInteractionLayout() and the listeners read these fields. Listeners capture
     * this call's activity and adInfo.
     */
    public void render(final Activity activity, final AdInfo adInfo, final DownloadPresenter presenter, boolean shakeEnable, RewardBannerEventCallback rewardAdInnerBannerEventCallback) {

        this.rewardAdInnerBannerEventCallback = rewardAdInnerBannerEventCallback;
        this.shakeEnable = shakeEnable;
        this.adInfo = adInfo;
        this.isShakeV2Enable = InteractionUtils.isShakeV2Enabled(adInfo.btnInteractionInfo);
        //摇一摇按钮
        if (shakeEnable && InteractionUtils.isShakeEnabled(adInfo.btnInteractionInfo)) {
            // The controller's callback turns a detected shake into a button click with the
            // controller's monitor index.
            if (this.shakeController == null) {
                this.shakeController = ShakeController.create(activity, new ShakeCallback() {
                    @Override
                    public void onShake(int monitorIndex) {
                        onInteractionButtonClick(activity, monitorIndex);
                    }

                    @Override
                    public void onShakeDisabled() {
                        BottomBannerView.this.shakeEnable = false;
                    }
                });
            }

            // Each detector is configured from the AdInfo of the render() that created it. An
            // angle of 0 or less keeps ShakeDetector's own threshold.
            if (this.shakeDetector == null && !isShakeV2Enable) {
                this.shakeDetector = new ShakeDetector();
                float shakeAngle = adInfo.btnInteractionInfo.extractShakeAngle();
                if (shakeAngle > 0) {
                    this.shakeDetector.setAngleThreshold(shakeAngle);
                }
            }
            if (this.shakeAcceleratorDetector == null && isShakeV2Enable) {
                this.shakeAcceleratorDetector = new ShakeAcceleratorDetector();
                this.shakeAcceleratorDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractYShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractZShakeSpeedEnable(),
                        adInfo.btnInteractionInfo.extractXShakeSpeed(),
                        adInfo.btnInteractionInfo.extractYShakeSpeed(),
                        adInfo.btnInteractionInfo.extractZShakeSpeed()
                );
            }
            if (this.shakeRotationDetector == null && isShakeV2Enable) {
                this.shakeRotationDetector = new RotationShakeDetector();
                this.shakeRotationDetector.configure(
                        adInfo.btnInteractionInfo.extractXShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractYShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractZShakeDegreeEnable(),
                        adInfo.btnInteractionInfo.extractXShakeDegree(),
                        adInfo.btnInteractionInfo.extractYShakeDegree(),
                        adInfo.btnInteractionInfo.extractZShakeDegree()
                );
            }
            // Both icons are built again on each shake-enabled render(). mutate() gives each copy
            // its own state, so tinting one green does not tint the white one, which comes from
            // the same resource.
            this.greenShakeDrawable = getResources().getDrawable(R.drawable.a).mutate();
            this.greenShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20),
                    DensityUtils.dp2px(getContext(), 20));
            this.greenShakeDrawable.setTint(getResources().getColor(R.color.a));

            this.whiteShakeDrawable = getResources().getDrawable(R.drawable.a).mutate();
            this.whiteShakeDrawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 20),
                    DensityUtils.dp2px(getContext(), 20));
            this.whiteShakeDrawable.setTint(getResources().getColor(android.R.color.white));
        }

        // A supplied presenter is shared as is; without one, this view builds its own whose
        // listener refreshes this view.
        if (presenter == null) {
            initDownloadPresenter(activity, adInfo);
        } else {
            providePresenter(presenter);
        }

        TextView titleTextView = findViewById(R.id.L);
        TextView descTextView = findViewById(R.id.D);

        titleTextView.setText(adInfo.materialInfo.title);
        descTextView.setText(adInfo.materialInfo.description);

        ImageView bottomSquareBannerLogoImageImageView = findViewById(R.id.G);

        // The app icon is loaded with Glide, bound to the activity's lifecycle.
        Glide.with(activity).load(adInfo.appInfo.appIconImage.imageUrl).into(bottomSquareBannerLogoImageImageView);

        // This must follow the presenter setup because it reads the download state and progress.
        updateInteractionLayout();

        // The progress frame is visible only during a download; tapping it cancels the download.
        bottomSquareBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != downloadPresenter) {
                    downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        bottomSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInteractionButtonClick(activity, 0);
            }
        });

        // A tap on the banner body does nothing without viewInteractionInfo. When it is present,
        // it reports with tracker index 3 or the view monitor, then handles the click with the
        // banner's presenter: the one passed to render(), or its own.
        bottomSquareBannerRelativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }
                // view 监测
                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.trackClick(3, null);
                } else {
                    MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo,
                        adInfo.getClickMonitorHeaderListWrapper());
                }

                AdClickHandler.handleClick(activity, true, adInfo, downloadPresenter);
            }
        });


        // The score row is shown only for a positive score, formatted with "#.0". For example,
        // 4.56 shows as "4.6" and 0.5 as ".5" because the integer digit is optional.
        bottomSquareBannerScoreRelativeLayout.setVisibility(adInfo.appInfo.tapScore > 0 ? VISIBLE : GONE);
        if (adInfo.appInfo.tapScore > 0) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                String sScore = decimalFormat.format(adInfo.appInfo.tapScore);
                bottomSquareBannerRealScoreTextView.setText(sScore);
            } catch (Exception e) {
            }
        }

        // Each link row is visible only when its URL is non-empty, and a tap opens that URL
        // through AdClickHandler.openUrl.
        bottomSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? GONE : VISIBLE);
        bottomSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });

        bottomSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? GONE : VISIBLE);
        bottomSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });

        bottomSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? GONE : VISIBLE);
        bottomSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });

        // A missing version or developer sets empty text, so the views show no value left from an
        // earlier render().
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String sVersion = String.format(getResources().getString(R.string.c), adInfo.appInfo.appVersion);
            bottomSquareBannerPrivacyVersionTextView.setText(sVersion);
        } else {
            bottomSquareBannerPrivacyVersionTextView.setText("");
        }

        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            bottomSquareBannerSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        } else {
            bottomSquareBannerSupplierTextView.setText("");
        }

        // The logo image is visible only when logoStatus is 1.
        bottomSquareBannerAdLogoImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);

        String sLogoText = getResources().getString(R.string.v);
        // A custom logo title is used only when it has 1 to 4 characters. For example, a
        // 2-character title is shown, while a 5-character one falls back to the resource text.
        if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
            sLogoText = adInfo.logoInfo.logoTitle;
        }
        // The logo image is loaded only when a non-empty URL is present; otherwise the view keeps
        // its layout image.
        if (adInfo.logoInfo.logoImage != null && !TextUtils.isEmpty(adInfo.logoInfo.logoImage.imageUrl)) {
            Glide.with(bottomSquareBannerAdLogoImageView.getContext()).load(adInfo.logoInfo.logoImage.imageUrl).into(bottomSquareBannerAdLogoImageView);
        }

        bottomSquareBannerAdLogoTextView.setText(sLogoText);

        // When the hot zone is disabled it is hidden and gets no listener, so only the button and
        // shake can trigger a button-type click.
        boolean rectHotZoneEnable = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        bottomBannerViewHotZoneFrameLayout.setVisibility(rectHotZoneEnable ? VISIBLE : GONE);
        if (rectHotZoneEnable) {
            bottomBannerViewHotZoneFrameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onInteractionButtonClick(activity, 1);
                }
            });
        }
    }
}
