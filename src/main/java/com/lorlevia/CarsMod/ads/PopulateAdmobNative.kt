/*
 * Copies a loaded AdMob native ad's icon, headline, body, call to action and star rating into the
 * small native layout, then registers those views with the ad view and hands it the ad.
 */
package com.lorlevia.CarsMod.ads

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorlevia.CarsMod.R

fun populateAdmobNativeSmall(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {

    val tvTitle = adView.findViewById<TextView>(R.id.primary)
    val tvBody = adView.findViewById<TextView>(R.id.secondary)
    val ratingBar = adView.findViewById<RatingBar>(R.id.rating_bar)

    val tvCallToAction = adView.findViewById<Button>(R.id.cta)
    val icon = adView.findViewById<ImageView>(R.id.icon)

    icon.setImageDrawable(nativeAd.icon?.drawable)
    tvTitle.text = nativeAd.headline
    tvBody.text = nativeAd.body
    tvCallToAction.text = nativeAd.callToAction

    val starRating = nativeAd.starRating
    // An ad without a rating hides the bar rather than showing zero stars.
    if (starRating == null) {
        ratingBar.visibility = View.GONE
    } else {
        ratingBar.rating = starRating.toFloat()
        ratingBar.visibility = View.VISIBLE
    }

    adView.headlineView = tvTitle
    adView.bodyView = tvBody
    adView.starRatingView = ratingBar
    adView.callToActionView = tvCallToAction
    adView.iconView = icon
    // This call comes after the views are registered, since the ad view takes its clickable assets
    // from them when the ad is set.
    adView.setNativeAd(nativeAd)
}
