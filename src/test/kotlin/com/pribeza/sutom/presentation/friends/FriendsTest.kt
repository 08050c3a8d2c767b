package com.pribeza.sutom.presentation.friends

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.OtherPlayer
import com.pribeza.sutom.R
import com.pribeza.sutom.data.formatWordDate
import com.pribeza.sutom.presentation.components.HeaderSearch
import com.pribeza.sutom.presentation.components.SearchTextField
import com.pribeza.sutom.presentation.playersearch.PlayerSearchActivity
import java.util.Date
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J16-J18: friends, player search and a public profile, against the game server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @After
    fun stop() = stopKoin()

    // J16: a player found by the search is followed from the profile it opens, then listed among the friends
    @Test
    fun aPlayerFollowedFromTheSearchIsAmongTheFriends() {
        val activity = AppDriver.startFromLauncher()
        // Dora only has to exist on the server for the search to find her.
        OtherPlayer("dora-friends", "Dora")
        // Fred follows this player, so he shows up in the second tab.
        OtherPlayer("fred-follower", "Fred").follow(OtherPlayer.me("Moi"))
        val search = searchFromFriends(activity, "Dor", "Dora")
        val rows = search.findViewById<RecyclerView>(R.id.player_list)
        // Each result row's text ends with the player's name; tapping Dora's row opens her profile
        // as a dialog.
        AppDriver.tap((0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text.endsWith("Dora") })
        AppDriver.idle()
        val profile = ShadowDialog.getLatestDialog().window!!.decorView
        AppDriver.waitUntil("Dora's profile") { "Ajouter" in AppDriver.texts(profile) }
        // the profile loads twice (onViewCreated and onStart): a load that ends after the follow shows "Ajouter" again, and the user clicks again
        AppDriver.waitUntil("the follow") {
            "Ne plus suivre" in AppDriver.texts(profile) || false.also { AppDriver.tap(profile.findViewById(R.id.add_friend_btn)) }
        }

        // Closing the search returns to the app; popping and navigating again reloads the friends
        // list with the new follow.
        search.finish()
        activity.findNavController(R.id.nav_host_fragment).run { popBackStack(); navigate(R.id.friends) }
        AppDriver.waitUntil("Dora among the friends") { AppDriver.texts(activity).any { it.endsWith("Dora") } }
        // the second tab shows who follows me
        assertTrue(AppDriver.texts(activity).none { it.endsWith("Fred") })
        activity.findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        AppDriver.waitUntil("Fred among the followers") { AppDriver.texts(activity).any { it.endsWith("Fred") } }
    }

    // J17: the friends' search opens the player search, which finds a player by a part of their name
    @Test
    fun theSearchFindsAPlayerByName() {
        val activity = AppDriver.startFromLauncher()
        OtherPlayer("bob-search", "Bobette")
        searchFromFriends(activity, "obet", "Bobette")
    }

    // J18: a player's public profile, opened from the friends screen, shows them; there they are followed
    @Test
    fun aPlayersPublicProfileShowsThemAndFollowsThem() {
        val activity = AppDriver.startFromLauncher()
        // One game won in 2 tries today gives an average of "2.00/6" and a win rate of "100.0%".
        OtherPlayer("eva-profile", "Eva").postWordScore(Date().formatWordDate(), 2, won = true)
        activity.findNavController(R.id.nav_host_fragment).run {
            navigate(R.id.friends)
            navigate(FriendsFragmentDirections.actionFriendsToOldPublicProfile("eva-profile"))
        }
        // The test waits for both the name and "Suivre" so that the follow state has loaded before
        // the button is tapped.
        AppDriver.waitUntil("Eva's profile") { activity.findViewById<TextView>(R.id.username)?.text == "Eva" && "Suivre" in AppDriver.texts(activity) }
        // her stats, from the scores she posted
        assertTrue(AppDriver.texts(activity).toString(), AppDriver.texts(activity).containsAll(listOf("2.00/6", "100.0%")))
        AppDriver.tap(activity.findViewById<View>(R.id.follow_button))
        AppDriver.waitUntil("the follow") { "Suivi" in AppDriver.texts(activity) }
    }

    /** Opens the player search from the friends screen, types [query] and waits until it lists [name]. */
    private fun searchFromFriends(activity: Activity, query: String, name: String): Activity {
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.friends)
        AppDriver.idle()
        AppDriver.tap(activity.findViewById<HeaderSearch>(R.id.search_header).searchTextField.edittext)
        val search = Robolectric.buildActivity(PlayerSearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Typing alone starts the search; nothing is submitted.
        search.findViewById<SearchTextField>(R.id.search_text_field).edittext.setText(query)
        AppDriver.waitUntil("the search's result") { AppDriver.texts(search).any { it.endsWith(name) } }
        return search
    }
}
