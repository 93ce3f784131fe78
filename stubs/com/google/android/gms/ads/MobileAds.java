package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import stubs.Network;

/** Stand-in for the Google Mobile Ads SDK's MobileAds, not the SDK. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Network.later(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
