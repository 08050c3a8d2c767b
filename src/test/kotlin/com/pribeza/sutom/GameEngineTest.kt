/*
 * Plays French games against the fixed word CHEMIN through GameEngine, backed by a real
 * PracticeGameManager and the app's word database, and records what the engine's listeners report.
 * startGame builds a fresh engine before each test, and a test may call it again to play a second
 * game. The tests cover letter scoring with repeated letters, refusal of unknown words, losing
 * after six misses and winning, which games stop() leaves saved, and day keys in local time.
 */
package com.pribeza.sutom

import androidx.test.core.app.ApplicationProvider
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepositoryImpl
import com.pribeza.sutom.data.repository.PracticeRepositoryImpl
import com.pribeza.sutom.domain.GameManager
import com.pribeza.sutom.domain.PracticeGameManager
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State.CORRECT
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State.FALSE
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State.WRONG_PLACE
import com.pribeza.sutom.utils.parseDate
import com.pribeza.sutom.utils.toSimpleDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** The game's rules, played through GameEngine and a real PracticeGameManager over the app's word database. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameEngineTest {

    private lateinit var engine: GameEngine
    private lateinit var manager: PracticeGameManager
    /**
     * The last grid any listener reported, one MotusWord per guess taken.
     */
    private var rows: List<MotusWord> = emptyList()
    /**
     * The word each listener last reported; null until it fires, and startGame does not reset
     * them.
     */
    private var refused: String? = null
    private var won: String? = null
    private var lost: String? = null

    @Before
    fun startGame() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<SutomApplication>()
        val koin = GlobalContext.get()
        // The repositories are built by hand from Koin's dependencies; the practice words are
        // initialised before the managers use them.
        val practiceRepository = PracticeRepositoryImpl(app, koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        practiceRepository.initPracticeWords()
        val motusRepository = MotusRepositoryImpl(koin.get(), koin.get(), koin.get(), koin.get(), practiceRepository)
        manager = PracticeGameManager(motusRepository, koin.get(), practiceRepository)
        engine = GameEngine(manager, app, Date(), SutomLanguage.FRENCH)
        engine.setStateListeners(
            onUpdateGameState = { list, _, _, _, _ -> rows = list },
            onGameWon = { list, word, _, _, _ -> rows = list; won = word },
            onGameLost = { list, word, _, _ -> rows = list; lost = word },
            onWordError = { refused = it },
        )
        // The word is fixed, so each expected letter state can be worked out in advance.
        engine.init(GameManager.WordToGuess(word = "CHEMIN"))
    }

    @After
    fun stop() = stopKoin()

    /** Types a word after its given first letter and submits it. */
    private fun guess(word: String): Boolean = runBlocking {
        // drop(1): the board already shows the first letter, so only the rest is typed.
        word.drop(1).forEach { engine.addChar(it.toString()) }
        // submitWord's result tells whether the guess was taken: false for an unknown word and
        // after the game has ended.
        engine.submitWord()
    }

    @Test
    fun guessScoresEachLetterCountingRepeatedLettersOnce() {
        assertEquals(true, guess("CERISE"))

        // the first E of CERISE is misplaced; CHEMIN has one E only, so the second E is absent
        assertEquals(listOf(CORRECT, WRONG_PLACE, FALSE, WRONG_PLACE, FALSE, FALSE), rows[0].word.map { it.state })
        assertEquals("CERISE", rows[0].toString())
    }

    @Test
    fun unknownWordIsRefused() {
        assertFalse(guess("CXZQWV"))

        assertEquals("CXZQWV", refused)
        // A refused word takes no attempt.
        assertEquals(0, engine.wordAttemptList.size)
    }

    @Test
    fun sixMissesLoseAndTheWordFoundWins() {
        // None of these is CHEMIN, so five misses are taken and the game goes on.
        listOf("CERISE", "CHAISE", "CAMION", "CHEVAL", "CITRON").forEach { assertEquals(it, true, guess(it)) }
        assertNull(lost)
        guess("CADEAU")
        assertEquals("CHEMIN", lost)
        assertFalse("a lost game takes no more guesses", guess("CHEMIN"))

        // A new engine and a new game; won was never set by the lost game.
        startGame()
        guess("CERISE")
        guess("CHEMIN")
        assertEquals("CHEMIN", won)
        // rows[1] is the second guess, the winning one.
        assertEquals(List(6) { CORRECT }, rows[1].word.map { it.state })
    }

    @Test
    fun leavingAfterTheGameEndsKeepsNoGameToRestore() = runBlocking {
        // Reads back the game the manager stored for today in French, or null when there is none.
        val saved = { runBlocking { manager.getGameState(Date(), "", SutomLanguage.FRENCH).getOrNull() } }
        guess("CERISE")
        // Stopping mid-game saves it, so the word is still there to restore.
        engine.stop()
        assertEquals("CHEMIN", saved()?.word)
        guess("CHEMIN")
        engine.stop()
        assertNull("a won game is not restored to be won again", saved())

        startGame()
        guess("CERISE")
        // Abandoning ends the game, so the stop() that follows saves nothing playable.
        engine.abandonGame()
        engine.stop()
        assertNull("an abandoned game is not restored playable", saved())
    }

    @Test
    fun dailyCalendarKeysResultsByLocalDay() {
        // Sets the JVM's default zone; the two times below fall on either side of local midnight.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        val lateEvening = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 12, 23, 30) }.time
        val earlyMorning = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 13, 0, 30) }.time

        // In UTC both times fall on 12 March (22:30 and 23:30), so only a local-day key gives
        // 2024-03-13 for the second.
        assertEquals("2024-03-12", lateEvening.toSimpleDate())
        assertEquals("2024-03-13", toSimpleDate(earlyMorning))
        // Parsing and formatting again give back the same day.
        assertEquals("2024-03-12", parseDate("2024-03-12").toSimpleDate())
    }
}
