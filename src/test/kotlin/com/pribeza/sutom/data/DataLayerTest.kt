/*
 * Exercises the repositories and DAOs the app registers in Koin, fetched from GlobalContext with
 * no screen involved, against AppDriver.gameServer and Robolectric's SQLite. GlobalContext must
 * already be started when a test body runs, and stopping Koin after each test lets the next one
 * start over. The player tests check the server and local storage together. Daily results and
 * practice words go through local tables, and the dictionary test first waits for the background
 * fill before asking MotusRepository.
 */
package com.pribeza.sutom.data

import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.local.PracticeWordFRDao
import com.pribeza.sutom.data.local.WordDao
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.PlayerRepository
import com.pribeza.sutom.data.repository.PracticeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The data layer as the app wires it through Koin, against the game server's stand-in and Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Resolves T by its reified type from the global Koin container, so each test reaches the same
     * instances the app uses.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun startServer() {
        // Only reads AppDriver.gameServer, so that whatever its getter sets up has happened before
        // the test body makes network calls; the value is discarded.
        AppDriver.gameServer
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aPlayerIsCreatedThenReadBack() = runBlocking {
        val playerRepository = get<PlayerRepository>()
        // One call both registers the player and stores it locally, which the two assertions below
        // check from each side: the server profile and LocalDataSource.
        val playerId = playerRepository.getOrCreatePlayerId()

        assertEquals(playerId, playerRepository.getProfile(playerId).playerId)
        assertEquals(playerId, get<LocalDataSource>().getPlayer()?.playerId)
    }

    @Test
    fun aPlayerTheServerDoesNotKnowIsRegisteredWhenRead() = runBlocking {
        // Seeds local storage with an id the server has never seen, so getMe(force = true) has to
        // ask the server, and both reads must still give back that same id rather than a new one.
        get<LocalDataSource>().setPlayer(PlayerApiDataModel(playerId = "unknown-to-the-server"))

        assertEquals("unknown-to-the-server", get<PlayerRepository>().getMe(force = true).playerId)
        assertEquals("unknown-to-the-server", get<PlayerRepository>().getProfile("unknown-to-the-server").playerId)
    }

    @Test
    fun aSavedDailyResultIsListedForItsLanguage() = runBlocking {
        val dailyRepository = get<DailyRepository>()
        // resultDate is the current time so that the result counts as today's for
        // getDailyResultForToday below, and lang fr files it under French.
        val result = DailyResultLocalDataModel(
            resultDate = System.currentTimeMillis(), tries = 3, maxTries = 6, word = "MAISON",
            attempts = "[]", success = true, wordServerId = "fr:2024-05-01", timeSpent = 42_000L, lang = "fr",
        )
        dailyRepository.addDailyResult(result)

        assertEquals(listOf("MAISON"), dailyRepository.getDailyResults(SutomLanguage.FRENCH).map { it.word })
        // Asked for English, the same table gives nothing, so results are filtered by their lang.
        assertEquals(emptyList<DailyResultLocalDataModel>(), dailyRepository.getDailyResults(SutomLanguage.ENGLISH))
        // Looked up with the word in lower case while it was saved as MAISON, so the lookup must
        // not depend on case; 3 is the tries stored above.
        assertEquals(3, dailyRepository.getDailyResultForToday("maison")?.tries)
    }

    @Test
    fun aPracticeWordIsDrawnForADifficulty() = runBlocking {
        val practiceRepository = get<PracticeRepository>()
        // Filled first, so that the table the draw reads from has rows.
        practiceRepository.updatePracticeWords()

        // easy: five or six letters, from the most common bands
        val word = practiceRepository.getRandomPracticeWord(listOf(5, 6), listOf(7, 8, 9), SutomLanguage.FRENCH)

        assertTrue(word, word.length in 5..6)
        // The DAO lookup runs on Dispatchers.IO; findWord by length and text returns the drawn row
        // with the level the draw had to respect.
        val drawn = withContext(Dispatchers.IO) { get<PracticeWordFRDao>().findWord(word.length, word) }
        // The first list bounds the length and the second the level, so a word of 6 letters at
        // level 8 passes and one at level 4 fails.
        assertTrue(drawn!!.level in 7..9)
    }

    /**
     * The wait below polls the word count every 100 ms for up to 30 s and fails the test with a
     * timeout if the dictionary stays empty.
     */
    @Test
    fun aWordOfTheDictionaryExistsAndAnotherDoesNot() = runBlocking {
        // the app fills its dictionaries at start
        withContext(Dispatchers.IO) { withTimeout(30_000) { while (get<WordDao>().count() == 0) delay(100) } }
        val motusRepository = get<MotusRepository>()

        // Checked in upper case without accents; changing one letter, FENETRE to FENETRA, makes it
        // unknown.
        assertTrue(motusRepository.wordExists("FENETRE", SutomLanguage.FRENCH))
        assertFalse(motusRepository.wordExists("FENETRA", SutomLanguage.FRENCH))
    }
}
