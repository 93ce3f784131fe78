/*
 * Here any dismissal stores consent as obtained; the real form stores the user's actual choice.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

/** Stand-in for Google's User Messaging Platform ConsentForm, not the SDK: a dialog whose dismissal gives consent. */
public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i("ump", "consent form shown");
        new AlertDialog.Builder(activity)
                .setMessage("This app and its ad partners ask for your consent to use your data for ads.")
                .setPositiveButton("Consent", null)
                .setOnDismissListener(dialog -> {
                    information.prefs.edit().putBoolean("obtained", true).apply();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
