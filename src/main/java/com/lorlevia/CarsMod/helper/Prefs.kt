/*
 * Wraps the app's private preferences file, which is named after the package, and exposes a
 * privacy-policy consent flag (default false) and a stored item response string (default empty).
 */
package com.lorlevia.CarsMod.helper

import android.content.Context
import android.content.SharedPreferences

class Prefs(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    var privacy_policy: Boolean
        get() = prefs.getBoolean("privacy_policy", false)
        set(value) {
            prefs.edit().putBoolean("privacy_policy", value).apply()
        }

    var itemResponse: String?
        get() = prefs.getString("itemResponse", "")
        set(value) {
            prefs.edit().putString("itemResponse", value).apply()
        }

}
