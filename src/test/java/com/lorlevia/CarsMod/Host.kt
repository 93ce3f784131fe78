package com.lorlevia.CarsMod

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The host's side of running the app under Robolectric, as a device would run it

// Robolectric doesn't create the providers that the manifest declares (Picasso needs its own)
fun setUpProviders() {
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        // Class.forName needs each declared provider class on the test classpath.
        Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
    }
}

// Lets the background threads answer, then the main looper and its clock run
fun runLooper(times: Int) = repeat(times) {
    // The sleep gives the config fetch thread real time to finish.
    Thread.sleep(20)
    // Each round moves the looper clock a second, so delayed posts run too.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
