package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, not the SDK. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
