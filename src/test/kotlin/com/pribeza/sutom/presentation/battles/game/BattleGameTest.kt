/*
 * Plays one duel turn end to end. Another player creates a battle and a duel with the app's
 * player, and the app opens that battle's dashboard. The play button starts the game activity, and
 * typing the duel's word must put a score of 1 on the server's duel record and show the success
 * card. stopKoin after each test leaves no Koin context for the next one.
 */
package com.pribeza.sutom.presentation.battles.game

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.gson.Gson
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.OtherPlayer
import com.pribeza.sutom.R
import com.pribeza.sutom.type
import com.pribeza.sutom.data.model.BattleApiDataModel.DualApiDataModel
import com.pribeza.sutom.presentation.battles.battledashboard.BattleDashboardFragmentArgs
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J15: a duel turn played from the battle's dashboard, against the game server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class BattleGameTest {

    @After
    fun stop() = stopKoin()

    // J15: the duel's word found at the first try; the score goes to the duel on the server
    @Test
    fun aDuelTurnWonPostsItsScoreToTheDuel() {
        val activity = AppDriver.startFromLauncher()
        val me = OtherPlayer.me("Moi")
        val carla = OtherPlayer("carla-duel", "Carla")
        // Carla owns the battle and the duel, and the duel's word is "maison", which is typed
        // below in capitals.
        val battleId = carla.createBattleWith(me, "Duel")
        val duelId = carla.createDuel(battleId, "maison")
        // Navigating with the battle id as the argument opens its dashboard directly, without
        // going through any battle list.
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.battle_dashboard, BattleDashboardFragmentArgs(battleId).toBundle())
        AppDriver.waitUntil("the play button") { "Jouer" in AppDriver.texts(activity) }
        AppDriver.tap(activity.findViewById<View>(R.id.play_button_layout))
        AppDriver.idle()

        // Under Robolectric the play tap only records the intent; taking it from the shadow and
        // building it up to resumed gives a running game activity.
        val game = Robolectric.buildActivity(BattleGameActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The safe call lets the wait go on while the grid's input is not inflated yet.
        AppDriver.waitUntil("the duel's grid") { game.findViewById<View>(R.id.motus_input)?.isClickable == true }
        game.type("MAISON")

        val duel = URL("${AppDriver.gameServer.baseUrl}v2/players/${me.playerId}/battles/$battleId/duels/$duelId")
        AppDriver.waitUntil("the score on the duel") {
            // Only this player's entry with score 1 ends the wait; scores of other players are
            // ignored.
            Gson().fromJson(duel.readText(), DualApiDataModel::class.java).scores.any { it.playerId == me.playerId && it.score == 1 }
        }
        // With 300 ms, the result card must show soon after the score reaches the server.
        AppDriver.waitUntil("the result card", Duration.ofMillis(300)) { game.findViewById<View>(R.id.result_card_view).isShown }
        assertEquals("Bravo ! Mot trouvé !", game.findViewById<TextView>(R.id.result_card_view).text.toString())
    }
}
