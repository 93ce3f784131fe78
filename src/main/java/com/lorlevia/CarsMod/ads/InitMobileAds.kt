/*
 * Starts the ad SDKs the app uses, each only when ITEM_MODEL holds the IDs or flags it needs, and
 * reports whether ads are allowed for the running build. initMobileAds is the entry point: it
 * checks cekVersionEnable, starts AdMob, Unity Ads, Audience Network and StartApp, and finally
 * loads the interstitials. showInterstitial repeats the same version check, so a build listed by
 * the server neither loads nor shows ads.
 */
package com.lorlevia.CarsMod.ads

import android.app.Activity
import android.util.Log
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.lorlevia.CarsMod.BuildConfig
import com.lorlevia.CarsMod.helper.ITEM_MODEL
import com.lorlevia.CarsMod.helper.toIntList
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds

// Ads stay off when the server's comma-separated list contains this app's version code
fun cekVersionEnable():Boolean{
    var versionEnable = true
    if(ITEM_MODEL.android_version_ads_disable.length>0){
        val splitData = ITEM_MODEL.android_version_ads_disable.toIntList()

        // Every entry is compared, so a match anywhere disables ads: a list parsing to 12, 15 with
        // version code 15 returns false, while an empty string skips parsing and returns true.
        for(v in splitData){
            if(v==BuildConfig.VERSION_CODE){
                versionEnable = false
            }
        }
    }

    if(!versionEnable){
        Log.d("LOG","Version ${ITEM_MODEL.android_version_ads_disable} disable by server ")
    }
    return versionEnable
}

fun initMobileAds(activity: Activity){
    if(cekVersionEnable()){
        initAdmobAds(activity)
        initUnityAds(activity)
        initFacebookAds(activity)
        initStartAppAds(activity)
        // Called last, after each network's init has been started, so the interstitial loads
        // follow SDK startup.
        initInterstitial(activity)
    }
}

fun initAdmobAds(activity: Activity){
    // AdMob is started if any one of its three IDs is set.
    if(ITEM_MODEL.admob_banner.isEmpty() && ITEM_MODEL.admob_interstitial.isEmpty() && ITEM_MODEL.admob_native.isEmpty()){
        Log.d("LOG","Admob disable")
    }else{
        Log.d("LOG","Init Admob Ads")
        MobileAds.initialize(activity,object:OnInitializationCompleteListener{
            override fun onInitializationComplete(initializationStatus: InitializationStatus?) {
                Log.d("LOG","Admob Ads Initialized")
                // initGdpr runs only after the SDK reports that initialization has finished, and
                // only when admob_gdpr is true.
                if(ITEM_MODEL.admob_gdpr)
                    initGdpr(activity)
            }
        })
    }
}

fun initUnityAds(activity: Activity){
    if(ITEM_MODEL.unity_game_id.isEmpty()){
        Log.d("LOG","Unity disable")
    }else{
        // The server's test-mode flag decides the third initialize argument.
        if(ITEM_MODEL.unity_test_mode){
            Log.d("LOG","Init Unity Ads Test Mode ")
            UnityAds.initialize(activity, ITEM_MODEL.unity_game_id ,true)
        }else{
            Log.d("LOG","Init Unity Ads Production ")
            UnityAds.initialize(activity, ITEM_MODEL.unity_game_id ,false)
        }

        // The listener only logs, because showInterstitialUnity checks readiness itself through
        // UnityAds.isReady.
        UnityAds.addListener(object :IUnityAdsListener{
            override fun onUnityAdsReady(placementId: String) {
                Log.d("LOG","onUnityAdsReady $placementId")
            }

            override fun onUnityAdsStart(placementId: String) {
                Log.d("LOG","onUnityAdsStart $placementId")
            }

            override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {
                when(finishState){
                    UnityAds.FinishState.COMPLETED -> {
                        Log.d("LOG","onUnityAdsFinish $placementId COMPLETED")
                    }
                    UnityAds.FinishState.SKIPPED -> {
                        Log.d("LOG","onUnityAdsFinish $placementId SKIPPED")
                    }
                    UnityAds.FinishState.ERROR -> {
                        Log.d("LOG","onUnityAdsFinish $placementId ERROR")
                    }
                }
            }

            override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
                Log.d("LOG","onUnityAdsError $message")
            }

        })
    }
}

fun initFacebookAds(activity: Activity){
    // Audience Network is started when any one of its three IDs is set, and its init callback only
    // logs.
    if(ITEM_MODEL.facebook_banner.isEmpty() && ITEM_MODEL.facebook_interstitial.isEmpty() && ITEM_MODEL.facebook_native.isEmpty()){
        Log.d("LOG","Facebook Ads disable")
    }else{
        AudienceNetworkAds
            .buildInitSettings(activity)
            .withInitListener(object : AudienceNetworkAds.InitListener{
                override fun onInitialized(initResult: AudienceNetworkAds.InitResult?) {
                    Log.d("LOG","Facebook Ads Initialized")
                }
            })
            .initialize()

    }
}

fun initStartAppAds(activity: Activity){
    if(ITEM_MODEL.startapp_app_id.isNullOrEmpty()){
        Log.d("LOG","StartApp Ads disable")
    }else{
        Log.d("LOG","Init StartApp")
        // startapp_exit_ad is passed as the third init argument, and the splash ad is then turned
        // off unless startapp_splash_ad is true.
        StartAppSDK.init(activity,ITEM_MODEL.startapp_app_id,ITEM_MODEL.startapp_exit_ad)

        if(!ITEM_MODEL.startapp_splash_ad){
            StartAppAd.disableSplash()
        }
    }
}
