/*
 * Fills a native ad container by walking a waterfall of ad networks, one position at a time.
 * initNative picks the network for the current position. With no ITEM_MODEL.native_priority it
 * matches the position against the ORDER_ constants; otherwise it reads the network code stored at
 * that index of the priority list. Each loader receives the already advanced position and passes
 * it back to initNative when its unit is unset or its load fails, so the next network is tried. A
 * successful load replaces whatever the container holds.
 */
package com.lorlevia.CarsMod.ads

import android.app.Activity
import android.util.Log
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorlevia.CarsMod.ORDER_ADMOB
import com.lorlevia.CarsMod.ORDER_FACEBOOK
import com.lorlevia.CarsMod.ORDER_STARTAPP
import com.lorlevia.CarsMod.ORDER_UNITY
import com.lorlevia.CarsMod.R
import com.lorlevia.CarsMod.helper.ITEM_MODEL
import com.lorlevia.CarsMod.helper.toIntList
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

/**
 * The position is an index into the waterfall, starting at 0. Recursion ends when no branch
 * matches or the index runs past the priority list.
 */
fun initNative(activity: Activity, lyNativeAds: RelativeLayout, position:Int  = 0) {

    Log.d("LOG", "initNative ${position}")

    if (cekVersionEnable()) {

        if (ITEM_MODEL.native_priority.isEmpty()) {

            // Without a priority list the position itself is compared with the ORDER_ constants,
            // so a position equal to none of them ends the chain without loading anything.
            if (position == ORDER_ADMOB)
                initAdmobNative(activity, lyNativeAds, position + 1)

            // Unity and Facebook have no loader here, so their slots just advance to the next
            // position.
            if (position == ORDER_UNITY)
                initNative(activity, lyNativeAds, position + 1)

            if (position == ORDER_FACEBOOK)
                initNative(activity, lyNativeAds, position + 1)

            if (position == ORDER_STARTAPP)
                initStartAppNative(activity, lyNativeAds, position + 1)

        } else {

            val priorities = ITEM_MODEL.native_priority.toIntList()
            // An index past the end of the list stops the waterfall; for example, with a two-entry
            // list, position 2 loads nothing.
            if (position in priorities.indices) {

                Log.d("LOG", "init Priority ${priorities[position]}")

                // Unknown network codes are skipped the same way as Unity and Facebook, by
                // recursing with the next index.
                when {
                    priorities[position] == ORDER_ADMOB -> initAdmobNative(activity, lyNativeAds, position + 1)
                    priorities[position] == ORDER_UNITY -> initNative(activity, lyNativeAds, position + 1)
                    priorities[position] == ORDER_FACEBOOK -> initNative(activity, lyNativeAds, position + 1)
                    priorities[position] == ORDER_STARTAPP -> initStartAppNative(activity, lyNativeAds, position + 1)
                    else -> initNative(activity, lyNativeAds, position + 1)
                }
            }
        }

    }

}


fun initAdmobNative(activity: Activity, lyNativeAds: RelativeLayout, position: Int  = 0) {


    // A null or empty unit id skips AdMob; the caller already advanced position, so passing it
    // unchanged moves on to the next network.
    if (ITEM_MODEL.admob_native.isNullOrEmpty()) {
        Log.d("LOG", "Admob Native ID not set ")
        initNative(activity, lyNativeAds,position)
    } else
        initAdmobNativeSmall(activity, lyNativeAds,position)


}

fun initAdmobNativeSmall(activity: Activity, lyNativeAds: RelativeLayout, position: Int = 0) {

    Log.d("LOG", "Admob Native small init ")
        val builder = AdLoader.Builder(
            activity,
            ITEM_MODEL.admob_native
        )
        // Runs when an ad arrives: the small layout is inflated, filled, and swapped in as the
        // container's only child.
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            val adView = activity.layoutInflater.inflate(R.layout.native_ads_layout_admob_small, null) as UnifiedNativeAdView
            populateAdmobNativeSmall(unifiedNativeAd, adView)
            lyNativeAds.removeAllViews()
            lyNativeAds.addView(adView)
        }

        val adLoader = builder.withAdListener(object : AdListener() {
            // Failure hands the same, already advanced, position back to initNative so the next
            // network in the waterfall is tried.
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d("LOG", "Failed to load Admob native small $errorCode")
                initNative(activity, lyNativeAds,position)
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())

}



fun initStartAppNative(activity: Activity, lyNativeAds: RelativeLayout, position: Int = 0) {

    if (ITEM_MODEL.startapp_native) {
        // Inflated with the container as parent for its layout parameters but not attached, so it
        // appears only once an ad arrives.
        val adView = activity.layoutInflater.inflate(R.layout.native_ads_layout_admob_small, lyNativeAds, false)

        val startAppNativeAd = StartAppNativeAd(activity)

        // instantiate an object used to set your preferences
        val nativeAdPreferences = NativeAdPreferences()
            .setAdsNumber(1)                // Load 1 Native Ad
            .setAutoBitmapDownload(true)    // Retrieve Bitmap objects
            .setPrimaryImageSize(2)

        // instantiate an object used to receive Ad callbacks about the state of the ad
        val adEventListener = object  : AdEventListener {

            override fun onReceiveAd(ad: Ad?) {

                Log.d("LOG", "StartApp Native onReceiveAd")

                val nativeAds = startAppNativeAd.nativeAds    // get NativeAds list

                // Each ad in the list replaces the container's content with the same view, so only
                // the last one stays shown; the preferences request one ad.
                for (adDetails in nativeAds) {
                    populateStartAppNative(adDetails, adView)
                    lyNativeAds.removeAllViews()
                    lyNativeAds.addView(adView)
                }

            }

            override fun onFailedToReceiveAd(ad: Ad?) {
                Log.d("LOG", "StartApp Native onFailedToReceiveAd ${ad?.errorMessage}")
                initNative(activity, lyNativeAds,position)
            }


        }

        startAppNativeAd.loadAd(nativeAdPreferences, adEventListener)

    }else{
        Log.d("LOG", "StartApp Native not set ")
        initNative(activity, lyNativeAds,position)
    }

}
