/*
 * Holds app-wide helpers built around the shared ITEM_MODEL: config-driven dialogs, share and
 * store-link intents, and copying of bundled assets. goNextApp and dialogRedirect read their links
 * and flags from ITEM_MODEL, so it must be filled before they run, and both fall back to this
 * app's store page. Navigation goes through shareIntentForUrl, while sharing text goes through the
 * chooser in shareString. dialogPrivacyPolicy records the user's answer through Prefs.
 */
package com.lorlevia.CarsMod.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Environment
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lorlevia.CarsMod.BuildConfig
import com.lorlevia.CarsMod.R
import com.lorlevia.CarsMod.model.ItemModel
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Shared, mutable config for the helpers below; until it is reassigned, its fields are the
 * defaults of an empty ItemModel().
 */
var ITEM_MODEL : ItemModel =
    ItemModel()

// A comma-separated list of numbers from the config, such as "3, 0,"; blank entries are skipped
fun String.toIntList(): List<Int> = split(",").filter { it.isNotBlank() }.map { it.trim().toInt() }

/**
 * Returns the last name listed under path. For example, ["a.zip", "b.zip"] gives "b.zip". It
 * returns "" when the folder is empty or listing throws IOException.
 */
fun getAssetsFilename(assets: AssetManager, path: String): String {
    var filename = ""
    try {
        val files = assets.list(path)
        if (files?.isNotEmpty()!!) {
            for (filenameTemp in files) {
                filename = filenameTemp
            }
        }
    } catch (e: IOException) {
        Log.d("LOG", "IOException: " + e.message)
    }
    return filename
}

@Throws(IOException::class)
fun copyFile(activity: Activity, path: String, filename: String) {
    // The target is the Download folder on external storage. The asset name is path + filename
    // joined directly, so path needs its trailing separator.
    val folderPath = Environment.getExternalStorageDirectory().toString() + "/Download"
    val folder = File(folderPath)

    if (!folder.exists()) {
        folder.mkdir()
    }
    try {
        val inputStream = activity.assets.open(path + filename)
        val outputFile = File(folderPath, filename)
        val outputStream = FileOutputStream(outputFile)
        // Copies the asset in 1 KB chunks until read() returns -1 at end of stream; an IOException
        // inside the try is only logged.
        val buffer = ByteArray(1024)
        var read: Int = inputStream.read(buffer)
        while (read != -1) {
            outputStream.write(buffer, 0, read)
            read = inputStream.read(buffer)
        }
        inputStream.close()
        outputStream.flush()
        outputStream.close()
        Log.d("LOG", "Copy asset file: $filename")
    } catch (e: IOException) {
        Log.d("LOG", "Failed to copy asset file: $filename", e)
    }
}

/**
 * Opens more_app when it is a valid URL; otherwise it falls back to this app's own store page.
 */
fun goNextApp(context: Context) {
    val link = ITEM_MODEL.more_app
    if (URLUtil.isValidUrl(link)) shareIntentForUrl(context, link)
    else goRateApp(context)
}

fun goShareApp(context: Context) {
    val content =
        "Get ${context.resources?.getString(R.string.app_name)} application on Google Play \n https://play.google.com/store/apps/details?id=${context.packageName}"
    shareString(context, content)
}

fun goRateApp(context: Context) {
    shareIntentForUrl(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
}

fun shareIntentForUrl(context: Context, url: String?) {
    Log.d("LOG", "Open URL $url")
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // NO_HISTORY keeps the viewer out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK opens
    // it as a separate task each time.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

    context.startActivity(intent)
}

fun shareString(context: Context, content: String?) {
    val sharingIntent = Intent()
    sharingIntent.action = Intent.ACTION_SEND
    sharingIntent.putExtra(Intent.EXTRA_TEXT, content)
    sharingIntent.type = "text/plain"
    context.startActivity(Intent.createChooser(sharingIntent, "Share using..."))
}

fun dialogPrivacyPolicy(context: Context) {

    val prefs = Prefs(context)

    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_privacy_policy)
    // A cancel or back press dismisses the dialog without touching the stored flag; only the two
    // buttons write it.
    dialog.setCancelable(true)

    val layoutParams = WindowManager.LayoutParams()
    layoutParams.copyFrom(dialog.window?.attributes)
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

    val textView = dialog.findViewById<TextView>(R.id.tv_content)
    textView.movementMethod = LinkMovementMethod.getInstance()
    dialog.findViewById<Button>(R.id.bt_accept).setOnClickListener {
        prefs.privacy_policy = true
        dialog.dismiss()
    }
    dialog.findViewById<Button>(R.id.bt_decline).setOnClickListener {
        prefs.privacy_policy = false
        dialog.dismiss()
    }

    dialog.show()
    // The full-width size is applied after show(), once the dialog's window has been created.
    dialog.window?.attributes = layoutParams
}

fun dialogRedirect(activity: Activity) {

    // Get link
    var urlRedirect = ITEM_MODEL.redirect_url
    // A newer published version code replaces the configured link with this app's own store page,
    // so the dialog becomes an update prompt.
    if (ITEM_MODEL.android_latest_version_code > BuildConfig.VERSION_CODE) {
        urlRedirect = "https://play.google.com/store/apps/details?id=${activity.packageName}"
    }
    if (!URLUtil.isValidUrl(urlRedirect)) return

    // Get app package name from link
    val uri = Uri.parse(urlRedirect)
    // The target package comes from the "id" query parameter. For example,
    // ".../details?id=com.example.app" gives "com.example.app"; with no id, no dialog is shown.
    val appPackageName: String = uri.getQueryParameter("id") ?: return
    if (appPackageName.isEmpty()) return

    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_redirect)
    if (ITEM_MODEL.redirect_cancelable) {
        dialog.setCancelable(true)
    } else {
        dialog.setCancelable(false)
    }

    val layoutParams = WindowManager.LayoutParams()
    layoutParams.copyFrom(dialog.window?.attributes)
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

    if (!ITEM_MODEL.redirect_image_url.isNullOrEmpty())
        Picasso.get()
            .load(ITEM_MODEL.redirect_image_url)
            .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
            .fit()
            .into(dialog.findViewById<ImageView>(R.id.imageView))

    dialog.findViewById<TextView>(R.id.txtTitle).text = ITEM_MODEL.redirect_title
    dialog.findViewById<TextView>(R.id.txtContent).text = ITEM_MODEL.redirect_content

    val btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate)
    var launchIntent = activity.packageManager.getLaunchIntentForPackage(appPackageName)
    // In the update case the package is this app itself, which is always installed, so the launch
    // intent is dropped and the button opens the store instead of relaunching the app.
    if (ITEM_MODEL.android_latest_version_code > BuildConfig.VERSION_CODE) {
        launchIntent = null
    }
    if (launchIntent == null) {
        btnUpdate.text = ITEM_MODEL.redirect_button
    } else {
        btnUpdate.text = "Open"
    }

    btnUpdate.setOnClickListener {
        if (launchIntent == null) shareIntentForUrl(activity, urlRedirect)
        else {
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            activity.startActivity(launchIntent)
        }
    }
    dialog.findViewById<Button>(R.id.btnClose).setOnClickListener {
        dialog.dismiss()
        // When the redirect is not cancelable, closing it also ends the calling activity.
        if (!ITEM_MODEL.redirect_cancelable) activity.finish()
    }
    dialog.show()
    dialog.window?.attributes = layoutParams
}
