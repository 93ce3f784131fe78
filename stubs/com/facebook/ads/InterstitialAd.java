package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import stubs.Network;

/** Stand-in for Facebook Audience Network's InterstitialAd, not the SDK: loaded until shown, then dismissed. */
public class InterstitialAd implements Ad {
    private LoadAdConfig config;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        this.config = config;
        loadAd();
    }

    public void loadAd() {
        Network.load("facebook", "interstitial", () -> {
            loaded = true;
            config.listener.onAdLoaded(this);
        }, () -> config.listener.onError(this, new AdError("No fill")));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Display and dismissal are reported together here; the SDK reports dismissal only when the
     * user closes the ad.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        Log.i("facebook", "interstitial shown");
        Network.later(() -> {
            config.listener.onInterstitialDisplayed(this);
            config.listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
