package com.startapp.sdk.adsbase;

/** Stand-in for StartApp's Ad, not the SDK. */
public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
