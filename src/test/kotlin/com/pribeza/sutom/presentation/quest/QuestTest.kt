package com.pribeza.sutom.presentation.quest

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Quests: level 1 is played to a win from the game list, its XP and the next level are shown, the history lists it. */
@RunWith(RobolectricTestRunner::class)
class QuestTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun winningLevelOneGivesItsXpLeadsToLevelTwoAndIsListedInTheHistory() {
        val main = AppDriver.startFromLauncher()
        main.findViewById<View>(R.id.quest_game_item).performClick()
        AppDriver.idle()
        val intent = shadowOf(main).nextStartedActivity
        val quest = Robolectric.buildActivity(QuestActivity::class.java, intent).setup().get()

        val questMain = waitFor(quest, "Niveau 1")
        assertTrue(questMain.toString(), "Jouer" in questMain)
        click(quest, "Jouer")
        waitFor(quest, "Classique · FRUITS")
        // classic mode: the first letter (P of POMME) is given
        listOf("O", "M", "M", "E", "VALIDER").forEach { click(quest, it) }

        val won = waitFor(quest, "Niveau 1 Réussi !")
        assertTrue(won.toString(), "Vous avez gagné 13" in won)
        click(quest, "Niveau Suivant")
        click(quest, "Partie suivante")
        waitFor(quest, "Niveau 2")

        quest.onBackPressedDispatcher.onBackPressed()
        waitFor(quest, "Jouer")
        click(quest, "Historique")
        val history = waitFor(quest, "Level 1")
        assertTrue(history.toString(), "Fruits" in history && "Coups 1" in history)
    }

    /** Runs the main looper until [text] is on screen (background work: Room, DataStore, the server). */
    private fun waitFor(activity: Activity, text: String): List<String> {
        repeat(100) {
            AppDriver.idle()
            val texts = AppDriver.texts(activity)
            if (text in texts) return texts
            Thread.sleep(50)
        }
        throw AssertionError("'$text' not on screen: ${AppDriver.texts(activity)}")
    }

    /** Clicks the clickable element that holds [text], as a tap would. */
    private fun click(activity: Activity, text: String) {
        waitFor(activity, text)
        val node = composeNodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && clickable(node) != null
        }
        clickable(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.idle()
    }

    private fun clickable(node: SemanticsNode?): SemanticsNode? = when {
        node == null -> null
        node.config.getOrNull(SemanticsActions.OnClick) != null -> node
        else -> clickable(node.parent)
    }

    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
