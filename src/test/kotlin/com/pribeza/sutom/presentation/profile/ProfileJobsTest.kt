package com.pribeza.sutom.presentation.profile

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.WordScoreDataModel
import com.pribeza.sutom.data.parseToDate
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.components.ProfileHeaderItem
import com.pribeza.sutom.presentation.components.SutomInput
import com.pribeza.sutom.presentation.editprofile.EditProfileActivity
import com.pribeza.sutom.utils.formatDayDateMonth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** My profile, editing it, and the statistics, each reached from the hub as a user does, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @After
    fun stop() = stopKoin()

    /**
     * Shortcut for getting a dependency from the running Koin context.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Today's word found in one try: saved and posted the way the daily game does. Returns its date. */
    private fun winTodaysWord(): String = runBlocking {
        val word = get<WordRepository>().getTodaysWord()
        get<DailyRepository>().addDailyResult(
            DailyResultLocalDataModel(
                resultDate = System.currentTimeMillis(), tries = 1, maxTries = 6, word = word.word,
                attempts = "[]", success = true, wordServerId = word.id, lang = word.lang,
            )
        )
        get<PlayerInteractor>().sendWordScore(WordScoreDataModel(word.id!!, 1, "WON", word.word))
        // The word's date string, which callers parse with parseToDate.
        word.date
    }

    private fun openMyProfile(activity: Activity): View {
        // Tapping the avatar opens this player's profile as a dialog; its decor view holds the
        // texts.
        AppDriver.tap(activity.findViewById<ProfileHeaderItem>(R.id.profile_header_item).profileImage)
        AppDriver.idle()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun myProfileShowsTheDailyGameJustWon() {
        val activity = AppDriver.startFromLauncher()
        val date = winTodaysWord().parseToDate()!!

        val profile = openMyProfile(activity)

        // the score posted, under the word's date, and the game counted in the player's info
        val result = activity.getString(R.string.profile_activity_score_title, formatDayDateMonth(date), "1")
        AppDriver.waitUntil("the game on the profile") { AppDriver.texts(profile).any { it.endsWith(result) } }
        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).any { it.startsWith("1 partie") })
    }

    @Test
    fun aNewNameIsStoredOnTheServer() {
        val activity = AppDriver.startFromLauncher()
        val profile = openMyProfile(activity)
        AppDriver.waitUntil("the edit button") { profile.findViewById<View>(R.id.edit_btn).isShown }
        AppDriver.tap(profile.findViewById<View>(R.id.edit_btn))
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        val nameInput = edit.findViewById<SutomInput>(R.id.username_input).editText as EditText
        // The test waits until the profile has loaded into the editor before typing the new name.
        AppDriver.waitUntil("the profile to edit") { edit.findViewById<TextView>(R.id.profile_image).text.isNotEmpty() }
        nameInput.setText("Camille")
        AppDriver.tap(checkNotNull(AppDriver.labelled<TextView>(edit.window.decorView, "Valider")))

        val playerId = runBlocking { get<PlayerInteractor>().getOrCreatePlayerId().getOrThrow() }
        AppDriver.waitUntil("the name on the server") {
            // The server's raw JSON for this player, checked for the new name.
            URL("${AppDriver.gameServer.baseUrl}v2/players/$playerId").readText().contains("\"name\":\"Camille\"")
        }
        // saved, the editor closes and the app stays
        AppDriver.waitUntil("the editor closed") { edit.isFinishing }
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun statisticsCountTheGamesPlayed() {
        val activity = AppDriver.startFromLauncher() as FragmentActivity
        winTodaysWord()

        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.statistics)
        AppDriver.idle()

        // The count of games played sits next to its label, before it or after it.
        AppDriver.waitUntil("the statistics") { AppDriver.texts(activity).contains(activity.getString(R.string.daily_history_games_played)) }
        val texts = AppDriver.texts(activity)
        val played = texts.indexOf(activity.getString(R.string.daily_history_games_played))
        assertTrue(texts.toString(), texts[played - 1] == "1" || texts[played + 1] == "1")
    }
}
