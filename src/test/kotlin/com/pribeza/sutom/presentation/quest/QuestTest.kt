package com.pribeza.sutom.presentation.quest

import android.app.Activity
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.QuestRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.daily.model.GameState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Quests: level 1 played to a win from the game list (XP, next level, history); a game in progress is kept. */
@RunWith(RobolectricTestRunner::class)
class QuestTest {

    /**
     * Koin is global to the JVM, and starting it while it is still running throws, so each test
     * stops it for the next app start.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun winningLevelOneGivesItsXpLeadsToLevelTwoAndIsListedInTheHistory() {
        val main = AppDriver.startFromLauncher()
        AppDriver.tap(main.findViewById<View>(R.id.quest_game_item))
        AppDriver.idle()
        // Under Robolectric the tap only records the intent it starts, so the quest activity is
        // built from that intent here.
        val intent = shadowOf(main).nextStartedActivity
        val quest = Robolectric.buildActivity(QuestActivity::class.java, intent).setup().get()

        val questMain = waitFor(quest, "Niveau 1")
        assertTrue(questMain.toString(), "Jouer" in questMain)
        click(quest, "Jouer")
        // the first start fills the dictionary in the background: until it is there, the game offers to try again
        AppDriver.waitUntil("the quest's grid") {
            val texts = AppDriver.texts(quest)
            // The half-second of real time lets the background fill go on before the condition is
            // checked again.
            if ("Réessayer" in texts) click(quest, "Réessayer").also { Thread.sleep(500) }
            "Classique · FRUITS" in texts
        }
        // classic mode: the first letter (P of POMME) is given
        listOf("O", "M", "M", "E", "VALIDER").forEach { click(quest, it) }

        val won = waitFor(quest, "Niveau 1 Réussi !")
        assertTrue(won.toString(), "Vous avez gagné 13" in won)
        click(quest, "Niveau Suivant")
        click(quest, "Partie suivante")
        waitFor(quest, "Niveau 2")

        // Going back from the level-2 game returns to the quest screen, where "Jouer" is offered
        // again.
        quest.onBackPressedDispatcher.onBackPressed()
        waitFor(quest, "Jouer")
        // the history button, last on the quest screen, shows the history banner
        AppDriver.composeNodes(quest.window.decorView).last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val history = waitFor(quest, "Level 1")
        // "Coups 1" matches the single validated attempt played above.
        assertTrue(history.toString(), "Fruits" in history && "Coups 1" in history)
    }

    @Test
    fun aQuestGameInProgressIsReadBackAsItWasSaved() = runBlocking {
        // This is the repository of the Koin context the app started; stopKoin after the test
        // drops it.
        val questRepository = GlobalContext.get().get<QuestRepository>()
        // Every field is set, including a null difficulty and a non-French language, so the
        // equality check covers a full round trip.
        val state = GameState(
            attemptFormatDate = Date(1_700_000_000_000L),
            word = "POMME",
            attempts = listOf(MotusWord(arrayListOf(MotusChar("P", State.CORRECT), MotusChar("A", State.FALSE)), false)),
            freeChars = listOf(KeyState(Key.Z, KeyState.State.INCORRECT)),
            difficulty = null,
            timeSpent = 1234L,
            lang = "en",
        )

        // in English: the app's DataStore outlives a test in this JVM, and the French quest is played above
        questRepository.saveQuestGameState(state, SutomLanguage.ENGLISH)

        assertEquals(state, questRepository.getQuestGameState(SutomLanguage.ENGLISH))
        // States are kept per language, so Spanish, never saved here, reads as null.
        assertNull(questRepository.getQuestGameState(SutomLanguage.SPANISH))
    }

    private fun waitFor(activity: Activity, text: String): List<String> {
        // On timeout, the failure is rethrown with the texts that were on screen, to show what was
        // there instead.
        runCatching { AppDriver.waitUntil("'$text' on screen") { text in AppDriver.texts(activity) } }
            .onFailure { throw AssertionError("'$text' not in ${AppDriver.texts(activity)}", it) }
        return AppDriver.texts(activity)
    }

    /** Clicks the clickable element that holds [text], as a tap would. */
    private fun click(activity: Activity, text: String) {
        // Waiting first lets the text appear; otherwise first would throw NoSuchElementException
        // at once.
        waitFor(activity, text)
        // The text must match exactly, and AppDriver.clickable must find a target for the node.
        val node = AppDriver.composeNodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && AppDriver.clickable(node) != null
        }
        AppDriver.clickable(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // This runs the pending work so the click's effects are on screen before the next step.
        AppDriver.idle()
    }
}
