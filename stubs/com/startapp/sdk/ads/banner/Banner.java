package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;
import stubs.Network;

/** Stand-in for StartApp's Banner, not the SDK: an empty view that loads itself and fills or not. */
public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Activity activity) {
        super(activity);
        Network.load("startapp", "banner", () -> listener.onReceiveAd(this), () -> listener.onFailedToReceiveAd(this));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
