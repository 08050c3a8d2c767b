/*
 * Keeps a style, a value and a state, and re-renders on every change. render picks the background
 * and text colours from the state, tints a shadow a shade darker and draws the style's shape only
 * on misplaced letters. Nothing is drawn until a style is set; a value set earlier is kept and
 * shown once setStyle is called.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.ColorUtils
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.databinding.SingleCharTextViewBinding
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State

/** One letter cell of the board: its colours follow the letter's state and the game style. */
class SingleCharTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The look of the cells: colours of the unplayed, well placed and misplaced letters, and the misplaced shape. */
    data class Style(
        val id: String = "",
        val default: Colors,
        val correct: Colors,
        val wrongPlace: Colors,
        @DrawableRes val shape: Int? = null,
        @ColorInt val shapeColor: Int? = null,
    ) {
        /**
         * Both colours are ARGB ints.
         */
        data class Colors(@ColorInt val backgroundColor: Int, @ColorInt val textColor: Int)
    }

    private val binding = SingleCharTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val backgroundImage get() = binding.backgroundImage
    private val charTextView get() = binding.charTextview
    private val shadowView get() = binding.foregroundView

    /**
     * Null until setStyle; render does nothing while it is null.
     */
    private var style: Style? = null
    private var value: String = ""
    private var state: State = State.EMPTY

    fun setStyle(style: Style) {
        this.style = style
        render()
    }

    fun setValue(value: String, state: State) {
        this.value = value
        this.state = state
        render()
    }

    fun removeShadow() {
        // render never changes visibility, so the shadow stays hidden once removed.
        shadowView.visibility = View.GONE
    }

    private fun render() {
        val style = style ?: return
        // Covers all seven states.
        val colors = when (state) {
            State.CORRECT -> style.correct
            State.WRONG_PLACE -> style.wrongPlace
            // Wrong letters use the default colours, like unplayed ones.
            State.EMPTY, State.PENDING_VALIDATION, State.FALSE -> style.default
            // Letters shown as a hint are drawn at half strength
            State.PLACEHOLDER -> style.default.copy(textColor = ColorUtils.setAlphaComponent(style.default.textColor, 0x80))
            // INVISIBLE hides background and text alike.
            State.INVISIBLE -> Style.Colors(Color.TRANSPARENT, Color.TRANSPARENT)
        }
        charTextView.text = value
        charTextView.setTextColor(colors.textColor)
        backgroundImage.backgroundTintList = ColorStateList.valueOf(colors.backgroundColor)
        // The shadow is the background blended 20% toward black: white 0xFFFFFFFF gives 255 × 0.8
        // = 204 per channel, that is 0xFFCCCCCC.
        shadowView.backgroundTintList = ColorStateList.valueOf(
            if (state == State.INVISIBLE) Color.TRANSPARENT else ColorUtils.blendARGB(colors.backgroundColor, Color.BLACK, 0.2f)
        )
        // Copied into a local so the nullable shape can be smart-cast.
        val shape = style.shape
        if (state == State.WRONG_PLACE && shape != null) {
            backgroundImage.setImageResource(shape)
            // Without a shapeColor, the shape takes the cell's background colour.
            backgroundImage.imageTintList = ColorStateList.valueOf(style.shapeColor ?: colors.backgroundColor)
        } else {
            // Clearing the image keeps a reused cell from showing a stale shape after its state
            // changes.
            backgroundImage.setImageDrawable(null)
        }
    }
}

/** The colour picker's colours as a style: misplaced letters keep the default colours under a circle of the missed colour. */
internal fun GameStyleModel.toStyle() = SingleCharTextView.Style(
    default = SingleCharTextView.Style.Colors(defaultColor, textColor),
    correct = SingleCharTextView.Style.Colors(correctColor, textColor),
    wrongPlace = SingleCharTextView.Style.Colors(defaultColor, textColor),
    shape = R.drawable.circle_fill,
    shapeColor = missedColor,
)
