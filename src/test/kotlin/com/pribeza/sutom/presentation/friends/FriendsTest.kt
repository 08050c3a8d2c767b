package com.pribeza.sutom.presentation.friends

import androidx.navigation.findNavController
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.OtherPlayer
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.HeaderSearch
import com.pribeza.sutom.presentation.components.SearchTextField
import com.pribeza.sutom.presentation.playersearch.PlayerSearchActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17: the player search, reached from the friends screen, against the game server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @After
    fun stop() = stopKoin()

    // J17: the friends' search opens the player search, which finds a player by a part of their name
    @Test
    fun theSearchFindsAPlayerByName() {
        val activity = AppDriver.startFromLauncher()
        OtherPlayer("bob-search", "Bobette")
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.friends)
        AppDriver.idle()
        activity.findViewById<HeaderSearch>(R.id.search_header).searchTextField.edittext.performClick()

        val search = Robolectric.buildActivity(PlayerSearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        search.findViewById<SearchTextField>(R.id.search_text_field).edittext.setText("obet")
        AppDriver.waitUntil("the search's result") { AppDriver.texts(search).any { it.endsWith("Bobette") } }
    }
}
