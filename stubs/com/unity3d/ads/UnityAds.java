// Stand-in for the outside ad network's SDK (an ad service, not rebuilt): it keeps its initialised state and
// the placements of each game, and calls the listeners the way the network does.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A game id is known once its placements are configured; initialising with an empty or unknown
 * game id fails. A placement loads only after initialisation and only if the game has it, and shows
 * only once loaded. How the next show ends is set in {@link #nextShowError} and
 * {@link #nextShowCompletion}.
 */
public final class UnityAds {
    private static final Map<String, Set<String>> GAMES = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private static String gameId;

    /** A show fails with this error when it is set. */
    public static volatile UnityAdsShowError nextShowError;
    /** Otherwise a show starts, is clicked and completes in this state. */
    public static volatile UnityAdsShowCompletionState nextShowCompletion = UnityAdsShowCompletionState.COMPLETED;

    private UnityAds() {
    }

    /** The placements the network serves for a game (its dashboard, out here). */
    public static synchronized void configure(String game, String... placementIds) {
        GAMES.put(game, new HashSet<>(Arrays.asList(placementIds)));
    }

    /** Forgets everything: no game, nothing initialised or loaded, shows complete. */
    public static synchronized void reset() {
        GAMES.clear();
        LOADED.clear();
        gameId = null;
        nextShowError = null;
        nextShowCompletion = UnityAdsShowCompletionState.COMPLETED;
    }

    /**
     * testMode is ignored here, whereas Unity Ads uses it to serve test ads. The listener is also
     * called on the calling thread before this returns, while Unity Ads initialises
     * asynchronously.
     */
    public static void initialize(Context context, String game, boolean testMode, IUnityAdsInitializationListener listener) {
        boolean known;
        synchronized (UnityAds.class) {
            known = context != null && game != null && GAMES.containsKey(game);
            if (known) {
                gameId = game;
            }
        }
        if (known) {
            listener.onInitializationComplete();
        } else {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "unknown game id: " + game);
        }
    }

    public static synchronized boolean isInitialized() {
        return gameId != null;
    }

    public static String getVersion() {
        return "4.9.2";
    }

    /** Null when the placement can be served, else why not. */
    public static synchronized String unservable(String placementId) {
        if (gameId == null) {
            return "not initialized";
        }
        return GAMES.get(gameId).contains(placementId) ? null : "no such placement: " + placementId;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        String problem = unservable(placementId);
        if (problem == null) {
            synchronized (UnityAds.class) {
                LOADED.add(placementId);
            }
            listener.onUnityAdsAdLoaded(placementId);
        } else {
            listener.onUnityAdsFailedToLoad(placementId,
                    isInitialized() ? UnityAdsLoadError.NO_FILL : UnityAdsLoadError.INITIALIZE_FAILED, problem);
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        UnityAdsShowError error = nextShowError;
        synchronized (UnityAds.class) {
            if (error == null && !LOADED.remove(placementId)) {
                error = UnityAdsShowError.NOT_READY;
            }
        }
        if (error != null) {
            listener.onUnityAdsShowFailure(placementId, error, error.name().toLowerCase());
            return;
        }
        listener.onUnityAdsShowStart(placementId);
        // The click callback fires on every successful show here. Unity Ads calls it only when the
        // user taps the ad.
        listener.onUnityAdsShowClick(placementId);
        listener.onUnityAdsShowComplete(placementId, nextShowCompletion);
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR, INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY, VIDEO_PLAYER_ERROR, INTERNAL_ERROR
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }
}
