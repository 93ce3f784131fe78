package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;
import stubs.Network;

/** Stand-in for StartApp's StartAppAd, not the SDK: shows its interstitial when it fills, and no splash. */
public class StartAppAd {
    public static void showAd(Context context) {
        if (Network.fills("startapp")) Log.i("startapp", "interstitial shown");
    }

    public static void disableSplash() {
    }
}
