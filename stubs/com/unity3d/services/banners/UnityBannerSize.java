package com.unity3d.services.banners;

import android.content.Context;

/** Stand-in for Unity Ads' UnityBannerSize, not the SDK. */
public class UnityBannerSize {
    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize();
    }
}
