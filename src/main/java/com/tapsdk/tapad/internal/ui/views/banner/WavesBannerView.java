/*
 * Shows a banner ad with an animated wave background, a bobbing app icon, title, description, an
 * action button that doubles as a download progress bar, and optional app-info links. The view
 * inflates and starts its icon animation at construction. The caller then passes the ad to render,
 * which fills the views, wires the click handlers and creates a DownloadPresenter whose callbacks
 * redraw the button through updateInteractionLayout. Attaching to a window sizes the layout for
 * the ad's orientation and reports an exposure. Detaching tells the presenter and stops the
 * animation. render should run before the view is attached, because onAttachedToWindow does
 * nothing until adInfo is set.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.TapBannerAd;
import com.tapsdk.tapad.internal.DetachAction;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.internal.utils.InteractionUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

@Keep
public class WavesBannerView extends RelativeLayout {

    /**
     * Floor for the visible download progress. While a download is STARTED the bar shows at least
     * this value, and progress callbacks at or below it are ignored. For example, progress 4 shows
     * 10 and progress 25 shows 25.
     */
    private final int MIN_PROGRESS = 10;

    private ImageView appIconView;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private Button interactionButton;
    private ProgressBar downloadProgressBar;
    private ImageView closeImageView;
    private ImageView adLogImageView;
    private TextView adLogTextView;
    private View hotZoneView;
    /**
     * Block holding the version, supplier, description, privacy and permission entries; initLayout
     * shows it only for the vertical style.
     */
    private View componentInfoBodyView;
    private TextView appVersionTextView;
    private TextView appSupplierTextView;
    private TextView appDescribeTextView;
    private TextView appPrivacyTextView;
    private TextView appPermissionTextView;

    private View bannerWaveBodyView;
    private View bannerBodyView;
    private View adContentView;

    /**
     * View.inflate with this as root returns the root, so this is the banner itself; its click
     * listener receives taps that no child with its own listener takes.
     */
    private View contentView;

    /**
     * Set only by render with a non-null ad; every handler checks it or runs only after render has
     * installed it.
     */
    private AdInfo adInfo;
    /**
     * Created once, on the first render, and reused on later renders; its listener reads the
     * adInfo field when each callback fires, so callbacks act on the latest ad.
     */
    DownloadPresenter downloadPresenter;
    private TapBannerAd.BannerInteractionListener bannerInteractionListener;

    /**
     * The -1..1 values are never read; the update listener uses getAnimatedFraction, which the
     * CycleInterpolator shapes into a sine wave.
     */
    private ValueAnimator valueAnimator = ValueAnimator.ofFloat(-1f, 1f);
    /**
     * Set by a cancel so the following onAnimationEnd skips the restart, then cleared in that same
     * callback.
     */
    private boolean bobCancelled;


    public WavesBannerView(Context context) {
        super(context);
        initView();
    }

    public WavesBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WavesBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public WavesBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Shared by all four constructors: inflates the layout, looks up every child view, loads a
     * default wave gif and starts the looping icon animation before any ad is known.
     */
    private void initView() {
        contentView = View.inflate(getContext(), R.layout.waves_banner, this);
        appIconView = contentView.findViewById(R.id.app_icon);
        interactionButton = contentView.findViewById(R.id.interaction_button);
        titleTextView = contentView.findViewById(R.id.title_text);
        descriptionTextView = contentView.findViewById(R.id.description_text);
        downloadProgressBar = contentView.findViewById(R.id.download_progress);
        closeImageView = contentView.findViewById(R.id.close_image);
        adLogImageView = contentView.findViewById(R.id.ad_logo_image);
        adLogTextView = contentView.findViewById(R.id.ad_logo_text);
        hotZoneView = contentView.findViewById(R.id.hot_zone);

        componentInfoBodyView = contentView.findViewById(R.id.component_info_body);
        appVersionTextView = contentView.findViewById(R.id.app_version_text);
        appSupplierTextView = contentView.findViewById(R.id.app_supplier_text);
        appDescribeTextView = contentView.findViewById(R.id.app_describe_text);
        appPrivacyTextView = contentView.findViewById(R.id.app_privacy_text);
        appPermissionTextView = contentView.findViewById(R.id.app_permission_text);

        bannerWaveBodyView = contentView.findViewById(R.id.banner_wave_body);
        bannerBodyView = contentView.findViewById(R.id.banner_body);
        adContentView = contentView.findViewById(R.id.ad_content);
        String url = "https://static.example/ad-resources/ui-styles/banner_waves_landscape.gif";
        // initLayout later loads the ad's own wave gif into this same ImageView, and the new Glide
        // request for that target replaces this one.
        Glide.with(getContext()).asGif().load(url).centerCrop().into((ImageView) contentView.findViewById(R.id.wave_gif_image));

        // Captured once, so each frame sets an absolute position from the layout's resting offset
        // instead of adding to the previous frame.
        float initialTranslationY = appIconView.getTranslationY();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The animator can keep running while the view is off screen, so frames there do
                // not move the icon.
                if (!isAttachedToWindow()) {
                    return;
                }
                // With CycleInterpolator(1) the fraction follows sin(2πt) over the 3000 ms run.
                // The icon sits at rest at 0 ms, is 15 px lower at 750 ms, is back at 1500 ms, is
                // 15 px higher at 2250 ms and returns at 3000 ms.
                appIconView.setTranslationY(initialTranslationY + 15 * animation.getAnimatedFraction());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Restarting on end makes the bob loop continuously, because the animator has no
                // repeat count. A cancel (on detach) also ends it, and then it stays stopped.
                if (!bobCancelled) {
                    valueAnimator.start();
                }
                // Cleared so the next start from onAttachedToWindow loops again instead of
                // stopping after one run.
                bobCancelled = false;
            }

            // On Android a cancel calls onAnimationCancel and then onAnimationEnd, so this flag is
            // already set when the end callback checks it.
            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                bobCancelled = true;
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        valueAnimator.setInterpolator(new CycleInterpolator(1f));
        valueAnimator.setDuration(3000);
        valueAnimator.start();
    }

    /**
     * Handles taps on the action button (clickArea 0) and on the hot zone (clickArea 1). The click
     * is reported first, through the ad's tracker object when there is one or otherwise to the
     * click monitor URLs built for the area. Then the ad either goes to AdClickHandler or, for
     * interaction type 1, steps through the download state machine.
     */
    private void onInteractionButtonClick(Activity activity, int clickArea) {
        if (adInfo == null) {
            return;
        }

        if (adInfo.tapADTrackerObject != null) {
            adInfo.tapADTrackerObject.trackClick(clickArea, null);
        } else {
            MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(adInfo.clickMonitorUrls, clickArea), null, adInfo.getClickMonitorHeaderListWrapper());
        }

        if (adInfo.btnInteractionInfo.interactionType != 1) {
            AdClickHandler.handleClick(activity, false, adInfo, downloadPresenter);
        } else {
            // Installed and not mid-download opens the app. DEFAULT or ERROR starts a download.
            // STARTED ignores the tap. Any other state installs the APK file if it is on disk, or
            // downloads it again if it is not.
            DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
            if (state != DownloadPresenter.DownloadState.STARTED && PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
                    TapADLogger.d("WavesBannerView 打开异常");
                }
            } else if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                // Redraws with the state as it stands before the download action is dispatched;
                // later changes arrive through the presenter's onDownloadStateChanged.
                updateInteractionLayout();
                downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
            } else if (state == DownloadPresenter.DownloadState.STARTED) {
                // Leaves before onDownloadClick, so a tap during a running download is only
                // tracked.
                return;
            } else {
                // Covers every remaining state; the APK file may have been removed since the
                // download finished, hence the fresh-download fallback.
                boolean exist = ApkFileLocator.getApkFile(getContext(), adInfo).exists();
                if (exist) {
                    downloadPresenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
                } else {
                    downloadPresenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
                }
            }
            // Reached by every download branch except STARTED, including the branch that launches
            // an installed app.
            if (bannerInteractionListener != null) {
                bannerInteractionListener.onDownloadClick();
            }
        }
    }

    /**
     * Each callback except the progress one redraws the button from the presenter's current state,
     * so the view never keeps its own copy of that state.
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
                // After the layout shows the finished state, the completed ad is passed back to
                // the presenter as a DownloadStartEvent.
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
                // Progress at or below the floor is dropped so the bar does not fall below the
                // value updateInteractionLayout set on STARTED.
                if (progress > MIN_PROGRESS) {
                    downloadProgressBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * Removing the view from its parent runs onDetachedFromWindow, which notifies the presenter
     * and stops the animation.
     */
    private void tryToRemoveSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Computes the button label and chooses between the button and the progress bar from the ad
     * and the presenter state. It returns early until render has set both adInfo and the
     * presenter.
     */
    private void updateInteractionLayout() {
        if (adInfo == null) {
            return;
        }

        if (downloadPresenter == null) {
            return;
        }

        if (adInfo.btnInteractionInfo.interactionType == 1) {
            DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
            // An installed app wins over every state but STARTED, so a finished install shows the
            // open label instead of the install label.
            if (state != DownloadPresenter.DownloadState.STARTED
                    && PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
                interactionButton.setText(R.string.open_app);
                downloadProgressBar.setVisibility(View.GONE);
                interactionButton.setVisibility(View.VISIBLE);
            } else {
                int progress = downloadPresenter.getDownloadProgress();
                if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
                    // The size label needs a positive apkSize and an appSize string that SizeUtils
                    // accepts; only appSize is put into the text.
                    if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
                        String startDescription = getContext().getString(R.string.download_with_size);
                        interactionButton.setText(String.format(startDescription, adInfo.appInfo.appSize));
                    } else {
                        interactionButton.setText(R.string.download);
                    }
                    interactionButton.setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.GONE);
                } else if (state == DownloadPresenter.DownloadState.STARTED) {
                    // Uses the stored progress when the bar first appears, raised to the floor,
                    // e.g. a stored 0 shows as 10.
                    downloadProgressBar.setProgress(Math.max(progress, MIN_PROGRESS));
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    interactionButton.setVisibility(View.GONE);
                } else {
                    // Reached for every state other than DEFAULT, ERROR and STARTED once the app
                    // is not installed.
                    interactionButton.setText(R.string.install_app);
                    interactionButton.setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-download ads only relabel the button; an empty btnName falls back to the open
            // label.
            if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
                interactionButton.setText(adInfo.btnName);
            } else {
                interactionButton.setText(R.string.open_app);
            }
        }
    }

    /**
     * Sizes the banner for the ad's orientation by writing into the children's existing layout
     * params. It needs adInfo, so it runs only from onAttachedToWindow after render.
     */
    private void initLayout() {
        // Only screenOrientation 1 gives the vertical style; every other value, including 0, is
        // treated as horizontal.
        boolean horizontal = adInfo.renderStyles.screenOrientation != 1;
        componentInfoBodyView.setVisibility(horizontal ? View.GONE : View.VISIBLE);
        Glide.with(getContext()).asGif().load(adInfo.getBannerWaveGif()).centerCrop().into((ImageView) contentView.findViewById(R.id.wave_gif_image));

        // Every size below is in dp and converted with these metrics; the cast truncates, e.g. 68
        // dp at density 2.625 is 178.5 px and becomes 178.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (horizontal) {
            // 调整waveBody
            int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68f, metrics);
            // Horizontal style: a shorter wave and body, a 48 dp icon and a narrower button and
            // progress bar with the small background.
            bannerWaveBodyView.getLayoutParams().height = pxHeight;

            // 调整titleBody
            pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, metrics);
            bannerBodyView.getLayoutParams().height = pxHeight;

            // 调整icon
            int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, metrics);
            pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, metrics);
            ViewGroup.LayoutParams iconParams = appIconView.getLayoutParams();
            iconParams.width = pxWidth;
            iconParams.height = pxHeight;

            // 调整中间布局
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) adContentView.getLayoutParams();
            contentParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88F, metrics);
            contentParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110F, metrics);
            contentParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, metrics);
            // 调整按钮
            ViewGroup.LayoutParams btnLayoutParams = interactionButton.getLayoutParams();
            btnLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80F, metrics);
            btnLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32F, metrics);
            ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) interactionButton.getLayoutParams();
            btnParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, metrics);
            btnParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, metrics);
            // The button and the progress bar get the same size, margins and background, so they
            // swap places without shifting the layout.
            interactionButton.setBackgroundResource(R.drawable.interaction_button_bg_small);
            // 调整进度条
            ViewGroup.LayoutParams progressLayoutParams = downloadProgressBar.getLayoutParams();
            progressLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80F, metrics);
            progressLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32F, metrics);
            ViewGroup.MarginLayoutParams progressParams = (ViewGroup.MarginLayoutParams) downloadProgressBar.getLayoutParams();
            progressParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, metrics);
            progressParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, metrics);
            downloadProgressBar.setPadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, metrics),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, metrics),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, metrics),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, metrics)
            );
            downloadProgressBar.setBackgroundResource(R.drawable.interaction_button_bg_small);
        } else {
            // 调整waveBody
            int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 81f, getResources().getDisplayMetrics());

            // Vertical style: the same layout as above with a taller wave and body, a 56 dp icon,
            // a wider right margin on the content and a 114 by 36 dp button with the large
            // background.
            bannerWaveBodyView.getLayoutParams().height = pxHeight;

            // 调整titleBody
            pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 113f, metrics);
            bannerBodyView.getLayoutParams().height = pxHeight;

            // 调整icon
            int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, getResources().getDisplayMetrics());
            pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, getResources().getDisplayMetrics());
            ViewGroup.LayoutParams iconParams = appIconView.getLayoutParams();
            iconParams.width = pxWidth;
            iconParams.height = pxHeight;

            // 调整中间布局
            ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) adContentView.getLayoutParams();
            contentParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92F, metrics);
            contentParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150F, metrics);
            contentParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14F, metrics);
            // 调整按钮
            ViewGroup.LayoutParams btnLayoutParams = interactionButton.getLayoutParams();
            btnLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114F, metrics);
            btnLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36F, metrics);
            ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) interactionButton.getLayoutParams();
            btnParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, metrics);
            btnParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18F, metrics);
            interactionButton.setBackgroundResource(R.drawable.interaction_button_bg_large);
            // 调整进度条
            ViewGroup.LayoutParams progressLayoutParams = downloadProgressBar.getLayoutParams();
            progressLayoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114F, metrics);
            progressLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36F, metrics);
            ViewGroup.MarginLayoutParams progressParams = (ViewGroup.MarginLayoutParams) downloadProgressBar.getLayoutParams();
            progressParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24F, metrics);
            progressParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18F, metrics);

            downloadProgressBar.setPadding(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, metrics),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, metrics)
            );
            downloadProgressBar.setBackgroundResource(R.drawable.interaction_button_bg_large);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached before render there is nothing to show or report; the animation started by
        // initView keeps running.
        if (adInfo == null) {
            return;
        }
        initLayout();
        // Exposure goes to the tracker only when its info exists and is enabled; otherwise the
        // view monitor URLs are reported. This happens again on each attach after render.
        if (adInfo.tapADTrackerObject != null &&
                adInfo.tapADTrackerObject.trackerInfo != null &&
                adInfo.tapADTrackerObject.trackerInfo.enabled) {
            adInfo.tapADTrackerObject.trackerInfo.reportExposure(null);
        } else {
            MonitorReporter.getInstance().report(adInfo.viewMonitorUrls, null, adInfo.getViewMonitorHeaderListWrapper());
        }
        if (bannerInteractionListener != null) {
            bannerInteractionListener.onAdShow();
        }
        // Restarts the animation from the beginning; a cancel on an earlier detach left it
        // stopped.
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        TapADLogger.d("banner onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Null only when render was never called.
        if (downloadPresenter != null) {
            downloadPresenter.dispatch(new DetachAction());
        }
        valueAnimator.cancel();
    }

    /**
     * Stores the ad and listener, creates the presenter once, fills the views and installs every
     * click handler. It does nothing for a null ad. The activity is used for clicks, links and app
     * launching; the icon loads with the application context.
     */
    public void render(final Activity activity, final AdInfo adInfo, final TapBannerAd.BannerInteractionListener interactionListener) {
        if (adInfo == null) {
            return;
        }
        this.adInfo = adInfo;
        this.bannerInteractionListener = interactionListener;
        if (downloadPresenter == null) {
            initPresenter();
        }

        Glide.with(activity.getApplicationContext()).load(adInfo.appInfo.appIconImage.imageUrl).into(appIconView);
        titleTextView.setText(adInfo.materialInfo.title);
        descriptionTextView.setText(adInfo.materialInfo.description);
        updateInteractionLayout();
        // A tap on the banner body counts only when the ad has viewInteractionInfo; without it
        // nothing is reported or opened. The click is tracked with area 3, or sent to the monitor
        // with the view interaction info.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo.viewInteractionInfo == null) {
                    return;
                }
                if (adInfo.tapADTrackerObject != null) {
                    adInfo.tapADTrackerObject.trackClick(3, null);
                } else {
                    MonitorReporter.getInstance().report(adInfo.clickMonitorUrls, adInfo.viewInteractionInfo, adInfo.getClickMonitorHeaderListWrapper());
                }
                AdClickHandler.handleClick(activity, true, adInfo, downloadPresenter);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });

        // A tap on the bar while it shows progress cancels the download; the presenter then
        // reports the change and the button returns.
        downloadProgressBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadPresenter != null) {
                    downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
                }
            }
        });

        interactionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInteractionButtonClick(activity, 0);
            }
        });

        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removed first, so the close listener sees a banner that is already out of the
                // hierarchy.
                tryToRemoveSelf();
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
            }
        });

        adLogImageView.setVisibility(adInfo.logoInfo.logoStatus == 1 ? View.VISIBLE : View.GONE);
        String logoTitle = getResources().getString(R.string.ad_logo_default);
        // A custom logo title is used only with 1 to 4 characters, e.g. "AD" is shown while a
        // 5-character title falls back to the default string.
        if (adInfo.logoInfo.logoTitle != null && adInfo.logoInfo.logoTitle.length() > 0 && adInfo.logoInfo.logoTitle.length() < 5) {
            logoTitle = adInfo.logoInfo.logoTitle;
        }
        adLogTextView.setText(logoTitle);

        // The hot zone's listener is always installed, but a GONE view receives no taps, so a
        // disabled hot zone never reaches onInteractionButtonClick.
        boolean hotZoneEnabled = InteractionUtils.isHotZoneEnabled(adInfo.btnInteractionInfo);
        hotZoneView.setVisibility(hotZoneEnabled ? View.VISIBLE : View.GONE);
        hotZoneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInteractionButtonClick(activity, 1);
            }
        });

        // Version and supplier are set only when present, so an empty value leaves whatever text
        // the layout already holds.
        if (adInfo.appInfo.appVersion != null && adInfo.appInfo.appVersion.length() > 0) {
            String appVersion = String.format(getResources().getString(R.string.app_version_format), adInfo.appInfo.appVersion);
            appVersionTextView.setText(appVersion);
        }

        if (adInfo.appInfo.appDeveloper != null && adInfo.appInfo.appDeveloper.length() > 0) {
            appSupplierTextView.setText(adInfo.appInfo.appDeveloper);
        }

        // Each link row is hidden when its URL is null or empty, so its listener can only fire
        // with a non-empty URL.
        appDescribeTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
        appDescribeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appDescUrl, adInfo);
            }
        });
        appPrivacyTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
        appPrivacyTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPrivacyPolicy, adInfo);
            }
        });
        appPermissionTextView.setVisibility(TextUtils.isEmpty(adInfo.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
        appPermissionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.openUrl(activity, adInfo.appInfo.appPermissionsLink, adInfo);
            }
        });
    }
}
