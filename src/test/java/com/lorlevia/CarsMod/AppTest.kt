/*
 * Gives each test a fresh app start against a local HTTP server. A config built from
 * stubs/item.json, with any overrides, is served at item_url; MainActivity is built; and the test
 * waits until a new Config log shows that the config was read. Helpers then click buttons, read
 * the ad containers, find shown dialogs and count the interstitials each network logged as shown.
 */
package com.lorlevia.CarsMod

import android.app.Dialog
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lorlevia.CarsMod.ads.admobInterstitial
import com.lorlevia.CarsMod.ads.facebookInterstitial
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.InetSocketAddress

// Starts MainActivity as its user does, with a config served at its item_url (localhost:8080)
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    private var server: HttpServer? = null
    private var served = ""

    @Before
    fun newProcess() {
        // These interstitials are globals that outlive an activity, so each test clears them as a
        // new process would.
        admobInterstitial = null
        facebookInterstitial = null
        setUpProviders()
    }

    @After
    fun stop() {
        server?.stop(0)
        // Clears any no-fill a test set, so it cannot carry into the next test.
        System.clearProperty("stubs.nofill")
    }

    // stubs/item.json with some keys changed
    fun config(vararg changes: Pair<String, Any>): String {
        val json = JsonParser.parseString(File("stubs/item.json").readText()).asJsonObject
        // add replaces a key that is already there, so config("admob_banner" to "") serves
        // item.json with an empty AdMob banner id.
        for ((key, value) in changes) json.add(key, Gson().toJsonTree(value))
        return json.toString()
    }

    // Serves the config at item_url and the files of stubs/ beside it
    fun serve(json: String) {
        served = json
        // The server binds once per test and later calls only swap the served body, so one test
        // can start the app against several configs.
        if (server == null) server = HttpServer.create(InetSocketAddress("localhost", 8080), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                val body = if (path == "/item.json") served.toByteArray() else File("stubs$path").readBytes()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    fun start(vararg changes: Pair<String, Any>): MainActivity {
        serve(config(*changes))
        return startServed()
    }

    // Starts the app and runs it until it has read its config and the ads have answered
    fun startServed(): MainActivity {
        // Logs from earlier starts in the same test remain, so the wait compares against the count
        // taken before this start.
        val configs = configsRead()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { configsRead() > configs }
        runLooper(5)
        return activity
    }

    fun waitFor(done: () -> Boolean) {
        var waits = 0
        // Gives up after 250 rounds without failing, leaving the test's own assertions to report
        // the problem.
        while (!done() && waits++ < 250) runLooper(1)
    }

    private fun configsRead() = ShadowLog.getLogsForTag("LOG").count { it.msg.startsWith("Config ") }

    fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        runLooper(3)
    }

    fun MainActivity.container(id: Int): View? = findViewById<RelativeLayout>(id).getChildAt(0)

    fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    fun shown(network: String) = ShadowLog.getLogsForTag(network).count { it.msg == "interstitial shown" }
}
