package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd, not the SDK: a stand-in ad for its ad unit. */
public class UnifiedNativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed values here; the SDK returns the ad's own assets, which may be null.
     */
    public String getHeadline() {
        return "AdMob native ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public Double getStarRating() {
        return 4.5;
    }

    public String getCallToAction() {
        return "Install";
    }

    public Image getIcon() {
        return new Image();
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(0xff4285f4);
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
