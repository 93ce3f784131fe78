/*
 * Copies one StartApp native ad's image, title, description and rating into the small ad layout's
 * views, then registers that layout with the ad for interaction.
 */
package com.lorlevia.CarsMod.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.lorlevia.CarsMod.R
import com.startapp.sdk.ads.nativead.NativeAdDetails

    fun populateStartAppNative(nativeAd: NativeAdDetails, adView: View) {


        val tvTitle = adView.findViewById<TextView>(R.id.primary)
        val tvBody = adView.findViewById<TextView>(R.id.secondary)
        val ratingBar = adView.findViewById<RatingBar>(R.id.rating_bar)

        val tvCallToAction = adView.findViewById<Button>(R.id.cta)
        val icon = adView.findViewById<ImageView>(R.id.icon)



        icon.setImageBitmap(nativeAd.imageBitmap)
        tvTitle.text = nativeAd.title
        tvBody.text = nativeAd.description

        // The label depends on whether the ad promotes an app: Install for apps, Open otherwise.
        tvCallToAction.text = if (nativeAd.isApp) "Install" else "Open"


        ratingBar.rating = nativeAd.rating.toFloat()
        ratingBar.visibility = View.VISIBLE

        // Clicking the call-to-action forwards the click to the registered ad view
        tvCallToAction.setOnClickListener {
            adView.performClick()
        }

        // The call-to-action click forwarded above arrives at this registered view.
        nativeAd.registerViewForInteraction(adView)
}
