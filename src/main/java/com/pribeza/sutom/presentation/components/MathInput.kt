/*
 * Holds the math game's keyboard: fifteen character keys, done, backspace and a view button.
 * Clicks become InputListener calls and are ignored while isClickable is false. The view button
 * forwards raw touch events. Key colours depend on both the style and the key state list; either
 * setter recolours, and nothing is coloured until a style is set.
 */
package com.pribeza.sutom.presentation.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.MathInputViewBinding
import com.pribeza.sutom.presentation.components.SingleCharTextView.Style

/** The keyboard of the math game: digits and operators; presses reach the [InputListener] while the view is clickable. */
@StabilityInferred(parameters = 0)
class MathInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * value is the character the key stands for.
     */
    enum class Key(val value: String) {
        ZERO("0"), ONE("1"), TWO("2"), THREE("3"), FOUR("4"), FIVE("5"), SIX("6"), SEVEN("7"), EIGHT("8"), NINE("9"),
        PLUS("+"), MINUS("-"), MULT("*"), DIV("/"), EQUAL("="),
    }

    /**
     * One key's result so far. Keys with no entry keep the neutral colours.
     */
    data class KeyState(val key: Key, val state: State) {
        enum class State {
            CORRECT,
            BADLY_PLACED,
            INCORRECT
        }
    }

    interface InputListener {
        fun onKeyClicked(key: Key)
        fun onBackspaceClicked()
        fun onDoneClicked()
        fun onVisibilityTouched(motion: MotionEvent)
    }

    private val binding = MathInputViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The only link between Key and button. Both click wiring and colouring go through it, so a
     * new key needs an entry here.
     */
    private val keys = with(binding) {
        mapOf(
            Key.ZERO to button0, Key.ONE to button1, Key.TWO to button2, Key.THREE to button3, Key.FOUR to button4,
            Key.FIVE to button5, Key.SIX to button6, Key.SEVEN to button7, Key.EIGHT to button8, Key.NINE to button9,
            Key.PLUS to buttonPlus, Key.MINUS to buttonMinus, Key.MULT to buttonMult, Key.DIV to buttonDiv,
            Key.EQUAL to buttonEq,
        )
    }

    /**
     * Null until setInputListener is called, and presses before that are dropped.
     */
    private var inputListener: InputListener? = null
    private var gameStyle: Style? = null
    private var keyStateList: List<KeyState> = emptyList()

    /**
     * Each handler checks isClickable when it fires, so the host can lock input by toggling
     * clickability without rewiring.
     */
    init {
        keys.forEach { (key, button) ->
            button.setOnClickListener { if (isClickable) inputListener?.onKeyClicked(key) }
        }
        binding.doneButton.setOnClickListener { if (isClickable) inputListener?.onDoneClicked() }
        binding.backspaceButton.setOnClickListener { if (isClickable) inputListener?.onBackspaceClicked() }
        initVisibilityButton()
    }

    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

    fun setStyle(gameStyle: Style) {
        this.gameStyle = gameStyle
        colorKeys()
    }

    fun setKeyStateList(keyStateList: List<KeyState>) {
        this.keyStateList = keyStateList
        colorKeys()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVisibilityButton() {
        // Returning true consumes every event, so the listener sees the whole gesture from down to
        // up or cancel.
        binding.viewButton.setOnTouchListener { _, event ->
            inputListener?.onVisibilityTouched(event)
            true
        }
    }

    private fun colorKeys() {
        // Without a style nothing is coloured. A state list set earlier is kept and applied once
        // setStyle runs.
        val style = gameStyle ?: return
        val white = ContextCompat.getColor(context, R.color.white)
        val text = ContextCompat.getColor(context, R.color.indigo)
        // If a key appears twice in the list, the first entry wins. A key with no entry gets null,
        // coloured like INCORRECT but at full opacity.
        keys.forEach { (key, button) ->
            val state = keyStateList.firstOrNull { it.key == key }?.state
            val (background, textColor) = when (state) {
                KeyState.State.CORRECT -> style.correct.backgroundColor to style.correct.textColor
                // A style's shapeColor, when set, replaces the wrong-place background, while the
                // text keeps the wrong-place colour.
                KeyState.State.BADLY_PLACED -> (style.shapeColor ?: style.wrongPlace.backgroundColor) to style.wrongPlace.textColor
                KeyState.State.INCORRECT, null -> white to text
            }
            button.backgroundTintList = ColorStateList.valueOf(background)
            button.setTextColor(textColor)
            // Only INCORRECT keys fade to a quarter opacity. CORRECT, BADLY_PLACED and unlisted
            // keys stay opaque.
            button.alpha = if (state == KeyState.State.INCORRECT) 0.25f else 1f
        }
    }
}
