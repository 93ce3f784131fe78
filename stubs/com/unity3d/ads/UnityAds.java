package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import stubs.Network;

/** Stand-in for Unity Ads' UnityAds, not the SDK: its placements are ready once it is set up, unless it doesn't fill. */
public class UnityAds {
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    public static void initialize(Context context, String gameId, boolean testMode) {
        Network.later(() -> initialized = true);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static boolean isReady(String placementId) {
        return initialized && Network.fills("unity");
    }

    /**
     * Every show here finishes COMPLETED; the SDK also finishes with SKIPPED or ERROR.
     */
    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) return;
        Log.i("unity", "interstitial shown");
        Network.later(() -> {
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                listener.onUnityAdsReady(placementId);
            }
        });
    }

    public enum FinishState {
        COMPLETED, SKIPPED, ERROR
    }

    public enum UnityAdsError {
    }
}
