package com.facebook.ads;

import android.content.Context;
import stubs.Network;

/** Stand-in for Facebook Audience Network's NativeBannerAd, not the SDK: fills or not. */
public class NativeBannerAd implements Ad {
    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Reports load or error only; the SDK also reports impressions and clicks.
     */
    public void loadAd(LoadAdConfig config) {
        Network.load("facebook", "banner", () -> config.listener.onAdLoaded(this),
                () -> config.listener.onError(this, new AdError("No fill")));
    }

    public static class LoadAdConfig {
        private NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
