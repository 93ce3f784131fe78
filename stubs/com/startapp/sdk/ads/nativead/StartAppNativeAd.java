/*
 * Fills with adsNumber ads, or none, and ignores the context, which StartApp's real class uses to
 * load ads.
 */
package com.startapp.sdk.ads.nativead;

import android.content.Context;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import java.util.ArrayList;
import stubs.Network;

/** Stand-in for StartApp's StartAppNativeAd, not the SDK: loads as many ads as the preferences ask for, or none. */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        Network.load("startapp", "native ad", () -> {
            for (int i = 1; i <= preferences.adsNumber; i++) nativeAds.add(new NativeAdDetails(i));
            listener.onReceiveAd(this);
        }, () -> {
            errorMessage = "No fill";
            listener.onFailedToReceiveAd(this);
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
