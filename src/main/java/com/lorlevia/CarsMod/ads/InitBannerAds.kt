/*
 * Fills a RelativeLayout with one banner, trying ad networks in turn until one loads. initBanner
 * picks the network for step order: from the list parsed out of ITEM_MODEL.banner_priority or,
 * when that is empty, by matching order against the ORDER_ constants directly. Each network
 * function receives order + 1. When its ID is not set or its ad fails to load, it calls initBanner
 * with that value, so control passes to the next step. The chain stops once an ad loads or no
 * network matches order. Each attempt clears the container first, removing views left by networks
 * that failed earlier.
 */
package com.lorlevia.CarsMod.ads

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.lorlevia.CarsMod.ORDER_ADMOB
import com.lorlevia.CarsMod.ORDER_FACEBOOK
import com.lorlevia.CarsMod.ORDER_STARTAPP
import com.lorlevia.CarsMod.ORDER_UNITY
import com.lorlevia.CarsMod.helper.ITEM_MODEL
import com.lorlevia.CarsMod.helper.toIntList
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

/**
 * Example with a priority list whose first entry equals ORDER_UNITY: order 0 starts Unity with
 * order 1. If Unity fails, initBanner(1) tries list[1]. With a two-entry list, initBanner(2) does
 * nothing.
 */
fun initBanner(activity: Activity, adViewContainer: RelativeLayout,order:Int = 0) {
    Log.d("LOG", "initBanner "+order)
    // Nothing loads at all unless cekVersionEnable() returns true.
    if (cekVersionEnable()) {
        // Without a priority list, the network tried next is the one whose ORDER_ constant equals
        // order + 1. An order that matches no constant ends the chain.
        if (ITEM_MODEL.banner_priority.isEmpty()) {
            if (order == ORDER_ADMOB) {
                initAdmobBanner(activity, adViewContainer,order + 1)
            }
            if (order == ORDER_UNITY) {
                initUnityBanner(activity, adViewContainer,order + 1)
            }
            if (order == ORDER_FACEBOOK) {
                initFacebookBanner(activity, adViewContainer,order + 1)
            }
            if (order == ORDER_STARTAPP) {
                initStartAppBanner(activity, adViewContainer,order + 1)
            }
        } else {
            val list = ITEM_MODEL.banner_priority.toIntList()
            // An order past the end of the list ends the chain silently, so no banner appears if
            // every listed network failed.
            if (order in list.indices) {
                Log.d("LOG", "init Priority " + list[order])
                if (list[order] == ORDER_ADMOB) {
                    initAdmobBanner(activity, adViewContainer,order + 1)
                } else if (list[order] == ORDER_UNITY) {
                    initUnityBanner(activity, adViewContainer,order + 1)
                } else if (list[order] == ORDER_FACEBOOK) {
                    initFacebookBanner(activity, adViewContainer,order + 1)
                } else if (list[order] == ORDER_STARTAPP) {
                    initStartAppBanner(activity, adViewContainer,order + 1)
                }else{
                    // An unrecognised code in the list is skipped by moving straight to the next
                    // index.
                    initBanner(activity, adViewContainer,order+1)
                }
            }
        }
    }
}

fun initAdmobBanner(activity: Activity, adViewContainer: RelativeLayout,order:Int) {
    // A missing ID is handled like a load failure: the already incremented order passes on to the
    // next network.
    if (ITEM_MODEL.admob_banner.isNullOrEmpty()) {
        Log.d("LOG", "Admob Banner ID Not Set")
        initBanner(activity, adViewContainer,order)
    } else {
        Log.d("LOG", "Admob Banner Init")
        adViewContainer.removeAllViews()
        val adView = AdView(activity)
        adViewContainer.addView(adView)
        adView.adUnitId = ITEM_MODEL.admob_banner
        // The AdView was just added and has not been laid out, so its width is normally 0 here and
        // getAdSize falls back to the screen width.
        adView.adSize = getAdSize(activity, adView)
        adView.loadAd(AdRequest.Builder().build())
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.d("LOG", "Admob Banner loaded")
            }
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("LOG", "Admob Banner failed to load")
                // Calling back from the listener moves on to the next network after an
                // asynchronous failure, not only when the ID is missing.
                initBanner(activity, adViewContainer,order)
            }
        }
    }
}

/**
 * Returns an anchored adaptive size for the current orientation, using the view width converted
 * from pixels to dp. Example: width 0, a 1080-pixel screen and density 2.75 give 1080 / 2.75 =
 * 392.7, truncated to 392 dp.
 */
fun getAdSize(activity: Activity, adView: AdView): AdSize {
    val display = activity.windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)

    val density = outMetrics.density

    var adWidthPixels = adView.width.toFloat()
    // If the ad hasn't been laid out, default to the full screen width
    if (adWidthPixels == 0f) {
        adWidthPixels = outMetrics.widthPixels.toFloat()
    }

    val adWidth = (adWidthPixels / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        activity,
        adWidth
    )
}

fun initUnityBanner(activity: Activity, adViewContainer: RelativeLayout,order:Int) {
    if (ITEM_MODEL.unity_banner.isNullOrEmpty()) {
        Log.d("LOG", "Unity Banner ID Not Set")
        initBanner(activity, adViewContainer,order)
    } else {
        Log.d("LOG", "Unity banner init")
        adViewContainer.removeAllViews()
        // The Unity view is created here but added to the container only once it has loaded.
        val bannerView =
            BannerView(
                activity,
                ITEM_MODEL.unity_banner,
                UnityBannerSize.getDynamicSize(activity)
            )
        bannerView.listener = object : BannerView.IListener {
            override fun onBannerLeftApplication(bannerView: BannerView?) {
                Log.d("LOG", "Unity onBannerLeftApplication ")
            }

            override fun onBannerClick(bannerView: BannerView?) {
                Log.d("LOG", "Unity onBannerClick ")
            }

            override fun onBannerLoaded(bannerView: BannerView?) {
                Log.d("LOG", "Unity onBannerLoaded ")
                // Adds the view only if the container is still empty, so it is not stacked on top
                // of a view already there.
                if (adViewContainer.childCount == 0) {
                    adViewContainer.addView(bannerView)
                }
            }

            override fun onBannerFailedToLoad(
                bannerView: BannerView?,
                bannerErrorInfo: BannerErrorInfo?
            ) {
                Log.d("LOG", "Unity onBannerFailedToLoad ")
                initBanner(activity, adViewContainer,order)
            }
        }
        // Load a banner ad.
        bannerView.load()
    }
}

fun initFacebookBanner(activity: Activity, adViewContainer: RelativeLayout,order:Int) {
    if (ITEM_MODEL.facebook_banner.isNullOrEmpty()) {
        Log.d("LOG", "Facebook Banner ID Not Set")
        initBanner(activity, adViewContainer,order)
    } else {
        adViewContainer.removeAllViews()
        Log.d("LOG", "Facebook banner init")
        // The native banner is rendered into a view only after loading. The container stays empty
        // until onAdLoaded.
        val nativeBannerAd = NativeBannerAd(activity, ITEM_MODEL.facebook_banner)
        val nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onError(ad: Ad?, adError: AdError?) {
                Log.d("LOG", "Faceboook Banner onError" + adError?.errorMessage)
                // On error, the chain continues with the next network using the order this
                // function was given.
                initBanner(activity, adViewContainer,order)
            }

            override fun onAdLoaded(ad: Ad?) {
                Log.d("LOG", "Faceboook Banner onAdLoaded")

                val adView =
                    NativeBannerAdView.render(
                        activity,
                        nativeBannerAd,
                        NativeBannerAdView.Type.HEIGHT_100
                    )

                adViewContainer.addView(adView)
            }

            override fun onAdClicked(ad: Ad?) {
                Log.d("LOG", "Faceboook Banner onAdClicked")
            }

            override fun onLoggingImpression(ad: Ad?) {
                Log.d("LOG", "Faceboook Banner onLoggingImpression")
            }

            override fun onMediaDownloaded(ad: Ad?) {
                Log.d("LOG", "Faceboook Banner onMediaDownloaded")
            }
        }
        nativeBannerAd.loadAd(
            nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build()
        )
    }
}

fun initStartAppBanner(activity: Activity, adViewContainer: RelativeLayout,order:Int) {
    // Here the setting is a flag, not an ID: true enables the StartApp banner, and false skips to
    // the next network.
    if (ITEM_MODEL.startapp_banner){
        adViewContainer.removeAllViews()
        val banner = Banner(activity)
        banner.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val bannerParameters = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The params passed to addView center the banner horizontally inside the container.
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL)
        adViewContainer.addView(banner,bannerParameters)
        // The banner stays hidden until onReceiveAd, so it takes no space while loading or after a
        // failure.
        banner.visibility = View.GONE
        banner.setBannerListener(object : BannerListener {
            override fun onReceiveAd(view: View?) {
                Log.d("LOG", "StartApp Banner onReceiveAd")
                banner.visibility = View.VISIBLE
            }
            override fun onFailedToReceiveAd(view: View?) {
                Log.d("LOG", "StartApp Banner onFailedToReceiveAd")
                // After a failure the hidden banner stays in the container until the next
                // network's attempt clears it.
                initBanner(activity, adViewContainer,order)
            }

            override fun onImpression(view: View?) {
                Log.d("LOG", "StartApp Banner onImpression")
            }

            override fun onClick(view: View?) {
                Log.d("LOG", "StartApp Banner onClick")
            }
        })
    }else{
        Log.d("LOG", "StartApp Banner ID Not Set")
        initBanner(activity, adViewContainer,order)
    }
}
