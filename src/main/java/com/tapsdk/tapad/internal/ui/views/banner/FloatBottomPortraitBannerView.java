/*
 * Binds one AdInfo to a portrait floating bottom banner inflated from
 * float_bottom_portrait_banner, with the same flow as FloatBottomLandscapeBannerView. render
 * stores the ad and DownloadPresenter, fills text, icon, score and links, and wires the listeners,
 * and updateInteractionLayout maps the presenter's DownloadState to the action button or progress
 * bar. Unlike the landscape view, the title, detail and icon views are bound once in initView. The
 * cancel action sits on the download frame shown during STARTED, and the score row has no height
 * check. Its only constructor takes an AttributeSet, and the progress floor reuses the landscape
 * view's MIN_PROGRESS.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ApkFileLocator;
import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.click.AdClickHandler;
import com.tapsdk.tapad.internal.tracker.MonitorReporter;
import com.tapsdk.tapad.internal.tracker.TrackerObject;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.SizeUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.utils.UrlUtils;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.text.DecimalFormat;

public class FloatBottomPortraitBannerView extends RelativeLayout {

  private TextView bottomBannerInteractionTextView;

  private ProgressBar bottomBannerDownloadProgressBar;

  /**
   * Progress container, visible only while STARTED; clicking it dispatches CancelDownloadAction.
   */
  private FrameLayout bottomBannerDownloadFrameLayout;

  private RelativeLayout bottomBannerScoreRelativeLayout;

  private TextView bottomBannerRealScoreTextView;

  private TextView bottomBannerDescribeTextView;

  private TextView bottomBannerPrivacyTextView;

  private TextView bottomBannerPermissionTextView;

  private TextView bottomBannerPrivacyVersionTextView;

  private TextView bottomBannerSupplierTextView;

  private RelativeLayout bottomBannerAdsRelativeLayout;

  /**
   * Bound once in initView and only given new text or images by render.
   */
  private TextView bottomBannerTitleTextView;

  private TextView bottomBannerDetailTextView;

  private ImageView bottomBannerIconImageView;

  /**
   * This and downloadPresenter are set by render, are null before it, and are dereferenced by
   * updateInteractionLayout and the listeners.
   */
  private AdInfo adInfo;

  private DownloadPresenter downloadPresenter;

  /**
   * The only constructor calls initView, so all view fields are bound before render.
   */
  public FloatBottomPortraitBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * View.inflate with this as root returns this, so rootView.findViewById and the plain
   * findViewById calls search the same tree.
   */
  private void initView() {
    View rootView = View.inflate(getContext(), R.layout.float_bottom_portrait_banner, this);
    bottomBannerInteractionTextView = rootView.findViewById(R.id.bottom_banner_interaction_text);
    bottomBannerDownloadProgressBar = rootView.findViewById(R.id.bottom_banner_download_progress);
    bottomBannerScoreRelativeLayout = rootView.findViewById(R.id.bottom_banner_score_layout);
    bottomBannerRealScoreTextView = rootView.findViewById(R.id.bottom_banner_real_score_text);
    bottomBannerDescribeTextView = findViewById(R.id.banner_describe_text);
    bottomBannerPrivacyTextView = rootView.findViewById(R.id.banner_privacy_text);
    bottomBannerPermissionTextView = rootView.findViewById(R.id.banner_permission_text);
    bottomBannerDownloadFrameLayout = rootView.findViewById(R.id.bottom_banner_download_frame);
    bottomBannerPrivacyVersionTextView = rootView.findViewById(R.id.banner_privacy_version_text);
    bottomBannerSupplierTextView = rootView.findViewById(R.id.banner_supplier_text);
    bottomBannerAdsRelativeLayout = rootView.findViewById(R.id.bottom_banner_ads_layout);
    bottomBannerTitleTextView = rootView.findViewById(R.id.bottom_banner_title_text);
    bottomBannerDetailTextView = findViewById(R.id.bottom_banner_detail_text);
    bottomBannerIconImageView = findViewById(R.id.bottom_banner_icon);
  }

  /**
   * Stores the presenter that the button logic reads the state from and dispatches actions to.
   */
  private void providePresenter(DownloadPresenter downloadPresenter) {
    this.downloadPresenter = downloadPresenter;
  }

  /**
   * ad and its materialInfo, appInfo, appIconImage and btnInteractionInfo are dereferenced
   * unchecked and must be non-null. The presenter and ad are stored first because
   * updateInteractionLayout reads them.
   */
  public void render(final Activity activity, final AdInfo ad, final DownloadPresenter presenter) {
    providePresenter(presenter);
    adInfo = ad;
    bottomBannerTitleTextView.setText(ad.materialInfo.title);
    bottomBannerDetailTextView.setText(ad.materialInfo.description);
    Glide.with(activity)
        .load(ad.appInfo.appIconImage.imageUrl)
        .into(bottomBannerIconImageView);
    // Sets the button's initial label before the listeners exist.
    updateInteractionLayout();
    bottomBannerInteractionTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tracks with 0 through the tracker object, or, when there is none, reports the URLs from
        // UrlUtils.buildClickUrls with 0 to MonitorReporter.
        TrackerObject trackerObject = ad.tapADTrackerObject;
        if (trackerObject != null) {
          trackerObject.trackClick(0, null);
        } else {
          MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(ad.clickMonitorUrls, 0), null, ad.getClickMonitorHeaderListWrapper());
        }
        // For interactionType 1, an installed app is opened, and a failed launch is only logged;
        // any other type goes to AdClickHandler with false.
        if (ad.btnInteractionInfo.interactionType == 1) {
          // 如果应用存在, 执行打开逻辑
          if (PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
            if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
              TapADLogger.d("BottomBannerView 打开异常");
            }
          } else {
            // 如果应用不存在, 执行下载/安装逻辑
            DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
            // DEFAULT or ERROR refreshes the button and then dispatches ClickDownloadAction, and
            // STARTED does nothing. Any other state dispatches InstallAction if the APK file
            // exists, otherwise StartDownloadAction.
            if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
              updateInteractionLayout();
              downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
            } else if (state != DownloadPresenter.DownloadState.STARTED) {
              File apkFile = ApkFileLocator.getApkFile(getContext(), ad);
              if (apkFile.exists()) {
                presenter.dispatch(new DownloadPresenter.InstallAction(adInfo));
              } else {
                presenter.dispatch(new DownloadPresenter.StartDownloadAction(adInfo));
              }
            }
          }
        } else {
          AdClickHandler.handleClick(activity, false, ad, presenter);
        }
      }
    });

    bottomBannerDownloadFrameLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the progress area during a download dispatches CancelDownloadAction.
        downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
      }
    });

    bottomBannerAdsRelativeLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without viewInteractionInfo the ad-body click is dropped with no tracking; otherwise it
        // is tracked with 3 and handled with true.
        if (ad.viewInteractionInfo == null) {
          return;
        }

        TrackerObject trackerObject = ad.tapADTrackerObject;
        if (trackerObject != null) {
          trackerObject.trackClick(3, null);
        } else {
          MonitorReporter.getInstance().report(ad.clickMonitorUrls, ad.viewInteractionInfo, ad.getClickMonitorHeaderListWrapper());
        }
        AdClickHandler.handleClick(activity, true, ad, presenter);
      }
    });

    // The score row shows only for a score above zero.
    bottomBannerScoreRelativeLayout.setVisibility(ad.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
    if (ad.appInfo.tapScore > 0.0) {
      //给分数赋值
      try {
        // '#.0' gives one decimal and no leading zero: 7.25 becomes "7.2" under the default
        // half-even rounding, and 0.5 becomes ".5". Exceptions are swallowed and leave the default
        // text.
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        String formatTapScore = decimalFormat.format(ad.appInfo.tapScore);
        bottomBannerRealScoreTextView.setText(formatTapScore);
      } catch (Exception exception) {
        // ignore
      }
    }

    // Each link is hidden when its URL is null or empty, and otherwise opens it through
    // AdClickHandler.openUrl.
    bottomBannerDescribeTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
    bottomBannerDescribeTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdClickHandler.openUrl(activity, ad.appInfo.appDescUrl, ad);
      }
    });
    bottomBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
    bottomBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdClickHandler.openUrl(activity, ad.appInfo.appPrivacyPolicy, ad);
      }
    });
    bottomBannerPermissionTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
    bottomBannerPermissionTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdClickHandler.openUrl(activity, ad.appInfo.appPermissionsLink, ad);
      }
    });
    // A missing version or developer clears the text instead of keeping what an earlier render
    // set.
    if (ad.appInfo.appVersion != null && ad.appInfo.appVersion.length() > 0) {
      String result = String.format(getResources().getString(R.string.app_version_format), ad.appInfo.appVersion);
      bottomBannerPrivacyVersionTextView.setText(result);
    } else {
      bottomBannerPrivacyVersionTextView.setText("");
    }
    if (ad.appInfo.appDeveloper != null && ad.appInfo.appDeveloper.length() > 0) {
      bottomBannerSupplierTextView.setText(ad.appInfo.appDeveloper);
    } else {
      bottomBannerSupplierTextView.setText("");
    }
  }

  /**
   * Requires render first. If installed and not STARTED, the button gets the open style and the
   * method returns. Otherwise it gets the download style, and DEFAULT/ERROR shows a download
   * label, STARTED the progress frame, and any other state the install label.
   */
  public void updateInteractionLayout() {
    if (adInfo.btnInteractionInfo.interactionType == 1) {
      DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
      if (state != DownloadPresenter.DownloadState.STARTED &&
          PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
        bottomBannerInteractionTextView.setText(R.string.open);
        bottomBannerDownloadFrameLayout.setVisibility(View.GONE);
        bottomBannerInteractionTextView.setBackgroundResource(R.drawable.banner_button_installed_bg);
        bottomBannerInteractionTextView.setTextColor(getResources().getColor(R.color.banner_button_installed_text));
        return;
      } else {
        bottomBannerInteractionTextView.setBackgroundResource(R.drawable.banner_button_download_bg);
        bottomBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
      }

      int percent = downloadPresenter.getDownloadProgress();
      if (state == DownloadPresenter.DownloadState.DEFAULT ||
        state ==  DownloadPresenter.DownloadState.ERROR) {
        // Needs apkSize above zero and an appSize that SizeUtils.isValidSize accepts; the
        // formatted label uses appSize.
        if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
          bottomBannerInteractionTextView.setText(String.format(getContext().getString(R.string.download_with_size_format), adInfo.appInfo.appSize));
        } else {
          bottomBannerInteractionTextView.setText(R.string.download);
        }
        bottomBannerDownloadFrameLayout.setVisibility(View.GONE);
        bottomBannerInteractionTextView.setVisibility(View.VISIBLE);
      } else if (state == DownloadPresenter.DownloadState.STARTED) {
        bottomBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
        // Floor of 10 from the landscape view: 4% shows as 10, 60% as 60.
        bottomBannerDownloadProgressBar.setProgress(Math.max(percent, FloatBottomLandscapeBannerView.MIN_PROGRESS));
        bottomBannerInteractionTextView.setVisibility(View.GONE);
      } else {
        bottomBannerDownloadFrameLayout.setVisibility(View.GONE);
        bottomBannerInteractionTextView.setVisibility(View.VISIBLE);
        bottomBannerInteractionTextView.setText(R.string.install);
      }
    } else {
      // Non-download ads show btnName, or the open label when it is null or empty; style and
      // visibility are not touched.
      if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
        bottomBannerInteractionTextView.setText(adInfo.btnName);
      } else {
        bottomBannerInteractionTextView.setText(R.string.open);
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Only logs before the standard detach.
    TapADLogger.d("banner onDetachedFromWindow");
    super.onDetachedFromWindow();
  }
}
