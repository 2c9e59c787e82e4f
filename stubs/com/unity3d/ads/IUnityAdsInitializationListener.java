// Stand-in for the outside ad network's SDK (an ad service, not rebuilt): it keeps its initialised state and
// the placements of each game, and calls the listeners the way the network does.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
