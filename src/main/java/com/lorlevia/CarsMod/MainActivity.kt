/*
 * Runs the app's single screen. It asks for privacy acceptance, wires the install, share, rate,
 * more-apps and privacy buttons, and then fetches the remote config on a background thread. Back
 * on the main thread it turns the fetched or previously kept JSON into the global ITEM_MODEL. Only
 * after that does it set up the ad networks, the banner, the native ad and the redirect dialog, so
 * all of them see that config.
 */
package com.lorlevia.CarsMod

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.lorlevia.CarsMod.ads.initBanner
import com.lorlevia.CarsMod.ads.initMobileAds
import com.lorlevia.CarsMod.ads.initNative
import com.lorlevia.CarsMod.ads.showInterstitial
import com.lorlevia.CarsMod.helper.ITEM_MODEL
import com.lorlevia.CarsMod.helper.Prefs
import com.lorlevia.CarsMod.helper.copyFile
import com.lorlevia.CarsMod.helper.dialogPrivacyPolicy
import com.lorlevia.CarsMod.helper.dialogRedirect
import com.lorlevia.CarsMod.helper.getAssetsFilename
import com.lorlevia.CarsMod.helper.goNextApp
import com.lorlevia.CarsMod.helper.goRateApp
import com.lorlevia.CarsMod.helper.goShareApp
import com.lorlevia.CarsMod.model.ItemModel
import java.net.URL

// The folder under assets/ that holds the mod file
const val MOD_FOLDER = "mod"

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val prefs = Prefs(this)
        // The dialog opens by itself only until the policy has been accepted; the privacy button
        // opens it at any time.
        if (!prefs.privacy_policy) dialogPrivacyPolicy(this)

        findViewById<View>(R.id.btnInstall).setOnClickListener {
            copyFile(this, "$MOD_FOLDER/", getAssetsFilename(assets, MOD_FOLDER))
            showInterstitial(this)
        }
        findViewById<View>(R.id.btnShare).setOnClickListener { goShareApp(this) }
        findViewById<View>(R.id.btnRate).setOnClickListener { goRateApp(this) }
        findViewById<View>(R.id.btnMoreApps).setOnClickListener { goNextApp(this) }
        findViewById<View>(R.id.btnPrivacy).setOnClickListener { dialogPrivacyPolicy(this) }

        val url = getString(R.string.item_url)
        // Android forbids network reads on the main thread, so the fetch runs on its own thread.
        Thread {
            try {
                // Kept only when it is a config that parses
                prefs.itemResponse = URL(url).readText().also { Gson().fromJson(it, ItemModel::class.java) }
            } catch (e: Exception) {
                Log.d("LOG", "Config from $url not fetched or not valid, using the kept one: $e")
            }
            runOnUiThread {
                // Gson gives null when no response was ever kept, as on a first run with no
                // reachable server, and the default ItemModel is used then.
                ITEM_MODEL = Gson().fromJson(prefs.itemResponse, ItemModel::class.java) ?: ItemModel()
                // The tests wait for this log line to know that the config has been read.
                Log.d("LOG", "Config ${prefs.itemResponse}")
                initMobileAds(this)
                initBanner(this, findViewById<RelativeLayout>(R.id.adViewContainer))
                initNative(this, findViewById<RelativeLayout>(R.id.lyNativeAds))
                dialogRedirect(this)
            }
        }.start()
    }
}
