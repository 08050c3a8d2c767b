package com.pribeza.sutom.presentation.battles

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.OtherPlayer
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.SutomInput
import com.pribeza.sutom.presentation.battles.game.BattleGameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** J12-J14: the battles overview, a battle created with a friend and a battle's dashboard, against the game server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class BattlesTest {

    @After
    fun stop() = stopKoin()

    // J12: the overview lists a battle of the server; my turn played, the friend whose turn it is gets poked
    @Test
    fun theOverviewListsABattleAndPokesTheFriendWhoseTurnItIs() {
        val activity = AppDriver.startFromLauncher()
        val me = OtherPlayer.me("Moi")
        val alice = OtherPlayer("alice-overview", "Alice")
        val battleId = alice.createBattleWith(me, "Revanche")
        // Three tries separated by ';', the last being the word.
        me.postScore(battleId, alice.createDuel(battleId, "maison"), 3, "marron;maigre;maison")

        openBattles(activity)
        click(activity, "Relancer")
        // The button's label changes to "Relancé" once the friend is poked.
        waitFor(activity, "Relancé")
        assertTrue(AppDriver.texts(activity).containsAll(listOf("Revanche", "Alice", "Moi")))
    }

    // J13: a friend of the overview's row challenged: the battle is created on the server and its game opens; then a group
    @Test
    fun aFriendChallengedFromTheOverviewGetsABattle() {
        val activity = AppDriver.startFromLauncher()
        val me = OtherPlayer.me("Moi")
        val bruno = OtherPlayer("bruno-create", "Bruno")
        // Following Bruno puts him on the overview's row of friends.
        me.follow(bruno)

        openBattles(activity)
        click(activity, "Bruno")
        // Polled with peek so the started activity is still there for the next line to take.
        AppDriver.waitUntil("the battle's game") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(BattleGameActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The server lists the new battle under Bruno's id with my id in it.
        assertTrue(URL("${AppDriver.gameServer.baseUrl}v2/players/${bruno.playerId}/battles").readText().contains(me.playerId))

        // a group named on create_battle, with the friend picked on friends_battle: created on the server, listed by the overview
        click(activity, "Créer un groupe")
        (activity.findViewById<SutomInput>(R.id.input).editText as EditText).setText("Les amis")
        AppDriver.tap(activity.findViewById<View>(R.id.players))
        // Bruno is the only friend, so the list has exactly one row.
        AppDriver.waitUntil("the friends to pick") { activity.findViewById<RecyclerView>(R.id.friends_list)?.childCount == 1 }
        AppDriver.tap(activity.findViewById<RecyclerView>(R.id.friends_list).getChildAt(0))
        AppDriver.tap(activity.findViewById<View>(R.id.validate_button))
        // Lets the return to create_battle settle before its create button is tapped.
        AppDriver.idle()
        AppDriver.tap(activity.findViewById<View>(R.id.create_battle_button))
        waitFor(activity, "Les amis")
        assertTrue(URL("${AppDriver.gameServer.baseUrl}v2/players/${bruno.playerId}/battles").readText().contains("Les amis"))
        // back to the hub, so that no Compose work is left pending on the main looper when the test ends
        activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.game_list, false)
        AppDriver.idle()
    }

    // J14: a battle played by both opens on its dashboard with each player's lines, then its duel history and the duel's two grids
    @Test
    fun aBattleOpensOnItsDashboardThenItsDuelHistoryAndTheDuel() {
        val activity = AppDriver.startFromLauncher()
        val me = OtherPlayer.me("Moi")
        val carla = OtherPlayer("carla-dashboard", "Carla")
        val battleId = carla.createBattleWith(me, "Belote")
        val duelId = carla.createDuel(battleId, "maison")
        carla.postScore(battleId, duelId, 2, "marron;maison")
        me.postScore(battleId, duelId, 3, "marron;maigre;maison")

        openBattles(activity)
        click(activity, "Jouer")
        // The dashboard puts something before each name, so the names are matched with endsWith
        // and a leading space.
        waitFor(activity, "Belote") { texts -> "Belote" in texts && listOf(" Carla", " Moi").all { name -> texts.any { it.endsWith(name) } } }

        AppDriver.tap(activity.findViewById<View>(R.id.battle_history_button))
        AppDriver.waitUntil("the duel in the history") { activity.findViewById<ViewGroup>(R.id.duel_recyclerView)?.childCount == 1 }
        AppDriver.tap(activity.findViewById<ViewGroup>(R.id.duel_recyclerView).getChildAt(0))
        waitFor(activity, "Score : 2") { texts -> texts.containsAll(listOf("Carla", "Score : 2", "Moi", "Score : 3")) }
    }

    // The battles overview, which nothing in the app routes to yet, opened in the hub's graph
    private fun openBattles(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.battles)
        AppDriver.idle()
    }

    // Robolectric draws no frames: drawing the window lets Compose lay out what it recomposed
    private fun waitFor(activity: Activity, text: String, done: (List<String>) -> Boolean = { text in it }) = runCatching {
        // Each check draws the window first, so Compose lays out what it recomposed.
        AppDriver.waitUntil("'$text' on screen") { draw(activity); done(AppDriver.texts(activity)) }
    }.onFailure {
        // On failure, the texts on screen and the current destination go into the error.
        val at = activity.findNavController(R.id.nav_host_fragment).currentDestination?.displayName
        throw AssertionError("'$text' not in ${AppDriver.texts(activity)} (on $at)", it)
    }

    /**
     * Bitmap.createBitmap throws for a zero width or height, so the window must be laid out first.
     */
    private fun draw(activity: Activity) = activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }

    /** Taps the clickable Compose element that holds [text] (or, for a label under a button, the button before it). */
    private fun click(activity: Activity, text: String) {
        waitFor(activity, text)
        val nodes = AppDriver.composeNodes(activity.window.decorView)
        // The first node whose text equals the label exactly; first() throws if none does.
        val node = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // A label that is the first child of its parent has no sibling before it, so the index is
        // -1 and the lookup fails.
        val target = AppDriver.clickable(node) ?: node.parent!!.children.let { it[it.indexOfFirst { n -> n.id == node.id } - 1] }
        // The click runs the node's OnClick action directly; no touch event is sent.
        target.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.idle()
    }
}
