/*
 * Shows a theme's name and preview and sets the button for a ThemeButtonState: in use, usable, or
 * locked with a cost. A tap on the button calls onViewClick, which setValues sets to the caller's
 * action. Theme.toStyle, shared with DailyThemeDialog, parses the theme's colour strings with
 * Color.parseColor, which throws on a malformed string.
 */
package com.pribeza.sutom.presentation.components.dailytheme

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.DailyThemeViewBinding
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.dailytheme.model.Theme
import com.pribeza.sutom.presentation.components.getShapeById

/** The daily word's colour theme: its preview and name, and a button to use it, unlock it or show that it is in use. */
class DailyThemeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * ENABLED shows the enabled text, UNLOCKED the use text with an open lock, LOCKED the unlock
     * text with its cost and a closed lock.
     */
    sealed class ThemeButtonState {
        object ENABLED : ThemeButtonState()
        object UNLOCKED : ThemeButtonState()
        data class LOCKED(val cost: Int) : ThemeButtonState()
    }

    private val binding = DailyThemeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When null, a tap does nothing.
     */
    var onViewClick: (() -> Unit)? = null

    init {
        // The listener reads onViewClick at tap time, so replacing the property is enough and
        // needs no new listener.
        binding.buttonLayout.setOnClickListener { onViewClick?.invoke() }
    }

    fun setValues(dailyTheme: Theme, themeButtonState: ThemeButtonState, onSetClick: () -> Unit) {
        binding.themeName.text = dailyTheme.name
        binding.gridPreview.init(dailyTheme.toStyle())
        // Replaces any earlier click action.
        onViewClick = onSetClick
        init(themeButtonState)
    }

    /** Shows the button for [themeButtonState]; without a state (no theme today) the view is hidden. */
    fun init(themeButtonState: ThemeButtonState?) {
        isVisible = themeButtonState != null
        // Both the text and the icon visibility are set in each branch, so switching state leaves
        // nothing from the previous one.
        when (themeButtonState) {
            ThemeButtonState.ENABLED -> {
                binding.buttonText.setText(R.string.daily_theme_enabled)
                binding.buttonCoinText.isVisible = false
                binding.lockedIcon.isVisible = false
            }
            ThemeButtonState.UNLOCKED -> {
                binding.buttonText.setText(R.string.daily_theme_use)
                binding.buttonCoinText.isVisible = false
                binding.lockedIcon.isVisible = true
                binding.lockedIcon.setImageResource(R.drawable.ic_unlocked)
            }
            is ThemeButtonState.LOCKED -> {
                binding.buttonText.setText(R.string.daily_theme_unlock)
                binding.buttonCoinText.isVisible = true
                // The cost is shown as a plain number: 50 gives "50".
                binding.buttonCoinText.text = themeButtonState.cost.toString()
                binding.lockedIcon.isVisible = true
                binding.lockedIcon.setImageResource(R.drawable.ic_lock)
            }
            // Needed because the state is nullable; the view is already hidden.
            null -> Unit
        }
    }
}

/** A theme's colours as a board style. */
internal fun Theme.toStyle() = SingleCharTextView.Style(
    id = id,
    default = SingleCharTextView.Style.Colors(Color.parseColor(none.bg), Color.parseColor(none.txt)),
    correct = SingleCharTextView.Style.Colors(Color.parseColor(matched.bg), Color.parseColor(matched.txt)),
    wrongPlace = SingleCharTextView.Style.Colors(Color.parseColor(misplaced.bg), Color.parseColor(misplaced.txt)),
    shape = getShapeById(shape.id),
    shapeColor = Color.parseColor(shape.bg),
)
