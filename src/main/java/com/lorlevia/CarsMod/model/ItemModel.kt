/*
 * Holds ad-network identifiers and flags, priority strings, an interval, version values and
 * redirect text as mutable properties with no logic of its own. Every property starts at an empty
 * string, false or zero, so a value that is never assigned reads as one of those rather than null.
 */
package com.lorlevia.CarsMod.model

// The server's config, read from its JSON keys; the defaults leave every network off
class ItemModel {
    /**
     * The three priority values are free-form strings; nothing here checks their format or
     * content.
     */
    var banner_priority: String = ""
    var native_priority: String = ""
    var interstitial_priority: String = ""
    var admob_gdpr: Boolean = false
    var admob_banner: String = ""
    var admob_interstitial: String = ""
    var admob_native: String = ""
    var unity_game_id: String = ""
    var unity_test_mode: Boolean = false
    var unity_banner: String = ""
    var unity_interstitial: String = ""
    var facebook_banner: String = ""
    var facebook_interstitial: String = ""
    var facebook_native: String = ""
    var startapp_app_id: String = ""
    var startapp_banner: Boolean = false
    var startapp_interstitial: Boolean = false
    var startapp_native: Boolean = false
    var startapp_exit_ad: Boolean = false
    var startapp_splash_ad: Boolean = false
    var interstitial_interval: Int = 0
    /**
     * Kept as a String, while android_latest_version_code is an Int, so the two cannot be compared
     * directly.
     */
    var android_version_ads_disable: String = ""
    var android_latest_version_code: Int = 0
    var more_app: String = ""
    var redirect_url: String = ""
    var redirect_image_url: String = ""
    var redirect_title: String = ""
    var redirect_content: String = ""
    var redirect_button: String = ""
    var redirect_cancelable: Boolean = false
}
