package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import stubs.Network;

/** Stand-in for the Google Mobile Ads SDK's InterstitialAd, not the SDK: loaded until shown, then closed. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Network.load("admob", "interstitial", () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, () -> adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL)));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only onAdClosed is reported, at once; the SDK reports onAdOpened first and closes when the
     * user does.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("admob", "interstitial shown");
        Network.later(adListener::onAdClosed);
    }
}
