package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import stubs.Network;

/** Stand-in for the Google Mobile Ads SDK's AdLoader, not the SDK: loads one native ad, or fails. */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Failure here is always no fill; the SDK also reports network, internal and invalid-request
     * errors.
     */
    public void loadAd(AdRequest request) {
        Network.load("admob", "native ad", () -> {
            builder.onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId));
            builder.adListener.onAdLoaded();
        }, () -> builder.adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL)));
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
