package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import stubs.Network;

/** Stand-in for the Google Mobile Ads SDK's banner AdView, not the SDK: an empty view that fills or not. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Failure is always no fill and nothing is drawn, while the SDK renders the ad here.
     */
    public void loadAd(AdRequest request) {
        Network.load("admob", "banner", () -> adListener.onAdLoaded(),
                () -> adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL)));
    }
}
