/*
 * Keeps one AdMob and one Audience Network interstitial in top-level variables, loads them from
 * IDs in ITEM_MODEL, and shows an interstitial from one of four networks when showInterstitial is
 * called. showInterstitial picks a network by order, either by matching it to the ORDER_ constants
 * or by using it as an index into the interstitial_priority list. Each network's show function
 * either displays an ad and resets intervalCounter, or calls showInterstitial again with order+1
 * so the next candidate is tried. While intervalCounter is positive, a call to showInterstitial
 * only counts it down. initInterstitial must run first, or AdMob and Audience Network have nothing
 * to show.
 */
package com.lorlevia.CarsMod.ads

import android.app.Activity
import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.lorlevia.CarsMod.ORDER_ADMOB
import com.lorlevia.CarsMod.ORDER_FACEBOOK
import com.lorlevia.CarsMod.ORDER_STARTAPP
import com.lorlevia.CarsMod.ORDER_UNITY
import com.lorlevia.CarsMod.helper.ITEM_MODEL
import com.lorlevia.CarsMod.helper.toIntList
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds

/**
 * Stays null unless initInterstitialAdmob runs with a non-empty ID, and showInterstitialAdmob
 * treats null the same as not loaded.
 */
var admobInterstitial:InterstitialAd?=null
var facebookInterstitial:com.facebook.ads.InterstitialAd?=null
/**
 * Number of showInterstitial calls still to skip: it is set to interstitial_interval after any ad
 * is shown and drops by one on each skipped call.
 */
var intervalCounter:Int = 0

fun initInterstitial(activity: Activity){
    // Resetting to zero lets the very next showInterstitial call show an ad.
    intervalCounter = 0
    initInterstitialAdmob(activity)
    initFacebookInterstitial(activity)
}

fun initInterstitialAdmob(activity: Activity){
    if(ITEM_MODEL.admob_interstitial.isNullOrEmpty()){
        Log.d("LOG","Admob Interstitial ID set")
    }else{
        Log.d("LOG","Init Admob Interstitial ")
        admobInterstitial=InterstitialAd(activity)
        admobInterstitial?.adUnitId=ITEM_MODEL.admob_interstitial
        admobInterstitial?.loadAd(AdRequest.Builder().build())
        // The listener is attached after loading has started, and closing an ad starts loading the
        // next one so a later call has one ready.
        admobInterstitial?.adListener = object :AdListener(){
            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d("LOG","Interstitial admob loaded")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.d("LOG","Interstitial admob failed to load")
            }

            override fun onAdClosed() {
                super.onAdClosed()
                admobInterstitial?.loadAd(AdRequest.Builder().build())
            }
        }
    }
}

fun initFacebookInterstitial(activity: Activity){
    if(ITEM_MODEL.facebook_interstitial.isNullOrEmpty()){
        Log.d("LOG","Facebook Interstitial ID set")
    }else{
        Log.d("LOG","Init Facebook Interstitial ")
        facebookInterstitial = com.facebook.ads.InterstitialAd(activity,ITEM_MODEL.facebook_interstitial)
        val loadConfig = facebookInterstitial?.buildLoadAdConfig()?.withAdListener(object: InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                Log.d("LOG","Facebook Interstitial onInterstitialDisplayed")
            }

            override fun onAdClicked(ad: Ad?) {
                Log.d("LOG","Facebook Interstitial onAdClicked")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                Log.d("LOG","Facebook Interstitial onInterstitialDismissed")
                // Starts loading a new ad once the shown one is dismissed.
                facebookInterstitial?.loadAd()
            }

            override fun onError(ad: Ad?, error: AdError?) {
                Log.d("LOG","Facebook Interstitial onError ${error?.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad?) {
                Log.d("LOG","Facebook Interstitial onAdLoaded")
            }

            override fun onLoggingImpression(ad: Ad?) {
                Log.d("LOG","Facebook Interstitial onLoggingImpression")
            }
        })?.build()

        facebookInterstitial?.loadAd(loadConfig)
    }
}

fun showInterstitialAdmob(activity: Activity, order:Int = 0){

    // A missing or not yet loaded ad falls through to the fallback below instead of returning.
    if(admobInterstitial==null || admobInterstitial?.isLoaded != true){
    }else{
        admobInterstitial?.show()
        intervalCounter = ITEM_MODEL.interstitial_interval
        Log.d("LOG","Interstitial admob Show")
        return
    }
    Log.d("LOG","Interstitial admob not loaded")
    // The caller already advanced order, so this tries the next candidate.
    showInterstitial(activity,order)
}

fun showInterstitialUnity(activity: Activity, order:Int = 0){
    if(ITEM_MODEL.unity_interstitial.length>0 &&  UnityAds.isReady(ITEM_MODEL.unity_interstitial)){
        UnityAds.show(activity,ITEM_MODEL.unity_interstitial)
        intervalCounter = ITEM_MODEL.interstitial_interval
        Log.d("LOG","Interstitial unity ads Show")
    }else{
        Log.d("LOG","Interstitial unity ads not loaded")
        showInterstitial(activity,order)
    }
}

fun showInterstitialFacebook(activity: Activity, order:Int = 0){
    if(facebookInterstitial==null || facebookInterstitial?.isAdLoaded != true){
    }else{
        facebookInterstitial?.show()
        intervalCounter = ITEM_MODEL.interstitial_interval
        Log.d("LOG","Interstitial Facebook Show")
        return
    }
    Log.d("LOG","Interstitial Facebook not loaded")
    showInterstitial(activity,order)
}

fun showInterstitialStartApp(activity: Activity, order:Int = 0){
    // Only the config flag is checked, with no readiness check, so when the flag is true the chain
    // always stops here.
    if(ITEM_MODEL.startapp_interstitial){
        Log.d("LOG","Interstitial StartApp Show")
        StartAppAd.showAd(activity)
        intervalCounter = ITEM_MODEL.interstitial_interval
    }else{
        Log.d("LOG","Interstitial StartApp not loaded")
        showInterstitial(activity,order)
    }
}

fun showInterstitial(activity: Activity, order:Int = 0){
    if(cekVersionEnable()){
        // Example: with interstitial_interval 3, a shown ad sets the counter to 3, the next three
        // calls take it to 2, 1 and 0 without showing anything, and the fourth call shows again.
        if(intervalCounter<=0){
            Log.d("LOG","Show  Interstitial $order")

            // With no priority list, order is compared straight to the ORDER_ constants, and the
            // chain ends once order+1 matches none of them.
            if(ITEM_MODEL.interstitial_priority.isEmpty()){
                if(order==ORDER_ADMOB){
                    showInterstitialAdmob(activity,order+1)
                }

                if(order==ORDER_UNITY){
                    showInterstitialUnity(activity,order+1)
                }

                if(order==ORDER_FACEBOOK){
                    showInterstitialFacebook(activity,order+1)
                }

                if(order==ORDER_STARTAPP){
                    showInterstitialStartApp(activity,order+1)
                }

            }else{
                val priority = ITEM_MODEL.interstitial_priority.toIntList()

                // order is a position in the priority list
                if(order in priority.indices){
                    // Example: with a list of two codes, order 0 tries the first code, a failure
                    // retries with order 1, and a second failure calls with order 2, which is
                    // outside the indices, so nothing is shown.
                    Log.d("LOG","Show  Interstitial Priority ${priority[order]}")
                    if(priority[order]==ORDER_ADMOB){
                        showInterstitialAdmob(activity,order+1)
                    }else if(priority[order]==ORDER_UNITY){
                        showInterstitialUnity(activity,order+1)
                    }else if(priority[order]==ORDER_FACEBOOK){
                        showInterstitialFacebook(activity,order+1)
                    }else if(priority[order]==ORDER_STARTAPP){
                        showInterstitialStartApp(activity,order+1)
                    }else{
                        // An unrecognised code in the list is skipped by moving to the next
                        // position.
                        showInterstitial(activity,order+1)
                    }

                }
            }
        }else{
            intervalCounter -= 1
        }
    }
}
