// Stand-in for the outside ad network's SDK (an ad service, not rebuilt): it keeps its initialised state and
// the placements of each game, and calls the listeners the way the network does.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
