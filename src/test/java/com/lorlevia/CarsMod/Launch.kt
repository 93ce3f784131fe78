package com.lorlevia.CarsMod

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

// Starts the app in its host: mvn test -Dtest=Launch (README)
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        // Logs go to stdout so the run can be followed.
        ShadowLog.stream = System.out
        setUpProviders()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // 100 rounds give about 2 s of real time and 100 s of looper time.
        runLooper(100)
    }
}
