/*
 * Plays the math game from the hub's nav graph to a solved equation. First it marks every bundled
 * equation but one as already played, so the game draws that one. It then enters an equality whose
 * sides differ and checks the error. It fixes the last digit, then checks the saved result and the
 * history screen. type() taps one key per character and then "done", as a user would enter it.
 */
package com.pribeza.sutom.presentation.math

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.MathResultLocalDataModel
import com.pribeza.sutom.data.repository.MathRepository
import com.pribeza.sutom.presentation.gamelist.GameListFragmentDirections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** J11: from the hub to the math game; an equality whose sides differ is refused, the hidden one is solved and saved. */
@RunWith(RobolectricTestRunner::class)
class MathGameTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun unequalSidesAreRefusedAndTheHiddenEquationIsSolved() {
        // Must be one of the bundled equations, since it is the only one left unplayed.
        val target = "33+44=77"
        val mathRepository = GlobalContext.get().get<MathRepository>()
        // every other bundled equation already played, so the game draws the target
        runBlocking {
            // The bundled equations are loaded first, so the list read next holds them.
            mathRepository.updateExprs()
            // toSet saves each other expression once, as a successful one-try game dated 0.
            mathRepository.getAllMathExpressions().filter { it != target }.toSet().forEach {
                mathRepository.saveGameResult(MathResultLocalDataModel(expr = it, resultDate = 0, tries = 1, maxTries = 6, attempts = "[]", success = true))
            }
        }
        // Cast so that supportFragmentManager can reach the NavHostFragment.
        val activity = AppDriver.startFromLauncher() as AppCompatActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(GameListFragmentDirections.actionGameListToMath())
        // `?.isShown == false` is false while the loader view is missing, so this waits for the
        // loader to be present and hidden.
        AppDriver.waitUntil { activity.findViewById<View>(R.id.math_input)?.isShown == true && activity.findViewById<View>(R.id.loader)?.isShown == false }

        // 33+44 is 77, not 78, so the entry is refused and the error quotes it as typed.
        type(activity, "33+44=78")
        AppDriver.waitUntil { activity.findViewById<TextView>(R.id.error_message).isShown }
        assertEquals("Égalité invalide : 33+44=78", activity.findViewById<TextView>(R.id.error_message).text.toString())

        // The refused entry stays in the input: one backspace removes the 8, and the 7 typed next
        // makes "33+44=7", the target.
        AppDriver.tap(activity.findViewById<View>(R.id.backspace_button))
        type(activity, "7")
        AppDriver.waitUntil("the result saved") { runBlocking { mathRepository.getAllMathResults() }.any { it.expr == target } }
        AppDriver.waitUntil("the result card", Duration.ofMillis(300)) { activity.findViewById<View>(R.id.result_card_view).isShown }
        val saved = runBlocking { mathRepository.getAllMathResults() }.single { it.expr == target }
        assertTrue(saved.success)
        // tries is 1: the refused entry did not count as a try.
        assertEquals(1, saved.tries)

        // the history icon opens the math history with its statistics
        AppDriver.tap(activity.findViewById<View>(R.id.history_icon))
        // Compares against the string resource, so the check holds whatever the device language.
        AppDriver.waitUntil("the math history") { activity.getString(R.string.daily_history_games_played) in AppDriver.texts(activity) }
    }

    /** Presses the keys of [text] on the math keyboard, then "done". */
    private fun type(activity: Activity, text: String) {
        // Operators map to named ids; digits are looked up by name as "button_<digit>" in the
        // app's package.
        val ids = mapOf('+' to R.id.button_plus, '-' to R.id.button_minus, '*' to R.id.button_mult, '/' to R.id.button_div, '=' to R.id.button_eq)
        text.forEach { c ->
            val id = ids[c] ?: activity.resources.getIdentifier("button_$c", "id", activity.packageName)
            AppDriver.tap(activity.findViewById<View>(id))
        }
        AppDriver.tap(activity.findViewById<View>(R.id.done_button))
        // Lets posted UI work run before the caller's next check.
        AppDriver.idle()
    }
}
