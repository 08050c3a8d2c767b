/*
 * Builds the keyboard in code: a row of two credit buttons above a container holding an inflated
 * AZERTY or QWERTY layout. AZERTY is shown at construction. Once attached, a coroutine reads the
 * saved keyboard type and swaps the layout if it differs. Each inflation rebuilds the key map,
 * rewires the clicks and reapplies colours from the current style and key states, so callers may
 * set those before or after a switch.
 */
package com.pribeza.sutom.presentation.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.databinding.MotusInputQwertyViewBinding
import com.pribeza.sutom.databinding.MotusInputViewBinding
import com.pribeza.sutom.presentation.components.SingleCharTextView.Style
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The letter keyboard, AZERTY or QWERTY as the keyboard-type setting says, with the reveal and remove buttons above it.
 * Keys are coloured from the [KeyState] list; presses reach the [InputListener] while the view is clickable.
 */
class MotusInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs), KoinComponent {

    /**
     * Only key, backspace and done must be implemented. The other callbacks default to doing
     * nothing, for screens that ignore them.
     */
    interface InputListener {
        fun onKeyClicked(key: Key)
        fun onBackspaceClicked()
        fun onDoneClicked()
        fun onVisibilityTouched(motion: MotionEvent) {}
        fun onRevealClicked() {}
        fun onRevealAdClicked() {}
        fun onRemoveClicked() {}
    }

    /**
     * Koin's inject is lazy, so the repository is first resolved inside the coroutine started on
     * attach.
     */
    private val sutomKeyboardRepository: SutomKeyboardRepository by inject()

    /**
     * Holds reveal and remove side by side, and isVisibleCreditButtons hides or shows both at
     * once.
     */
    private val creditButtons = LinearLayoutCompat(context)
    /**
     * Public so the screen can reach them directly. The reveal text is otherwise set by
     * initRevealButton.
     */
    val revealButton = AppCompatTextView(context)
    val removeButton = AppCompatTextView(context)
    /**
     * Cleared and refilled on every layout switch.
     */
    private val keyboard = ConstraintLayout(context)

    /**
     * Null until the first showKeyboard, so that first call always inflates.
     */
    private var keyboardType: Int? = null
    /**
     * Replaced with each layout. Clicks and colours always use the current map.
     */
    private var keys: Map<Key, AppCompatTextView> = emptyMap()
    private var inputListener: InputListener? = null
    /**
     * Chooses which listener method a reveal click calls.
     */
    private var isAdReveal = false
    private var gameStyle: Style? = null
    private var keyStateList: List<KeyState> = emptyList()

    /** The colours picked in the colour picker, shown as a style of their own. */
    var style: GameStyleModel? = null
        set(value) {
            // A null value is stored but leaves the last applied style in place, because setStyle
            // is skipped.
            field = value
            value?.let { setStyle(it.toStyle()) }
        }

    init {
        orientation = VERTICAL
        creditButtons.orientation = HORIZONTAL
        // Both buttons share the char background, centred text, a coin drawable at the end and an
        // equal half of the row through weight 1.
        listOf(revealButton, removeButton).forEach { button ->
            button.setBackgroundResource(R.drawable.char_background)
            button.gravity = android.view.Gravity.CENTER
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_coin, 0)
            creditButtons.addView(button, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        removeButton.setText(R.string.keyboard_remove)
        // The flag is read at click time, so initRevealButton switches the mode without rewiring.
        // These two buttons do not check isClickable.
        revealButton.setOnClickListener {
            if (isAdReveal) inputListener?.onRevealAdClicked() else inputListener?.onRevealClicked()
        }
        removeButton.setOnClickListener { inputListener?.onRemoveClicked() }
        // Sets the credit mode and its text before the first display.
        initRevealButton(false)
        addView(creditButtons, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(keyboard, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Shows AZERTY at once so the keyboard is never empty while the saved type loads.
        showKeyboard(AZERTY)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach. With no lifecycle owner, AZERTY stays. A stored 1 inflates QWERTY.
        // A stored 0 or null maps to AZERTY, which hits the early return in showKeyboard.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            showKeyboard(sutomKeyboardRepository.getKeyboardType() ?: AZERTY)
        }
    }

    fun setInputListener(inputListener: InputListener) {
        this.inputListener = inputListener
    }

    /** The reveal button either spends credits or shows a rewarded ad. */
    fun initRevealButton(isAdReveal: Boolean) {
        this.isAdReveal = isAdReveal
        revealButton.setText(if (isAdReveal) R.string.keyboard_reveal_ad else R.string.keyboard_reveal)
    }

    fun isVisibleCreditButtons(isVisible: Boolean) {
        creditButtons.isVisible = isVisible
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
    private fun showKeyboard(type: Int) {
        // An unchanged type keeps the current views, listeners and colours.
        if (type == keyboardType) return
        keyboardType = type
        // Removes the old key views first so the two layouts never stack.
        keyboard.removeAllViews()
        val inflater = LayoutInflater.from(context)
        val doneButton: View
        val backspaceButton: View
        if (type == QWERTY) {
            // The two-argument inflate puts the layout's views straight into keyboard.
            val binding = MotusInputQwertyViewBinding.inflate(inflater, keyboard)
            keys = with(binding) {
                mapOf(
                    Key.A to aButton, Key.B to bButton, Key.C to cButton, Key.D to dButton, Key.E to eButton,
                    Key.F to fButton, Key.G to gButton, Key.H to hButton, Key.I to iButton, Key.J to jButton,
                    Key.K to kButton, Key.L to lButton, Key.M to mButton, Key.N to nButton, Key.O to oButton,
                    Key.P to pButton, Key.Q to qButton, Key.R to rButton, Key.S to sButton, Key.T to tButton,
                    Key.U to uButton, Key.V to vButton, Key.W to wButton, Key.X to xButton, Key.Y to yButton,
                    Key.Z to zButton,
                )
            }
            doneButton = binding.doneButton
            backspaceButton = binding.backspaceButton
            // Only this branch forwards the view button's touches. Returning true consumes each
            // event so the whole gesture reaches the listener.
            binding.viewButton.setOnTouchListener { _, event ->
                inputListener?.onVisibilityTouched(event)
                true
            }
        } else {
            val binding = MotusInputViewBinding.inflate(inflater, keyboard)
            // This layout has no l_button and r_button: its calendar_button and history_button are the L and R keys
            keys = with(binding) {
                mapOf(
                    Key.A to aButton, Key.B to bButton, Key.C to cButton, Key.D to dButton, Key.E to eButton,
                    Key.F to fButton, Key.G to gButton, Key.H to hButton, Key.I to iButton, Key.J to jButton,
                    Key.K to kButton, Key.L to calendarButton, Key.M to mButton, Key.N to nButton, Key.O to oButton,
                    Key.P to pButton, Key.Q to qButton, Key.R to historyButton, Key.S to sButton, Key.T to tButton,
                    Key.U to uButton, Key.V to vButton, Key.W to wButton, Key.X to xButton, Key.Y to yButton,
                    Key.Z to zButton,
                )
            }
            doneButton = binding.doneButton
            backspaceButton = binding.backspaceButton
        }
        // The freshly inflated buttons have no listeners, so they are wired after every switch.
        // The isClickable check runs at click time.
        keys.forEach { (key, button) ->
            button.setOnClickListener { if (isClickable) inputListener?.onKeyClicked(key) }
        }
        doneButton.setOnClickListener { if (isClickable) inputListener?.onDoneClicked() }
        backspaceButton.setOnClickListener { if (isClickable) inputListener?.onBackspaceClicked() }
        // Reapplies colours so a layout swap keeps the current style and key states.
        colorKeys()
    }

    // Same colours as the Compose keyboard: found letters take the style's colours, absent ones fade
    private fun colorKeys() {
        val style = gameStyle ?: return
        val white = ContextCompat.getColor(context, R.color.white)
        val text = ContextCompat.getColor(context, R.color.indigo)
        // A key missing from the list counts as DEFAULT, and if a key appears twice the first
        // entry wins.
        keys.forEach { (key, button) ->
            val state = keyStateList.firstOrNull { it.key == key }?.state ?: KeyState.State.DEFAULT
            val (background, textColor) = when (state) {
                KeyState.State.CORRECT -> style.correct.backgroundColor to style.correct.textColor
                // A style's shapeColor, when set, replaces the wrong-place background.
                KeyState.State.BADLY_PLACED -> (style.shapeColor ?: style.wrongPlace.backgroundColor) to style.wrongPlace.textColor
                KeyState.State.INCORRECT, KeyState.State.DEFAULT -> white to text
            }
            button.backgroundTintList = ColorStateList.valueOf(background)
            button.setTextColor(textColor)
            // INCORRECT shares DEFAULT's white and indigo but drops to 0.25 alpha. For example, a
            // letter known to be absent fades while untried letters stay fully opaque.
            button.alpha = if (state == KeyState.State.INCORRECT) 0.25f else 1f
        }
    }

    /**
     * Compared with the repository's keyboard type. Only 1 selects QWERTY, and any other value
     * takes the AZERTY branch.
     */
    private companion object {
        const val AZERTY = 0
        const val QWERTY = 1
    }
}
