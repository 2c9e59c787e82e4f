/*
 * Declares the listener a banner ad uses to report its show, valid show, click, close and download
 * click.
 */
package com.tapsdk.tapad;

/** A banner ad. */
public interface TapBannerAd {

    /** Told what happens to a banner shown on its own. */
    interface BannerInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdClick();

        void onAdClose();

        void onDownloadClick();
    }
}
