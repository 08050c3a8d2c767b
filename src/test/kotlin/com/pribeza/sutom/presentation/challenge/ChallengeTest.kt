package com.pribeza.sutom.presentation.challenge

import android.view.View
import android.widget.ImageView
import androidx.navigation.findNavController
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.row
import com.pribeza.sutom.rowText
import com.pribeza.sutom.type
import com.pribeza.sutom.presentation.challenge.model.ChallengeNavModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** J10: a friend's challenge, opened at its graph destination (nothing in the app routes to it yet). */
@RunWith(RobolectricTestRunner::class)
class ChallengeTest {

    @After
    fun stop() = stopKoin()

    // a wrong guess shows its misplaced letters; the challenge's word, typed in the next row, wins and shows the result
    @Test
    fun theWordWinsAfterAWrongGuess() {
        // Like the other tests here, this one starts the app and Koin; the teardown stops Koin.
        val main = AppDriver.startFromLauncher()
        // No screen in the app routes here, so the destination is opened directly with its
        // arguments.
        main.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.challenge, ChallengeGameFragmentArgs(ChallengeNavModel("Mila", "bougie")).toBundle())
        AppDriver.idle()
        // The result card stays hidden until the challenge is won.
        assertFalse(main.findViewById<View>(R.id.result_card_view).isShown)
        AppDriver.tap(main.findViewById<View>(R.id.challenge_info_layout))
        // The grid is ready once the first row shows the word's first letter.
        AppDriver.waitUntil("the challenge's grid") { main.rowText(0) == "B" }

        main.type("BUREAU")
        // the row is scored as its cells are revealed, one after another; U is misplaced: its circle stands out from the cell
        val misplaced = { main.row(0).getChildAt(1).findViewById<ImageView>(R.id.background_image) }
        // Cells are revealed one after another, so the test waits until the misplaced cell has its
        // shape drawn.
        AppDriver.waitUntil("the guess scored", Duration.ofMillis(300)) { misplaced().drawable != null }
        assertNotEquals(misplaced().backgroundTintList?.defaultColor, misplaced().imageTintList?.defaultColor)

        main.type("BOUGIE")
        AppDriver.waitUntil("the result", Duration.ofMillis(300)) { main.findViewById<View>(R.id.result_card_view).isShown }
        // Once won, the keyboard is hidden along with the grid's input.
        assertFalse(main.findViewById<View>(R.id.motus_input).isShown)
    }
}
