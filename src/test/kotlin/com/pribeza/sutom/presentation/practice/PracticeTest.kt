/*
 * Plays a practice game from the hub's card. It waits for the bundled words to load, then replaces
 * the French list with one word so the drawn word is known. A wrong guess is scored, the word is
 * found on the second row, the saved result is checked, and the word must then appear in the
 * practice history.
 */
package com.pribeza.sutom.presentation.practice

import android.view.View
import androidx.navigation.Navigation
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.rowText
import com.pribeza.sutom.type
import com.pribeza.sutom.data.local.PracticeWordESDao
import com.pribeza.sutom.data.local.PracticeWordFRDao
import com.pribeza.sutom.data.model.PracticeWordLocalDataModel
import com.pribeza.sutom.domain.PracticeInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J7/J8: from the hub's practice card, a guess is scored, the word found and its result shown in the practice history. */
@RunWith(RobolectricTestRunner::class)
class PracticeTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aGuessIsScoredThenTheFoundWordIsSavedInTheHistory() {
        val main = AppDriver.startFromLauncher()
        // the bundled practice words, once loaded (Spanish last), narrowed to one so that the drawn word is known
        val words = GlobalContext.get().get<PracticeWordFRDao>()
        val lastLoaded = GlobalContext.get().get<PracticeWordESDao>()
        // Room queries run off the main thread here, through Dispatchers.IO.
        AppDriver.waitUntil("the practice words") { runBlocking(Dispatchers.IO) { lastLoaded.count() } > 0 }
        runBlocking(Dispatchers.IO) {
            // Clears the French list and inserts one six-letter word, so the game can only draw
            // MAISON.
            words.deleteAll()
            words.insertAll(listOf(PracticeWordLocalDataModel(wordLength = 6, word = "maison", wordWithoutSpecialChar = "maison", level = 9)))
        }

        AppDriver.tap(main.findViewById<View>(R.id.practice_game_item))
        val intent = shadowOf(main).nextStartedActivity
        // Checks that the card started PracticeActivity before building it from the recorded
        // intent.
        assertEquals(PracticeActivity::class.java.name, intent.component!!.className)
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, intent).setup().get()
        // The grid is ready once the first row shows the given first letter, M.
        AppDriver.waitUntil { practice.findViewById<View>(R.id.motus_input)?.isShown == true && practice.rowText(0) == "M" }
        // the overlays wait for their event
        listOf(R.id.no_credits_dialog_view, R.id.replay_button, R.id.result_card_view).forEach { assertFalse(practice.findViewById<View>(it).isShown) }

        practice.type("MOUTON")
        // Once MOUTON is scored, the next row opens with the given M.
        AppDriver.waitUntil("the guess scored") { practice.rowText(1) == "M" }
        assertEquals("MOUTON", practice.rowText(0))

        practice.type("MAISON")
        AppDriver.waitUntil("the result card", Duration.ofMillis(300)) { practice.findViewById<View>(R.id.result_card_view).isShown }
        assertFalse(practice.findViewById<View>(R.id.loading_error_layout).isShown)
        // Queries again on each call; getOrThrow throws if the interactor returned a failure.
        val results = { runBlocking { GlobalContext.get().get<PracticeInteractor>().getPracticeResults().getOrThrow() } }
        AppDriver.waitUntil("the result saved") { results().isNotEmpty() }
        val saved = results().single()
        // Found on the second row, so tries is 2.
        assertEquals(Triple("MAISON", true, 2), Triple(saved.word, saved.success, saved.tries))

        // The history lives in the practice activity's own nav host, not in the hub's.
        Navigation.findNavController(practice, R.id.practice_nav_host_container).navigate(R.id.practice_history)
        AppDriver.waitUntil("the practice history") { "MAISON" in AppDriver.texts(practice) }
    }
}
