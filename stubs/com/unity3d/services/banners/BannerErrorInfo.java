package com.unity3d.services.banners;

/** Stand-in for Unity Ads' BannerErrorInfo, not the SDK. */
public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
