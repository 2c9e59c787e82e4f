/*
 * handleClick picks the body or button interaction. An interaction of type 1 either launches the
 * installed package or dispatches a ClickDownloadAction. Any other interaction tries the deep link
 * through view and falls back to openUrl. view absorbs launch failures and reports them as false,
 * which drives that fallback.
 */
package com.tapsdk.tapad.internal.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tapsdk.tapad.internal.DownloadPresenter;
import com.tapsdk.tapad.internal.utils.PackageUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;

/**
 * Carries out a click on an ad: a tap on the ad's body performs its view interaction, a tap on its
 * button the button interaction. A download interaction opens the installed app or hands the
 * download to the presenter, when there is one; any other opens the deep link, or else the landing
 * page.
 */
public class AdClickHandler {

    public static void handleClick(Activity activity, boolean fromView, AdInfo adInfo, DownloadPresenter presenter) {
        InteractionInfo interaction = fromView ? adInfo.viewInteractionInfo : adInfo.btnInteractionInfo;
        // A missing interaction makes the click do nothing.
        if (activity == null || interaction == null) {
            return;
        }
        if (interaction.interactionType == 1) {
            // An installed app is opened rather than downloaded again.
            if (PackageUtils.isAppInstalled(activity, adInfo.appInfo.packageName)) {
                PackageUtils.launchApp(activity, adInfo.appInfo.packageName);
            } else if (presenter != null && presenter.getDownloadState() != DownloadPresenter.DownloadState.STARTED) {
                presenter.dispatch(new DownloadPresenter.ClickDownloadAction(adInfo));
            }
            return;
        }
        // When the deep link cannot be opened, view returns false and the landing page is used
        // instead.
        if (!TextUtils.isEmpty(interaction.deepLink) && view(activity, interaction.deepLink)) {
            return;
        }
        openUrl(activity, interaction.url, adInfo);
    }

    /** Opens a page about the ad (the app's description, privacy policy or permissions) in a browser. */
    public static void openUrl(Activity activity, String url, AdInfo adInfo) {
        // A null activity or an empty URL does nothing.
        if (activity != null && !TextUtils.isEmpty(url)) {
            view(activity, url);
        }
    }

    private static boolean view(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (RuntimeException e) {
            TapADLogger.e("cannot open " + uri + ": " + e);
            return false;
        }
    }
}
