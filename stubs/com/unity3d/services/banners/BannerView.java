// Stand-in for the outside ad network's SDK (an ad service, not rebuilt): it keeps its initialised state and
// the placements of each game, and calls the listeners the way the network does.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;

/** A banner of one placement. A click on it is a click that leaves the application. */
public class BannerView extends RelativeLayout {
    private final String placementId;
    private volatile IListener listener;

    /**
     * The size argument is ignored here, whereas Unity Ads sizes the banner by it.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setClickable(true);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        IListener target = listener;
        String problem = UnityAds.unservable(placementId);
        if (target == null) {
            return;
        }
        if (problem == null) {
            target.onBannerLoaded(this);
        } else {
            target.onBannerFailedToLoad(this, new BannerErrorInfo(problem));
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        IListener target = listener;
        if (target != null) {
            target.onBannerClick(this);
            target.onBannerLeftApplication(this);
        }
        return handled;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
