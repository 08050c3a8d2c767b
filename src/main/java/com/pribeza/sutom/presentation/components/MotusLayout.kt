/*
 * Draws a list of MotusWord rows as a grid of SingleCharTextView cells. setMotusWordList cancels
 * any reveals still waiting, picks the rows to show with displayedRows, reuses or rebuilds the
 * grid, then fills the cells. Animated rows show each letter as pending first, then reveal it
 * REVEAL_DELAY ms after the one before through a main-thread Handler, optionally with a sound for
 * its state. onWordSet runs once the longest animated row is done. showPreviewSnapShot only stores
 * its flag, so it shows from the next setMotusWordList call.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.databinding.MotusLayoutBinding
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State
import com.pribeza.sutom.presentation.components.SingleCharTextView.Style

/**
 * The board: one row of [SingleCharTextView] a [MotusWord]. A row marked `animate` reveals its letters one by one
 * (with a sound each when the audio is on), then `onWordSet` is called.
 */
class MotusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = MotusLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every child is a horizontal LinearLayout of SingleCharTextView cells, built by buildGrid;
     * cells and setMotusWordList cast on that shape.
     */
    private val wordLayout get() = binding.wordLayout

    /**
     * Last style applied; buildGrid gives it to newly built cells, and while it is null cells draw
     * nothing.
     */
    private var gameStyle: Style? = null

    /** The colours picked in the colour picker, shown as a style of their own. */
    var style: GameStyleModel? = null
        set(value) {
            field = value
            // Setting null keeps the cells' current style.
            value?.let { setStyle(it.toStyle()) }
        }

    private var motusWordList: List<MotusWord> = emptyList()
    private var preview: MotusWord? = null
    private var showPreview = false
    private var previewSnapShotVisible = false
    private var isAudioOn = false
    /**
     * Runnables posted and not yet run; each removes itself when it runs, so setMotusWordList can
     * cancel exactly the pending ones.
     */
    private val pendingReveals = mutableListOf<Runnable>()
    private val revealHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first use, which only happens when a reveal plays a sound; at most two sounds play
     * at once.
     */
    private val soundPool by lazy {
        SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
            .build()
    }
    /**
     * States missing from this map, such as PLACEHOLDER, get null and play no sound.
     */
    private val sounds by lazy {
        mapOf(
            State.CORRECT to soundPool.load(context, R.raw.match, 1),
            State.WRONG_PLACE to soundPool.load(context, R.raw.misplaced, 1),
            State.FALSE to soundPool.load(context, R.raw.notexists, 1),
        )
    }

    fun setStyle(gameStyle: Style) {
        this.gameStyle = gameStyle
        cells().forEach { it.setStyle(gameStyle) }
    }

    fun setIsAudioOn(isOn: Boolean) {
        // Read when each reveal runs, so switching it during an animation affects the letters
        // still to come.
        isAudioOn = isOn
    }

    /** While the preview button is held, the row being typed shows the letters already found. */
    fun showPreviewSnapShot(chartVisible: Boolean) {
        previewSnapShotVisible = chartVisible
    }

    fun setMotusWordList(
        list: List<MotusWord>,
        preview: MotusWord? = null,
        showPreview: Boolean = false,
        onWordSet: () -> Unit = {},
    ) {
        // Cancelling first keeps an older animation from overwriting the new cells or calling an
        // older onWordSet.
        pendingReveals.forEach { revealHandler.removeCallbacks(it) }
        pendingReveals.clear()
        motusWordList = list
        this.preview = preview
        this.showPreview = showPreview

        val rows = displayedRows()
        // Column count is the longest row, or 0 for an empty list.
        buildGrid(rows.size, rows.maxOfOrNull { it.word.size } ?: 0)
        rows.forEachIndexed { rowIndex, motusWord ->
            val row = wordLayout.getChildAt(rowIndex) as LinearLayout
            motusWord.word.forEachIndexed { charIndex, motusChar ->
                val cell = row.getChildAt(charIndex) as SingleCharTextView
                if (motusWord.animate) {
                    cell.setValue(motusChar.value, State.PENDING_VALIDATION)
                    // Letter i is revealed after i × 250 ms: a 6-letter row reveals at 0, 250, …,
                    // 1250 ms.
                    reveal(charIndex * REVEAL_DELAY) {
                        cell.setValue(motusChar.value, motusChar.state)
                        if (isAudioOn) sounds[motusChar.state]?.let { soundPool.play(it, 1f, 1f, 1, 0, 1f) }
                    }
                } else {
                    cell.setValue(motusChar.value, motusChar.state)
                }
            }
        }
        // With a 6-letter animated row this fires at 1500 ms, 250 ms after the last letter; with
        // no animated row onWordSet is never called.
        rows.filter { it.animate }.maxOfOrNull { it.word.size }?.let { size ->
            reveal(size * REVEAL_DELAY) { onWordSet() }
        }
    }

    private fun reveal(delay: Long, action: () -> Unit) {
        // An object rather than a lambda, so run can pass itself to remove.
        val runnable = object : Runnable {
            override fun run() {
                pendingReveals.remove(this)
                action()
            }
        }
        pendingReveals.add(runnable)
        revealHandler.postDelayed(runnable, delay)
    }

    // The row being typed is the first one still holding empty, typed or hinted letters
    private fun displayedRows(): List<MotusWord> {
        // indexOfFirst gives -1 when no row qualifies; then every row is shown unchanged.
        val currentRow = motusWordList.indexOfFirst { word ->
            word.word.any { it.state == State.EMPTY || it.state == State.PENDING_VALIDATION || it.state == State.PLACEHOLDER }
        }
        return motusWordList.mapIndexed { index, motusWord ->
            val preview = preview
            when {
                index != currentRow -> motusWord
                // Each of the preview's non-EMPTY letters replaces the current row's letter at the
                // same index; past the end of the preview, the row keeps its own letters.
                previewSnapShotVisible && preview != null -> MotusWord(
                    ArrayList(motusWord.word.mapIndexed { i, char ->
                        preview.word.getOrNull(i)?.takeIf { it.state != State.EMPTY } ?: char
                    }),
                    motusWord.animate
                )
                // Placeholders stay visible here, including when the snapshot is on but there is
                // no preview.
                showPreview || previewSnapShotVisible -> motusWord
                else -> MotusWord(
                    ArrayList(motusWord.word.map {
                        // Otherwise hints are hidden: a PLACEHOLDER letter becomes an empty EMPTY
                        // cell.
                        if (it.state == State.PLACEHOLDER) MotusWord.MotusChar("", State.EMPTY) else it
                    }),
                    motusWord.animate
                )
            }
        }
    }

    private fun buildGrid(rowCount: Int, columnCount: Int) {
        // When rows and columns already match, the existing cells are kept as they are and only
        // refilled.
        val sameShape = wordLayout.childCount == rowCount &&
            (0 until rowCount).all { (wordLayout.getChildAt(it) as LinearLayout).childCount == columnCount }
        if (sameShape) return
        wordLayout.removeAllViews()
        val margin = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._2sdp)
        repeat(rowCount) {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            repeat(columnCount) {
                val cell = SingleCharTextView(context)
                // Zero width with weight 1 shares the row's width equally among the cells.
                cell.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                    setMargins(margin, margin, margin, margin)
                }
                gameStyle?.let { style -> cell.setStyle(style) }
                row.addView(cell)
            }
            wordLayout.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun cells(): List<SingleCharTextView> =
        (0 until wordLayout.childCount).flatMap { rowIndex ->
            val row = wordLayout.getChildAt(rowIndex) as LinearLayout
            (0 until row.childCount).map { row.getChildAt(it) as SingleCharTextView }
        }

    private companion object {
        /**
         * Milliseconds between two revealed letters.
         */
        const val REVEAL_DELAY = 250L
    }
}
