/*
 * Checks the rules the jobs depend on. These cover falling back to a kept config, turning ads off
 * by version, and passing banner, native and interstitial ads down the network order or a priority
 * list of ORDER_ positions. They also cover the interstitial interval and the fallbacks of the
 * more-apps link and the redirect dialog.
 */
package com.lorlevia.CarsMod

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorlevia.CarsMod.helper.ITEM_MODEL
import com.lorlevia.CarsMod.helper.Prefs
import com.startapp.sdk.ads.banner.Banner
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The rules and error paths that the jobs rest on
class RulesTest : AppTest() {

    @Test
    fun unreachableServerOrInvalidConfigUsesTheKeptConfigElseEveryNetworkOff() {
        // No serve call has run yet, so the fetch fails and there is no kept config. The default
        // config has an empty AdMob banner id, and no banner shows.
        var activity = startServed()
        assertEquals("", ITEM_MODEL.admob_banner)
        assertNull(activity.container(R.id.adViewContainer))
        // A kept config with a banner id is then used while the server is still down.
        Prefs(activity).itemResponse = config("admob_banner" to "kept")
        activity = startServed()
        assertEquals("kept", ITEM_MODEL.admob_banner)
        assertTrue(activity.container(R.id.adViewContainer) is AdView)
        // An HTML error page does not parse, so the kept config stays in use.
        serve("<html>502 Bad Gateway</html>")
        startServed()
        assertEquals("kept", ITEM_MODEL.admob_banner)
    }

    @Test
    fun versionSixListedDisablesEveryAd() {
        // The list holds 6 among spaced and comma-ended entries. With it, no network logs an Init
        // line, both ad containers stay empty and the install click shows no interstitial.
        val activity = start("android_version_ads_disable" to "5, 6,")
        activity.click(R.id.btnInstall)
        assertTrue(ShadowLog.getLogsForTag("LOG").none { it.msg.startsWith("Init") })
        assertNull(activity.container(R.id.adViewContainer))
        assertNull(activity.container(R.id.lyNativeAds))
        assertEquals(0, shown("admob") + shown("unity") + shown("facebook") + shown("startapp"))
    }

    @Test
    fun bannerHandsOnToTheNextNetwork() {
        System.setProperty("stubs.nofill", "admob")
        // With AdMob not filling, the banner passes to Unity.
        assertTrue(start().container(R.id.adViewContainer) is BannerView)
        System.clearProperty("stubs.nofill")
        // An empty AdMob banner id skips AdMob in the same way.
        assertTrue(start("admob_banner" to "").container(R.id.adViewContainer) is BannerView)
    }

    @Test
    fun bannerFollowsAPriorityListOfPositions() {
        System.setProperty("stubs.nofill", "admob")
        // Positions are the ORDER_ constants. With AdMob not filling, "0, 3," goes from AdMob
        // straight to StartApp's Banner, passing over Unity.
        assertTrue(start("banner_priority" to "0, 3,").container(R.id.adViewContainer) is Banner)
    }

    @Test
    fun nativeAdHandsOnToTheNextNetwork() {
        System.setProperty("stubs.nofill", "admob")
        // An empty list keeps the default order. AdMob either not filling or having no id leaves
        // StartApp's first native ad in the slot.
        assertEquals("StartApp native ad 1", start("native_priority" to "").nativeTitle())
        System.clearProperty("stubs.nofill")
        assertEquals("StartApp native ad 1", start("native_priority" to "", "admob_native" to "").nativeTitle())
        System.setProperty("stubs.nofill", "startapp")
        // With StartApp not filling, "3,0" falls back to AdMob's native view.
        assertTrue(start("native_priority" to "3,0").container(R.id.lyNativeAds) is UnifiedNativeAdView)
    }

    @Test
    fun nativeAdFollowsAPriorityListOfPositions() {
        assertEquals("StartApp native ad 1", start("native_priority" to "3, 0,").nativeTitle())
    }

    /**
     * Gives the text "null" when the container has no child, since toString on a null Kotlin value
     * returns "null".
     */
    private fun MainActivity.nativeTitle() = container(R.id.lyNativeAds)?.findViewById<TextView>(R.id.primary)?.text.toString()

    @Test
    fun interstitialHandsOnToTheNextLoadedNetwork() {
        System.setProperty("stubs.nofill", "admob")
        start().click(R.id.btnInstall)
        // Unity shows the one interstitial that AdMob could not.
        assertEquals(listOf(0, 1), listOf(shown("admob"), shown("unity")))
    }

    @Test
    fun interstitialFollowsAPriorityListOfPositions() {
        // StartApp heads the list, but its interstitial is turned off, so AdMob shows the ad.
        start("interstitial_priority" to "3, 0,", "startapp_interstitial" to false).click(R.id.btnInstall)
        assertEquals(1, shown("admob"))
    }

    @Test
    fun interstitialSkipsTheIntervalAfterShowing() {
        val activity = start("interstitial_interval" to 2)
        repeat(4) { activity.click(R.id.btnInstall) }
        // With an interval of 2, four clicks show two interstitials, first for AdMob and again for
        // StartApp alone.
        assertEquals(2, shown("admob"))
        val startApp = start("interstitial_interval" to 2, "interstitial_priority" to "3")
        repeat(4) { startApp.click(R.id.btnInstall) }
        assertEquals(2, shown("startapp"))
    }

    @Test
    fun moreAppsWithoutAValidLinkOpensTheRatePage() {
        val activity = start("more_app" to "not a link")
        activity.click(R.id.btnMoreApps)
        // A more_app value that is not a link falls back to this app's store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.lorlevia.CarsMod", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun redirectToANewerVersionOpensThisAppsStorePage() {
        // A latest version code of 7 makes the redirect point to an update of this app.
        val activity = start("android_latest_version_code" to 7)
        dialogWith(R.id.btnUpdate)!!.findViewById<TextView>(R.id.btnUpdate).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.lorlevia.CarsMod", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun redirectWithoutAnAppShowsNoDialog() {
        // A redirect_url that is a plain web page, not an app, shows no dialog.
        start("redirect_url" to "https://lorlevia.com/trucks")
        assertNull(dialogWith(R.id.btnUpdate))
    }

    @Test
    fun closingARedirectThatIsNotCancelableFinishes() {
        val activity = start("redirect_cancelable" to false)
        dialogWith(R.id.btnClose)!!.findViewById<TextView>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun redirectOpensTheAppWhenItIsInstalled() {
        val app = ComponentName("com.lorlevia.TrucksMod", "com.lorlevia.TrucksMod.MainActivity")
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registering a launcher activity for the redirect's package makes that app look
        // installed.
        packageManager.addActivityIfNotPresent(app)
        packageManager.addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = start()
        val open = dialogWith(R.id.btnUpdate)!!.findViewById<TextView>(R.id.btnUpdate)
        // An installed app turns the button into Open, which launches that app directly.
        assertEquals("Open", open.text.toString())
        open.performClick()
        assertEquals(app, shadowOf(activity).nextStartedActivity.component)
    }
}
