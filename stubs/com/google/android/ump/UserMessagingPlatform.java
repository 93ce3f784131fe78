package com.google.android.ump;

import android.content.Context;
import stubs.Network;

/** Stand-in for Google's User Messaging Platform, not the SDK: its form is available and loads. */
public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * The form always loads here; the SDK can call onFailure instead.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        Network.later(() -> onSuccess.onConsentFormLoadSuccess(new ConsentForm(getConsentInformation(context))));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
