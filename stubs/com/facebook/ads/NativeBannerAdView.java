package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network's NativeBannerAdView, not the SDK: renders an empty view. */
public class NativeBannerAdView {
    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new FrameLayout(context);
    }

    public enum Type {
        HEIGHT_100
    }
}
