// Stand-in for the outside ad network's SDK (an ad service, not rebuilt): it keeps its initialised state and
// the placements of each game, and calls the listeners the way the network does.
package com.unity3d.services.banners;

import android.content.Context;

/** A banner's size in dp. */
public class UnityBannerSize {
    public final int width;
    public final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The standard banner, 320 x 50 dp, or narrower on a narrower screen. */
    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize(Math.min(320, context.getResources().getConfiguration().screenWidthDp), 50);
    }
}
