/*
 * Runs the Google User Messaging Platform consent flow for an activity. initGdpr must run first:
 * it stores the ConsentInformation in the top-level consentInformation and requests an update. On
 * success, if a form is available, loadForm fetches it into consentForm and shows it only while
 * the consent status is REQUIRED. Each dismissal loads the form again, so it reappears until the
 * status is no longer REQUIRED. Failures at either step are only logged.
 */
package com.lorlevia.CarsMod.ads

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Set by initGdpr and read by loadForm. If loadForm runs before initGdpr, the status check sees
 * null and the form is never shown.
 */
var consentInformation: ConsentInformation? = null
/**
 * Holds the most recently loaded form; each reload after a dismissal replaces it.
 */
var consentForm: ConsentForm? = null

fun initGdpr(activity: Activity) {
    Log.d("LOG", "Init GDPR")

    // The request is built with no options set.
    val params = ConsentRequestParameters.Builder().build()

    consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    consentInformation?.requestConsentInfoUpdate(
        activity,
        params,
        object :
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
            override fun onConsentInfoUpdateSuccess() {
                if (consentInformation!!.isConsentFormAvailable) {
                    loadForm(activity)
                }
            }
        },
        object :
            ConsentInformation.OnConsentInfoUpdateFailureListener {
            override fun onConsentInfoUpdateFailure(formError: FormError) {
                Log.d("LOG", "Init GDPR Failed " + formError.message)
            }
        })
}

fun loadForm(activity: Activity) {
    UserMessagingPlatform.loadConsentForm(
        activity,
        object :
            UserMessagingPlatform.OnConsentFormLoadSuccessListener {
            override fun onConsentFormLoadSuccess(loadedForm: ConsentForm) {
                consentForm = loadedForm

                // The form is loaded whenever one is available but shown only in this state. This
                // also ends the reload loop once the user has answered.
                if (consentInformation?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm?.show(
                            activity,
                            object :
                                ConsentForm.OnConsentFormDismissedListener {
                                override fun onConsentFormDismissed(loadAndShowError: FormError?) {
                                    // Handle dismissal by reloading form.
                                    loadForm(activity)
                                }
                            }
                        )
                }
            }
        },
        object :
            UserMessagingPlatform.OnConsentFormLoadFailureListener {
            override fun onConsentFormLoadFailure(formError: FormError) {
                Log.d("LOG", "Init GDPR Failed Show " + formError.message)
            }
        }
    )
}
