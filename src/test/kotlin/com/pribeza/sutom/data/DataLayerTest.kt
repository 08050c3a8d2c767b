package com.pribeza.sutom.data

import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The data layer as the app wires it through Koin, against the game server's stand-in and Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun startServer() {
        AppDriver.gameServer
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aSavedDailyResultIsListedForItsLanguage() = runBlocking {
        val dailyRepository = get<DailyRepository>()
        val result = DailyResultLocalDataModel(
            resultDate = System.currentTimeMillis(), tries = 3, maxTries = 6, word = "MAISON",
            attempts = "[]", success = true, wordServerId = "fr:2024-05-01", timeSpent = 42_000L, lang = "fr",
        )
        dailyRepository.addDailyResult(result)

        assertEquals(listOf("MAISON"), dailyRepository.getDailyResults(SutomLanguage.FRENCH).map { it.word })
        assertEquals(emptyList<DailyResultLocalDataModel>(), dailyRepository.getDailyResults(SutomLanguage.ENGLISH))
        assertEquals(3, dailyRepository.getDailyResultForToday("maison")?.tries)
    }
}
