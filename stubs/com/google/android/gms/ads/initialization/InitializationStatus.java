package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK's InitializationStatus, not the SDK. */
public class InitializationStatus {
}
