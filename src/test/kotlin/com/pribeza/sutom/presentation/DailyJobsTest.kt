/*
 * Drives the daily game screens from the launcher under Robolectric, then checks them through
 * their views, the Koin repositories and AppDriver.gameServer. DailyActivity and
 * HistoryGameActivity are built from the intent the launcher activity recorded, since Robolectric
 * records started activities instead of launching them. Answers are read from WordRepository and
 * normalized to unaccented upper case. A valid wrong guess is picked from the bundled French
 * dictionary, so each test follows whatever word the server gives. Every wait goes through
 * AppDriver.waitUntil with a 100 ms clock step.
 */
package com.pribeza.sutom.presentation

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.OtherPlayer
import com.pribeza.sutom.R
import com.pribeza.sutom.row
import com.pribeza.sutom.rowText
import com.pribeza.sutom.type
import com.pribeza.sutom.data.formatWordDate
import com.pribeza.sutom.data.local.LocalDataSource.DailyThemeChoice.ALWAYS
import com.pribeza.sutom.data.local.WordDao
import com.pribeza.sutom.data.model.DailyResultLocalDataModel
import com.pribeza.sutom.data.model.DailyWordDataModel
import com.pribeza.sutom.data.model.GridSet
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.SettingsInteractor
import com.pribeza.sutom.presentation.components.MotusInput
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.SquareTextView
import com.pribeza.sutom.presentation.daily.DailyActivity
import com.pribeza.sutom.presentation.history.HistoryGameActivity
import com.pribeza.sutom.utils.removeAccents
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily word, the daily menu, a past day, a finished grid and the calendar, each reached from the launcher. */
@RunWith(RobolectricTestRunner::class)
class DailyJobsTest {

    @After
    fun stopApp() {
        stopKoin()
        // partnerships is server state keyed by word date and shared between tests; clearing it
        // keeps a daily theme set by one test off the next one's word.
        AppDriver.gameServer.partnerships.clear()
    }

    @Test
    fun dailyWordScoresAValidGuessThenShowsTheResultOfTheRightOne() {
        val daily = openDailyWord()
        // With no partnership for today the theme dialog must not appear; isShown also gives false
        // when the view is absent from the layout.
        assertTrue("no theme question without a partner theme", !daily.isShown(R.id.daily_theme_dialog))
        val answer = todaysWord()
        // Same length and first letter as the answer but a different word, so it is accepted and
        // its row gets scored letter by letter.
        val guess = validWrongGuess(answer)

        daily.type(guess)
        waitFor { daily.rowScored(0) }
        // Advances the main looper by three seconds so that work posted with a delay after scoring
        // has run before cell colors are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(guess, daily.rowText(0))
        // the board's first row is drawn inside the window, with a height
        assertTrue(AppDriver.inWindow(daily.row(0)))
        // The correct-letter color is read from the current game style rather than fixed, so the
        // check follows whatever style is active.
        val correct = get<GameStyleRepository>(GameStyleRepository::class.java)
            .let { runBlocking { it.getGameStyle().first() } }.correct.backgroundColor
        // A cell must carry the correct color exactly when its letter matches the answer at that
        // index: MAIGRE against MAISON gives true for indexes 0, 1 and 2 and false for 3 to 5.
        guess.forEachIndexed { i, c ->
            assertEquals("letter $i of $guess against $answer", c == answer[i], daily.cell(0, i).background() == correct)
        }

        // The second try is the answer, so the game is won in 2 tries, which the saved result and
        // the server score below both check.
        daily.type(answer)
        waitFor { daily.isShown(R.id.game_reward_layout) }
        // the reward card goes over the result until its continue button closes it
        AppDriver.tap(daily.findViewById(R.id.continue_button))
        assertTrue(!daily.isShown(R.id.game_reward_layout))
        // Once the game is won the keyboard is gone and sharing is offered.
        assertTrue(daily.isShown(R.id.share_button) && !daily.isShown(R.id.motus_input))
        assertEquals("Continuer", daily.findViewById<TextView>(R.id.result_continue_button).text.toString())
        // Looked up by the answer for today; !! fails the test when nothing was stored.
        val saved = runBlocking { get<DailyRepository>(DailyRepository::class.java).getDailyResultForToday(answer) }!!
        assertEquals(true to 2, saved.success to saved.tries)
        // The score may reach the server after the screen shows the result, so this is polled:
        // page 0 of this player's scores must hold the word, in any case, with 2 tries and WON.
        waitFor {
            runBlocking {
                val me = get<PlayerInteractor>(PlayerInteractor::class.java)
                me.getScores(me.getOrCreatePlayerId().getOrThrow(), 0).getOrNull()?.items.orEmpty()
                    .any { it.word.word.equals(answer, ignoreCase = true) && it.score == 2 && it.status == "WON" }
            }
        }
        // its statistics chart the day's players by tries: the bar of two tries is the tallest
        AppDriver.tap(daily.findViewById<View>(R.id.stats_button))
        // index_value_6 reading 6 is the sign that the chart's labels have been bound.
        waitFor { daily.isShown(R.id.daily_stats_chart) && daily.findViewById<TextView>(R.id.index_value_6).text == "6" }
        // Value ids are found by name, chart_value_1 to chart_value_6, one per number of tries.
        val values = (1..6).map { daily.resources.getIdentifier("chart_value_$it", "id", daily.packageName) }
        // Only this player has played today, in 2 tries, so only the second value is 1.
        assertEquals(listOf("0", "1", "0", "0", "0", "0"), values.map { daily.findViewById<TextView>(it).text.toString() })
        assertTrue(daily.findViewById<View>(R.id.bar_2).height > daily.findViewById<View>(R.id.bar_1).height)
    }

    @Test
    fun dailyWordRefusesAnUnknownWordWithItsMessageAndSpendsCreditsOnARemovedLetter() {
        // The launcher starts first, so the app's player exists before OtherPlayer.me waits for
        // it; me then acts for that player on the server with 90 more credits.
        val main = AppDriver.startFromLauncher()
        val me = OtherPlayer.me("Moi").apply { addCredits(90) }
        val daily = openDailyWord(main)
        val answer = todaysWord()
        // The answer's first letter followed by Z's: the same length but not a dictionary word,
        // e.g. MZZZZZ for a six-letter answer starting with M.
        val unknown = answer[0] + "Z".repeat(answer.length - 1)
        daily.type(unknown.take(4))
        // Four letters is shorter than the answer, so neither an error nor a scored row may
        // follow.
        assertTrue("a short guess is not submitted", !daily.isShown(R.id.error_message) && !daily.rowScored(0))

        daily.type(unknown)
        waitFor { daily.isShown(R.id.error_message) }
        assertEquals("Mot inconnu : $unknown", daily.findViewById<TextView>(R.id.error_message).text.toString())
        // A refused word scores nothing, so row 0 stays open for another try.
        assertTrue(!daily.rowScored(0))

        // the credits the player has on the server pay for a removed letter
        waitFor { "90" in AppDriver.texts(daily) }
        // The screen must first show the server balance of 90; removing a letter costs 10, leaving
        // 80 both on the server and on screen.
        AppDriver.tap(daily.findViewById<MotusInput>(R.id.motus_input).removeButton)
        waitFor { me.credits() == 80 && "80" in AppDriver.texts(daily) }
    }

    // J31: a partner's theme sent with today's word is offered; played with, it styles the board and the choice is kept
    @Test
    fun dailyThemeOfferedWithTheWordStylesTheBoard() {
        // The color given below as the partner grid's matched background, read back later from the
        // board's first cell.
        val matched = android.graphics.Color.parseColor("#123456")
        AppDriver.gameServer.partnerships[Date().formatWordDate()] =
            DailyWordDataModel.Partnership(gridSet = GridSet(GridSet.Colors("sponsor", "Sponsor", matched = GridSet.Color(bg = "123456"))))
        // partnerships is keyed by today's formatted word date, so the theme arrives with today's
        // word and its dialog is offered as the screen opens.
        val daily = openDailyWord()
        waitFor { daily.isShown(R.id.daily_theme_dialog_layout) }

        // Accepting stores ALWAYS as the daily theme choice, which the next wait reads back
        // through SettingsInteractor.
        AppDriver.tap(daily.findViewById<View>(R.id.button_yes_layout))
        waitFor { runBlocking { get<SettingsInteractor>(SettingsInteractor::class.java).getDailyThemeChoice().getOrNull() } == ALWAYS }
        val answer = todaysWord()
        daily.type(validWrongGuess(answer))
        waitFor { daily.rowScored(0) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A valid wrong guess shares the answer's first letter, so cell 0 is matched and must show
        // the partner's color.
        assertEquals(matched, daily.cell(0, 0).background())
    }

    @Test
    fun pastDayOpensFromTheDailyMenuAndIsPlayed() {
        val main = AppDriver.startFromLauncher()
        // Yesterday, one DAY of milliseconds back; its square may sit in the previous month.
        val day = Date(System.currentTimeMillis() - DAY)
        // The daily menu is reached by navigating the hub's graph to daily_home directly.
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.daily_home)
        // calendarDay stays null until the list shows the month holding that day.
        waitFor { main.calendarDay(R.id.calendarList, day) != null }

        AppDriver.tap(main.calendarDay(R.id.calendarList, day)!!)
        // Built from the intent the square's tap recorded.
        val past = Robolectric.buildActivity(HistoryGameActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { past.isShown(R.id.motus_input) && past.rowText(0).isNotEmpty() }
        // The past day's answer comes from WordRepository by date, so typing it wins at the first
        // try.
        val answer = wordOf(day)
        past.type(answer)
        waitFor { past.isShown(R.id.result_continue_button) }
        assertEquals("Continuer", past.findViewById<TextView>(R.id.result_continue_button).text.toString())
        // Looked up by the answer and that day rather than today; !! fails the test when nothing
        // was stored.
        val saved = runBlocking { get<DailyRepository>(DailyRepository::class.java).getDailyResult(answer, day) }!!
        assertEquals(true to 1, saved.success to saved.tries)
        // its back icon ends the past day alone
        AppDriver.tap(past.findViewById<View>(R.id.back_icon))
        // Only the past day's activity finishes; the hub stays.
        assertTrue(past.isFinishing && !main.isFinishing)
    }

    @Test
    fun finishedDayShowsAsWonAndOpensItsGridFromTheCalendar() {
        val main = AppDriver.startFromLauncher()
        val day = Date(System.currentTimeMillis() - DAY)
        val answer = wordOf(day)
        // Stored before opening the calendar, so the day shows as finished without being played.
        saveResult(day, answer)

        // This calendar's list is calendar_list, not the daily menu's calendarList.
        AppDriver.tap(main.findViewById<View>(R.id.calendar_game_item))
        waitFor { main.calendarDay(R.id.calendar_list, day) != null }
        val cell = main.calendarDay(R.id.calendar_list, day)!!
        // A won day is tinted green.
        assertEquals(main.getColor(R.color.green), cell.backgroundTintList!!.defaultColor)
        // Some text starts with 1/, the single try of the saved result.
        assertTrue(AppDriver.texts(main).any { it.startsWith("1/") })
        AppDriver.tap(cell)
        // Tapping the square shows its grid in the main activity, whose first row reads the
        // answer.
        waitFor { main.rowText(0) == answer }
        // The saved 42 000 ms of play shows as 42 seconds, 00:42.
        assertTrue(AppDriver.texts(main).contains("00:42"))
    }

    /** A game won in one try, stored as the app stores a finished game. */
    private fun saveResult(day: Date, answer: String) {
        // A single row, each letter of the answer CORRECT, serialized by Gson below as the
        // attempts JSON.
        val grid = listOf(MotusWord(ArrayList(answer.map { MotusChar(it.toString(), MotusChar.State.CORRECT) }), false))
        runBlocking {
            // Arguments follow the constructor's order: the day's time as result date, 1 try of 6,
            // the grid JSON as attempts, won, 42 000 ms spent and lang fr.
            get<DailyRepository>(DailyRepository::class.java).addDailyResult(
                DailyResultLocalDataModel(null, day.time, 1, 6, answer, Gson().toJson(grid), true, null, 42_000L, false, "fr")
            )
        }
    }

    // --- driving the screens

    private fun openDailyWord(main: Activity = AppDriver.startFromLauncher()): Activity {
        AppDriver.tap(main.findViewById<View>(R.id.daily_game_item))
        // The tap only records the intent; it must target DailyActivity before the activity is
        // built from it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DailyActivity::class.java.name, intent.component!!.className)
        val daily = Robolectric.buildActivity(DailyActivity::class.java, intent).setup().get()
        // A first row with text means the grid is laid out and shows the word's first letter.
        waitFor { daily.isShown(R.id.motus_input) && daily.rowText(0).isNotEmpty() }
        // the French dictionary, filled in the background at the app's start, is what accepts a guess
        AppDriver.waitUntil("the French dictionary") { runBlocking(Dispatchers.IO) { get<WordDao>(WordDao::class.java).count() } > 0 }
        return daily
    }

    /**
     * An id missing from the layout counts as not shown.
     */
    private fun Activity.isShown(id: Int) = findViewById<View>(id)?.isShown == true

    /**
     * A row's children are its cells in order; the cast fails if one is not a SingleCharTextView.
     */
    private fun Activity.cell(row: Int, index: Int) = row(row).getChildAt(index) as SingleCharTextView

    // once a row is scored, the next one starts with the word's first letter
    private fun Activity.rowScored(row: Int) = rowText(row + 1).isNotEmpty()

    /**
     * The letter color is the tint of the cell's background_image child, not the cell's own
     * background.
     */
    private fun SingleCharTextView.background() =
        findViewById<View>(R.id.background_image).backgroundTintList!!.defaultColor

    /** The day's square in the calendar month that holds it, once the list shows that month. */
    private fun Activity.calendarDay(listId: Int, date: Date): TextView? {
        // null while the list is not in the layout, which lets waitFor keep polling.
        val list = findViewById<RecyclerView>(listId) ?: return null
        // Month headers are matched as text in the MMMM yyyy pattern and the default locale.
        val month = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date)
        // Squares hold the day of month unpadded, e.g. 5 rather than 05.
        val day = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH).toString()
        // Only children currently attached to the RecyclerView are searched, so a month not on
        // screen gives null.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { item -> item.findViewById<TextView>(R.id.calendar_month_textview)?.text == month }
            ?.let { item -> item.squares().firstOrNull { it.text == day } }
    }

    /**
     * Depth-first walk that collects every SquareTextView under a month item.
     */
    private fun View.squares(): List<TextView> = when (this) {
        is SquareTextView -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).squares() }
        else -> emptyList()
    }

    // --- the words, as the app gets them from the game server's stand-in

    private fun todaysWord() = runBlocking { get<WordRepository>(WordRepository::class.java).getTodaysWord().word }.normalized()

    /**
     * !! fails the test when the server has no French word for that date.
     */
    private fun wordOf(date: Date) =
        runBlocking { get<WordRepository>(WordRepository::class.java).getWordByDate("fr", date)!!.word }.normalized()

    /**
     * Accents removed and upper-cased, so answers compare with what the board shows and what is
     * typed.
     */
    private fun String.normalized() = removeAccents().uppercase()

    /** Another word of the French dictionary with the same first letter and length. */
    private fun validWrongGuess(answer: String): String =
        ApplicationProvider.getApplicationContext<Context>().assets.open("dictionary-fr.txt")
            .bufferedReader().readLines()
            .map { it.normalized() }
            .first { it.length == answer.length && it[0] == answer[0] && it != answer }

    /**
     * Every screen check in this class polls with the same 100 ms clock step.
     */
    private fun waitFor(condition: () -> Boolean) = AppDriver.waitUntil(clockStep = Duration.ofMillis(100), done = condition)

    private companion object {
        // One day in milliseconds, used to step back to yesterday.
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
