/*
 * Tests the game board and keyboard views on their own under Robolectric, outside any screen. Each
 * test sets the shared Style on a MotusLayout or MotusInput. It then feeds rows of MotusChar
 * states to the board, or KeyState lists to the keyboard, and reads back the tint lists,
 * drawables, alpha and drawn pixels of their child views. A board reveal runs over time, so it is
 * checked only after the main looper has been advanced. The keyboard-type test writes a repository
 * setting before it builds the keyboard and writes type 0 back at its end.
 */
package com.pribeza.sutom.presentation.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.pribeza.sutom.AppDriver
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State
import com.pribeza.sutom.presentation.components.SingleCharTextView.Style
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The board colours a scored row from its letters' states; the keyboard sends presses and colours its keys. */
@RunWith(RobolectricTestRunner::class)
class BoardAndKeyboardTest {

    /**
     * The views are made outside any activity, so the app theme is wrapped around the application
     * context for their layouts to resolve its attributes.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Sutom)

    /**
     * default and wrongPlace share BLUE, so a misplaced cell differs from a plain one only by its
     * shape, tinted YELLOW through shapeColor; correct alone uses RED.
     */
    private val style = Style(
        default = Style.Colors(BLUE, Color.WHITE),
        correct = Style.Colors(RED, Color.WHITE),
        wrongPlace = Style.Colors(BLUE, Color.WHITE),
        shape = R.drawable.circle_fill,
        shapeColor = YELLOW,
    )

    /**
     * Clears the global Koin context after each test, so none of its instances carry into the next
     * one.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun boardRevealsAScoredRowInTheColoursOfItsStatesThenReportsIt() {
        val board = MotusLayout(context)
        // Counts the calls to the completion lambda given to setMotusWordList.
        var wordSet = 0
        board.setStyle(style)
        // With animate = true the row is revealed over time: just after setMotusWordList every
        // cell still shows BLUE and the callback has not run.
        val scored = MotusWord(
            arrayListOf(MotusChar("S", State.CORRECT), MotusChar("E", State.WRONG_PLACE), MotusChar("L", State.FALSE)),
            animate = true,
        )
        board.setMotusWordList(listOf(scored)) { wordSet++ }

        // The checks after the reveal read these same cell instances, so they pass only if the
        // reveal updates the cells in place.
        val cells = board.cellsOfRow(0)
        assertEquals(listOf(BLUE, BLUE, BLUE), cells.map { it.backgroundColor() })
        assertEquals(0, wordSet)

        // Runs every main-looper task scheduled within one second, which covers the staggered
        // reveal of all three cells and the callback after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("S", "E", "L"), cells.map { it.text() })
        // S is CORRECT and takes RED; E (WRONG_PLACE) and L (FALSE) both stay BLUE, so only the
        // shape at index 1 tells them apart.
        assertEquals(listOf(RED, BLUE, BLUE), cells.map { it.backgroundColor() })
        // Only the misplaced letter carries the style's shape, in the shape colour
        assertNull(cells[0].shape().drawable)
        // The shape colour is the imageTintList of the same image view whose backgroundTintList
        // holds the cell colour.
        assertEquals(YELLOW, cells[1].shape().imageTintList!!.defaultColor)
        assertNull(cells[2].shape().drawable)
        // The callback has run exactly once, after the reveal ended.
        assertEquals(1, wordSet)
    }

    /**
     * NATIVE mode makes Robolectric really render into the Bitmap, so the pixel reads below show
     * what was drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun boardDrawsAMisplacedLetterInTheMissedColourAndAnAbsentOneWithout() {
        val board = MotusLayout(context)
        board.setStyle(style)
        // animate is false here, but the board is still idled below before it is measured.
        board.setMotusWordList(listOf(MotusWord(arrayListOf(MotusChar("O", State.WRONG_PLACE), MotusChar("L", State.FALSE)), false))) {}
        AppDriver.idle()
        // Width exactly 600 and height unspecified, so the board picks its own height. The layout
        // pass gives each cell a nonzero size, which createBitmap needs.
        board.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        board.layout(0, 0, board.measuredWidth, board.measuredHeight)

        // Each cell is drawn into its own bitmap and sampled at its centre; the destructuring
        // takes the first two cells of the row.
        val (misplaced, absent) = board.cellsOfRow(0).map { cell ->
            val drawn = Bitmap.createBitmap(cell.width, cell.height, Bitmap.Config.ARGB_8888).also { cell.draw(Canvas(it)) }
            drawn.getPixel(cell.width / 2, cell.height / 2)
        }
        // The shape covers the centre of the misplaced cell in YELLOW; the absent cell has no
        // shape, so its centre is some other colour.
        assertEquals(YELLOW, misplaced)
        assertNotEquals(YELLOW, absent)
    }

    @Test
    fun keyboardSendsPressesWhileClickableAndColoursKeysFromTheirStates() {
        // A new MotusInput forwards no presses: the click at the first key below reaches no
        // listener until isClickable is set.
        val keyboard = MotusInput(context)
        val pressed = mutableListOf<String>()
        keyboard.setInputListener(object : MotusInput.InputListener {
            override fun onKeyClicked(key: Key) { pressed += key.value }
            override fun onBackspaceClicked() { pressed += "<" }
            override fun onDoneClicked() { pressed += "OK" }
        })

        keyboard.key(R.id.s_button).performClick()
        assertEquals(emptyList<String>(), pressed)

        keyboard.isClickable = true
        // In this layout history_button reports "R" and calendar_button reports "L", as the next
        // assertion shows; backspace and done go to their own callbacks.
        listOf(R.id.s_button, R.id.history_button, R.id.calendar_button, R.id.backspace_button, R.id.done_button)
            .forEach { keyboard.key(it).performClick() }
        assertEquals(listOf("S", "R", "L", "<", "OK"), pressed)

        keyboard.setStyle(style)
        // Only S, E and L get a state; every other key keeps its default look.
        keyboard.setKeyStateList(
            listOf(
                KeyState(Key.S, KeyState.State.CORRECT),
                KeyState(Key.E, KeyState.State.BADLY_PLACED),
                KeyState(Key.L, KeyState.State.INCORRECT),
            )
        )
        // CORRECT takes the correct colour, RED.
        assertEquals(RED, keyboard.key(R.id.s_button).backgroundTintList!!.defaultColor)
        // BADLY_PLACED takes the style's shapeColor, YELLOW, not wrongPlace's BLUE.
        assertEquals(YELLOW, keyboard.key(R.id.e_button).backgroundTintList!!.defaultColor)
        // INCORRECT dims the key rather than tinting it: calendar_button is L, and its alpha drops
        // to 0.25.
        assertEquals(0.25f, keyboard.key(R.id.calendar_button).alpha)
        // A key with no state gets a WHITE tint at full alpha.
        assertEquals(Color.WHITE, keyboard.key(R.id.a_button).backgroundTintList!!.defaultColor)
        assertEquals(1f, keyboard.key(R.id.a_button).alpha)
    }

    @Test
    fun keyboardTypeSettingSwitchesToQwerty() {
        // Reads the repository from the global Koin context through its Java API; type 1 has to be
        // stored before the keyboard is built.
        val keyboardRepository = get<SutomKeyboardRepository>(SutomKeyboardRepository::class.java)
        runBlocking { keyboardRepository.setKeyboardType(1) }
        // A real activity is needed here: the preview button appears only once the keyboard is
        // attached through setContentView.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Sutom)
        val keyboard = MotusInput(activity)
        val touches = mutableListOf<Int>()
        keyboard.setInputListener(object : MotusInput.InputListener {
            override fun onKeyClicked(key: Key) = Unit
            override fun onBackspaceClicked() = Unit
            override fun onDoneClicked() = Unit
            // Only this test overrides onVisibilityTouched; the listener in the other keyboard
            // test leaves it out, so the interface gives it a default body.
            override fun onVisibilityTouched(motion: MotionEvent) { touches += motion.action }
        })
        // Before it is attached the keyboard has no preview button. Afterwards the button comes
        // later, not at once, hence the wait.
        assertNull(keyboard.findViewById<View>(R.id.view_button))

        activity.setContentView(keyboard)
        AppDriver.waitUntil("the preview button") { keyboard.findViewById<View>(R.id.view_button) != null }

        val preview = keyboard.findViewById<View>(R.id.view_button)
        assertNotNull(preview)
        // A bare ACTION_DOWN at (0, 0) is passed on to onVisibilityTouched with its action
        // unchanged.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(listOf(MotionEvent.ACTION_DOWN), touches)
        // Writes type 0 back so that later tests build the default keyboard.
        runBlocking { keyboardRepository.setKeyboardType(0) }
    }

    /**
     * Rows are the children of word_layout in row order; each child of a row is cast to
     * SingleCharTextView, so anything else throws ClassCastException.
     */
    private fun MotusLayout.cellsOfRow(row: Int): List<SingleCharTextView> {
        val rowLayout = (findViewById<LinearLayout>(R.id.word_layout)).getChildAt(row) as LinearLayout
        return (0 until rowLayout.childCount).map { rowLayout.getChildAt(it) as SingleCharTextView }
    }

    /**
     * A cell's colour is read from the tint of its shape image view, not from the cell's own
     * background.
     */
    private fun SingleCharTextView.backgroundColor() = shape().backgroundTintList!!.defaultColor

    private fun SingleCharTextView.shape() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.background_image)

    private fun SingleCharTextView.text() = findViewById<SquareTextView>(R.id.char_textview).text.toString()

    private fun MotusInput.key(id: Int) = findViewById<View>(id)

    /**
     * The style above and the assertions both use these values, so a tint matches only if the view
     * copied the style's colour.
     */
    private companion object {
        val BLUE = Color.parseColor("#247BA0")
        val RED = Color.parseColor("#C95861")
        val YELLOW = Color.parseColor("#EAC379")
    }
}
