package com.pribeza.sutom

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The README's start command: opens the app from its launcher intent, prints the screen and saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    // each test starts the app again, and with it Koin
    @After
    fun stop() = stopKoin()

    @Test
    fun launcherIntentOpensTheMainActivity() {
        val activity = AppDriver.startFromLauncher() as AppCompatActivity

        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        println("Screen: " + AppDriver.texts(activity).joinToString(" | "))
        println("Screenshot: " + AppDriver.screenshot(activity, "start"))
    }
}
