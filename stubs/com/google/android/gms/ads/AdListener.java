package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's AdListener, not the SDK: a failure reaches both failure callbacks. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
        onAdFailedToLoad(error.getCode());
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
