/*
 * Binds one AdInfo to a landscape floating bottom banner inflated from
 * float_bottom_landscape_banner. It shows the title, the description, a Glide-loaded icon, an
 * optional one-decimal score, the description/privacy/permission links, and the version and
 * developer text. render must run before updateInteractionLayout, because it stores the ad and the
 * DownloadPresenter that the latter reads. The action button follows the presenter's
 * DownloadState, and its click opens the installed app, dispatches a download, install or restart
 * action, or hands the ad to AdClickHandler. Clicks go to the ad's tracker object when present,
 * otherwise to MonitorReporter, and a one-shot layout listener hides the score when the column is
 * too short.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.app.Activity;
import android.content.Context;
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

@Keep
public class FloatBottomLandscapeBannerView extends RelativeLayout {

  /**
   * Lower bound for the progress bar while a download runs: updateInteractionLayout shows
   * max(percent, 10), so 3% shows as 10 and 45% as 45; FloatBottomPortraitBannerView reads it too.
   */
  public static final int MIN_PROGRESS = 10;

  private TextView rightSquareBannerInteractionTextView;

  private ProgressBar rightSquareBannerDownloadProgressBar;

  /**
   * Holds the download progress bar; it is made visible only in the STARTED state, while the
   * action text is hidden.
   */
  private FrameLayout rightSquareBannerDownloadFrameLayout;

  /**
   * Clicking it dispatches CancelDownloadAction, and its bottom edge (top plus height) is compared
   * with the master layout's height to decide whether the score row fits.
   */
  private FrameLayout rightSquareBannerInteractionFrameLayout;

  /**
   * Score row, shown only for a positive tapScore; the layout check in render may hide it again
   * later.
   */
  private RelativeLayout rightSquareBannerScoreRelativeLayout;

  private TextView rightSquareBannerRealScoreTextView;

  private TextView rightSquareBannerDescribeTextView;

  private TextView rightSquareBannerPrivacyTextView;

  private TextView rightSquareBannerPermissionTextView;

  private TextView rightSquareBannerPrivacyVersionTextView;

  private TextView rightSquareBannerSupplierTextView;

  private RelativeLayout rightSquareBannerAdsRelativeLayout;

  /**
   * Outer column whose first nonzero height triggers the score-fit check.
   */
  private LinearLayout rightBannerMasterLinearLayout;

  /**
   * Both this and downloadPresenter are set by render and are null before it, so
   * updateInteractionLayout and the click listeners must not run earlier.
   */
  private AdInfo adInfo;

  private DownloadPresenter downloadPresenter;

  /**
   * Each constructor calls initView, so the view fields are bound however the banner is created.
   */
  public FloatBottomLandscapeBannerView(Context context) {
    super(context);
    initView();
  }

  public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public FloatBottomLandscapeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  /**
   * View.inflate with this as root attaches the layout's children to this banner and returns this,
   * so rootView.findViewById and the bare findViewById calls below search the same tree.
   */
  private void initView() {
    View rootView = View.inflate(getContext(), R.layout.float_bottom_landscape_banner, this);
    rightSquareBannerInteractionTextView = rootView.findViewById(R.id.right_square_banner_interaction_text);
    rightSquareBannerDownloadProgressBar = rootView.findViewById(R.id.right_square_banner_download_progress);
    rightSquareBannerScoreRelativeLayout = rootView.findViewById(R.id.right_square_banner_score_layout);
    rightSquareBannerRealScoreTextView = rootView.findViewById(R.id.right_square_banner_real_score_text);
    rightSquareBannerDescribeTextView = findViewById(R.id.banner_describe_text);
    rightSquareBannerPrivacyTextView = rootView.findViewById(R.id.banner_privacy_text);
    rightSquareBannerPermissionTextView = rootView.findViewById(R.id.banner_permission_text);
    rightSquareBannerDownloadFrameLayout = rootView.findViewById(R.id.right_square_banner_download_frame);
    rightBannerMasterLinearLayout = rootView.findViewById(R.id.right_banner_master_layout);
    rightSquareBannerInteractionFrameLayout = rootView.findViewById(R.id.right_square_banner_interaction_frame);
    rightSquareBannerPrivacyVersionTextView = rootView.findViewById(R.id.banner_privacy_version_text);
    rightSquareBannerSupplierTextView = rootView.findViewById(R.id.banner_supplier_text);
    rightSquareBannerAdsRelativeLayout = rootView.findViewById(R.id.right_square_banner_ads_layout);
  }

  /**
   * Stores the presenter that updateInteractionLayout and the click listeners query for the
   * download state and send actions to.
   */
  private void providePresenter(DownloadPresenter downloadPresenter) {
    this.downloadPresenter = downloadPresenter;
  }

  @Override
  protected void onDetachedFromWindow() {
    // Only logs; nothing is unregistered or cancelled here before the standard detach.
    TapADLogger.d("banner onDetachedFromWindow");
    super.onDetachedFromWindow();
  }

  /**
   * ad, ad.materialInfo, ad.appInfo, ad.appInfo.appIconImage and ad.btnInteractionInfo are
   * dereferenced without checks, so each must be non-null. Each call replaces the click listeners
   * with ones capturing the new activity, ad and presenter.
   */
  public void render(final Activity activity, final AdInfo ad, final DownloadPresenter presenter) {
    providePresenter(presenter);
    adInfo = ad;
    TextView rightSquareBannerTitleTextView = findViewById(R.id.right_square_banner_title_text);
    rightSquareBannerTitleTextView.setText(ad.materialInfo.title);
    TextView rightSquareBannerDetailTextView = findViewById(R.id.right_square_banner_detail_text);
    rightSquareBannerDetailTextView.setText(ad.materialInfo.description);
    ImageView rightSquareBannerIconImageView = findViewById(R.id.right_square_banner_icon);
    Glide.with(activity)
      .load(ad.appInfo.appIconImage.imageUrl)
      .into(rightSquareBannerIconImageView);

    // Runs only after the presenter and ad are stored, since it reads both, and sets the button's
    // initial label before any click.
    updateInteractionLayout();
    rightSquareBannerInteractionTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Click tracking: the tracker object gets trackClick with 0 for this button, while the ad
        // body passes 3. Without a tracker object, MonitorReporter reports the URLs from
        // UrlUtils.buildClickUrls with the same 0, plus the ad's monitor headers.
        TrackerObject trackerObject = ad.tapADTrackerObject;
        if (trackerObject != null) {
          trackerObject.trackClick(0, null);
        } else {
          MonitorReporter.getInstance().report(UrlUtils.buildClickUrls(ad.clickMonitorUrls, 0), null, ad.getClickMonitorHeaderListWrapper());
        }
        // Only interactionType 1 takes the open/download path below; any other type goes to
        // AdClickHandler.handleClick with false, where the ad-body click passes true.
        if (ad.btnInteractionInfo.interactionType == 1) {
          // 如果应用存在, 执行打开逻辑
          if (PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
            // A failed launch is only logged; no download is tried in its place.
            if (!PackageUtils.launchApp(activity, adInfo.appInfo.packageName)) {
              TapADLogger.d("RightBannerView 打开异常");
            }
          } else {
            // 如果应用不存在, 执行下载/安装逻辑
            DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
            // DEFAULT or ERROR starts a fresh download: the layout is refreshed first, so it
            // reflects the state before ClickDownloadAction is handled, and then the action is
            // dispatched.
            if (state == DownloadPresenter.DownloadState.DEFAULT || state == DownloadPresenter.DownloadState.ERROR) {
              updateInteractionLayout();
              downloadPresenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
            } else if (state != DownloadPresenter.DownloadState.STARTED) {
              // Reached for any state other than DEFAULT, ERROR or STARTED, so a click while
              // STARTED does nothing. If the APK file exists, InstallAction is dispatched;
              // otherwise StartDownloadAction fetches it again.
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

    rightSquareBannerAdsRelativeLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A click on the ad body is dropped entirely, without tracking, when viewInteractionInfo
        // is null. Otherwise it is tracked with 3, or reported with clickMonitorUrls and
        // viewInteractionInfo, and then handled with true.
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

    // The score row is shown only for tapScore above zero; a zero or negative score hides it and
    // leaves its text unset.
    rightSquareBannerScoreRelativeLayout.setVisibility(ad.appInfo.tapScore > 0 ? View.VISIBLE : View.GONE);
    if (ad.appInfo.tapScore > 0.0) {
      //给分数赋值
      try {
        // '#.0' forces one decimal and drops a zero integer part: 8.46 becomes "8.5", 9 becomes
        // "9.0" and 0.5 becomes ".5". Any exception is swallowed, leaving the layout's default
        // text.
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        String formatTapScore = decimalFormat.format(ad.appInfo.tapScore);
        rightSquareBannerRealScoreTextView.setText(formatTapScore);
      } catch (Exception exception) {
        // ignore
      }

    }
    rightSquareBannerInteractionFrameLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // A click on the interaction frame dispatches CancelDownloadAction through the stored
        // presenter.
        downloadPresenter.dispatch(new DownloadPresenter.CancelDownloadAction());
      }
    });

    // Each link is hidden when its URL is null or empty, since TextUtils.isEmpty treats both
    // alike; a visible link opens its URL through AdClickHandler.openUrl with the ad.
    rightSquareBannerDescribeTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appDescUrl) ? View.GONE : View.VISIBLE);
    rightSquareBannerDescribeTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdClickHandler.openUrl(activity, ad.appInfo.appDescUrl, ad);
      }
    });
    rightSquareBannerPrivacyTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPrivacyPolicy) ? View.GONE : View.VISIBLE);
    rightSquareBannerPrivacyTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdClickHandler.openUrl(activity, ad.appInfo.appPrivacyPolicy, ad);
      }
    });
    rightSquareBannerPermissionTextView.setVisibility(TextUtils.isEmpty(ad.appInfo.appPermissionsLink) ? View.GONE : View.VISIBLE);
    rightSquareBannerPermissionTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        AdClickHandler.openUrl(activity, ad.appInfo.appPermissionsLink, ad);
      }
    });

    //监听右侧竖幅横向半屏广告的高度值变化
    rightBannerMasterLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Waits for the first layout pass with a nonzero height, then removes itself so the check
        // runs once. A height of 200 with the frame at top 150 and height 60 gives 210 > 200, so
        // the score row is hidden.
        int height = rightBannerMasterLinearLayout.getHeight();
        if (height > 0) {
          rightBannerMasterLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          if (rightBannerMasterLinearLayout.getHeight() < (rightSquareBannerInteractionFrameLayout.getTop() + rightSquareBannerInteractionFrameLayout.getHeight())) {
            //评分不显示
            rightSquareBannerScoreRelativeLayout.setVisibility(View.GONE);
          }
        }
      }
    });

    // The version text comes from the app_version_format resource; a null or empty version clears
    // the text, so nothing from an earlier render stays.
    if (ad.appInfo.appVersion != null && ad.appInfo.appVersion.length() > 0) {
      String result = String.format(getResources().getString(R.string.app_version_format), ad.appInfo.appVersion);
      rightSquareBannerPrivacyVersionTextView.setText(result);
    } else {
      rightSquareBannerPrivacyVersionTextView.setText("");
    }
    // A null or empty developer likewise clears the supplier text.
    if (ad.appInfo.appDeveloper != null && ad.appInfo.appDeveloper.length() > 0) {
      rightSquareBannerSupplierTextView.setText(ad.appInfo.appDeveloper);
    } else {
      rightSquareBannerSupplierTextView.setText("");
    }
  }

  /**
   * Sets the action button from the ad and the presenter's state, and needs render to have stored
   * both. Being public, it can be called again after render to refresh the button.
   */
  public void updateInteractionLayout() {
    if (adInfo.btnInteractionInfo.interactionType == 1) {
      DownloadPresenter.DownloadState state = downloadPresenter.getDownloadState();
      // An installed app gets the open style and returns early, unless a download is STARTED, in
      // which case the progress UI below wins.
      if (state != DownloadPresenter.DownloadState.STARTED &&
        PackageUtils.isAppInstalled(getContext(), adInfo.appInfo.packageName)) {
        rightSquareBannerInteractionTextView.setText(R.string.open);
        rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
        rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.banner_button_installed_bg);
        rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(R.color.banner_button_installed_text));
        return;
      } else {
        rightSquareBannerInteractionTextView.setBackgroundResource(R.drawable.banner_button_download_bg);
        rightSquareBannerInteractionTextView.setTextColor(getResources().getColor(android.R.color.white));
      }

      // The progress value is used only by the STARTED branch.
      int percent = downloadPresenter.getDownloadProgress();
      if (state == DownloadPresenter.DownloadState.DEFAULT ||
        state ==  DownloadPresenter.DownloadState.ERROR) {
        // The size label needs both a positive apkSize and an appSize that SizeUtils accepts, and
        // it formats appSize into download_with_size_format; otherwise the plain download label is
        // shown.
        if (adInfo.appInfo.apkSize > 0 && SizeUtils.isValidSize(adInfo.appInfo.appSize)) {
          rightSquareBannerInteractionTextView.setText(String.format(getContext().getString(R.string.download_with_size_format), adInfo.appInfo.appSize));
        } else {
          rightSquareBannerInteractionTextView.setText(R.string.download);
        }
        rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
        rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
      } else if (state == DownloadPresenter.DownloadState.STARTED) {
        // STARTED swaps the button for the progress frame, with progress floored at MIN_PROGRESS.
        rightSquareBannerDownloadFrameLayout.setVisibility(View.VISIBLE);
        rightSquareBannerDownloadProgressBar.setProgress(Math.max(percent, MIN_PROGRESS));
        rightSquareBannerInteractionTextView.setVisibility(View.GONE);
      } else {
        // Any other state shows the install label, matching the click handler's install-or-restart
        // branch.
        rightSquareBannerDownloadFrameLayout.setVisibility(View.GONE);
        rightSquareBannerInteractionTextView.setVisibility(View.VISIBLE);
        rightSquareBannerInteractionTextView.setText(R.string.install);
      }
    } else {
      // Non-download ads show btnName, or the open label when it is null or empty; background,
      // colour and visibility are left as they were.
      if (adInfo.btnName != null && adInfo.btnName.length() > 0) {
        rightSquareBannerInteractionTextView.setText(adInfo.btnName);
      } else {
        rightSquareBannerInteractionTextView.setText(R.string.open);
      }
    }
  }
}
