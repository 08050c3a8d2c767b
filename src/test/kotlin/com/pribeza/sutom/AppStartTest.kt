package com.pribeza.sutom

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import org.junit.After
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun launcherIntentOpensTheHubWithThePlayer() {
        // A returning user's start, so no onboarding covers the hub.
        val activity = AppDriver.startFromLauncher() as AppCompatActivity

        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // The hub is the game_list destination of the nav graph.
        assertEquals(R.id.game_list, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // the player is fetched from the game server (created there at the first start): the hub shows its quest level
        val level = activity.getString(R.string.quest_level_value, "0")
        AppDriver.waitUntil("the player's level") { AppDriver.texts(activity).contains(level) }
        // the server names the player it creates: the welcome names them
        assertTrue(AppDriver.texts(activity).toString(), AppDriver.texts(activity).none { "null" in it })
        println("Screen: " + AppDriver.texts(activity).joinToString(" | "))
        println("Screenshot: " + AppDriver.screenshot(activity, "start"))
    }
}
