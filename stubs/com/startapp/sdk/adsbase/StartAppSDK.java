package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for StartApp's StartAppSDK, not the SDK: set-up has nothing to do here. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
