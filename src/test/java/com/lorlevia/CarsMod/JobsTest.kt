/*
 * Starts the app against the unchanged stubs/item.json config and checks one user-facing job per
 * test. The jobs are config use, ad set-up and consent, the banner, native and interstitial ads,
 * installing the mod, sharing, rating, more apps, the privacy policy and the redirect dialog.
 */
package com.lorlevia.CarsMod

import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.lorlevia.CarsMod.ads.admobInterstitial
import com.lorlevia.CarsMod.ads.consentForm
import com.lorlevia.CarsMod.ads.facebookInterstitial
import com.lorlevia.CarsMod.helper.ITEM_MODEL
import com.lorlevia.CarsMod.helper.Prefs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.io.File

// One test a job of shared/JOBS.md, through the app as its user starts it
class JobsTest : AppTest() {
    private val storePage = "https://play.google.com/store/apps/details?id=com.lorlevia.CarsMod"

    @Test
    fun startsWithTheServersConfig() {
        val activity = start()
        // The kept response must be exactly the served text, and ITEM_MODEL must carry its AdMob
        // banner id.
        assertEquals(config(), Prefs(activity).itemResponse)
        assertEquals("ca-app-pub-3940256099942544/6300978111", ITEM_MODEL.admob_banner)
    }

    @Test
    fun setsUpTheNetworksAndPreloadsInterstitials() {
        start()
        val logs = ShadowLog.getLogsForTag("LOG").map { it.msg }
        // Each message must match exactly, including the trailing space of the Unity one.
        assertTrue(logs.containsAll(listOf("Admob Ads Initialized", "Facebook Ads Initialized", "Init Unity Ads Test Mode ", "Init StartApp")))
        // Both interstitials are already loaded right after start, before any click.
        assertTrue(admobInterstitial!!.isLoaded)
        assertTrue(facebookInterstitial!!.isAdLoaded)
    }

    @Test
    fun showsTheConsentFormUntilConsentIsGiven() {
        val activity = start()
        val form = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(form.isShowing)
        val firstForm = consentForm
        form.dismiss()
        runLooper(3)
        // Dismissing the form records consent. The app then loads a new form object, but the
        // latest alert dialog is still the dismissed one, so no second form is shown.
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(activity).consentStatus)
        assertNotSame(firstForm, consentForm)
        assertEquals(form, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun showsABanner() {
        assertTrue(start().container(R.id.adViewContainer) is AdView)
    }

    @Test
    fun showsANativeAd() {
        val ad = start().container(R.id.lyNativeAds) as UnifiedNativeAdView
        // The small layout's headline and call to action must show the ad's own texts.
        assertEquals(ad.nativeAd.headline, ad.findViewById<TextView>(R.id.primary).text)
        assertEquals(ad.nativeAd.callToAction, ad.findViewById<TextView>(R.id.cta).text)
        // A click is logged only for views registered before setNativeAd, so this also checks the
        // order of calls in populateAdmobNativeSmall.
        ad.findViewById<TextView>(R.id.cta).performClick()
        assertTrue(ShadowLog.getLogsForTag("admob").any { it.msg == "native ad clicked" })
    }

    @Test
    fun showsAnInterstitialOnInstall() {
        start().click(R.id.btnInstall)
        // One install click with the default config shows exactly one AdMob interstitial.
        assertEquals(1, shown("admob"))
    }

    @Test
    fun installsTheModIntoDownload() {
        val activity = start()
        activity.click(R.id.btnInstall)
        val installed = File(Environment.getExternalStorageDirectory(), "Download/CarsMod.mcaddon")
        // The file in Download must match the bundled asset byte for byte.
        assertArrayEquals(activity.assets.open("mod/CarsMod.mcaddon").readBytes(), installed.readBytes())
    }

    @Test
    fun sharesTheApp() {
        val activity = start()
        activity.click(R.id.btnShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a text intent whose text names the app and links its store page.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("CarsMod") && text.contains(storePage))
    }

    @Test
    fun opensTheStorePageToRate() {
        val activity = start()
        activity.click(R.id.btnRate)
        assertEquals(storePage, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun opensMoreApps() {
        val activity = start()
        activity.click(R.id.btnMoreApps)
        // More apps opens the configured more_app link as it stands.
        assertEquals(ITEM_MODEL.more_app, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun asksForThePrivacyPolicyUntilAccepted() {
        start()
        dialogWith(R.id.bt_accept)!!.findViewById<TextView>(R.id.bt_accept).performClick()
        assertNull(dialogWith(R.id.bt_accept))
        // A new start in the same test keeps the accepted preference, so no dialog appears. The
        // privacy button still opens the dialog, and declining clears the preference.
        val activity = startServed()
        assertTrue(Prefs(activity).privacy_policy)
        assertNull(dialogWith(R.id.bt_accept))
        activity.click(R.id.btnPrivacy)
        dialogWith(R.id.bt_decline)!!.findViewById<TextView>(R.id.bt_decline).performClick()
        assertFalse(Prefs(activity).privacy_policy)
    }

    @Test
    fun showsTheRedirect() {
        val activity = start()
        val dialog = dialogWith(R.id.btnUpdate)!!
        val image = dialog.findViewById<ImageView>(R.id.imageView)
        // Picasso loads the image off the main thread, so the test waits for its drawable before
        // checking it.
        waitFor { image.drawable?.javaClass?.simpleName == "PicassoDrawable" }
        assertEquals("TrucksMod is out", dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals(ITEM_MODEL.redirect_content, dialog.findViewById<TextView>(R.id.txtContent).text.toString())
        assertEquals("Get it", dialog.findViewById<TextView>(R.id.btnUpdate).text.toString())
        assertEquals("PicassoDrawable", image.drawable.javaClass.simpleName)
        dialog.findViewById<TextView>(R.id.btnUpdate).performClick()
        // The button opens the config's redirect_url.
        assertEquals(ITEM_MODEL.redirect_url, shadowOf(activity).nextStartedActivity.dataString)
    }
}
