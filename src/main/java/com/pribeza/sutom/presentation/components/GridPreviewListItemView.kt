/*
 * A list item that previews a style on the fixed word S-U-T-O-M plus an icon character, with a
 * name, a lock state and a button. The constructor only inflates the layout and removes the icon's
 * shadow, so init(previewInfo, style, icon, buttonStyle) must be called to fill the item. Each
 * character view receives its style before its value. T, M and the icon also take the preview's
 * shape, resolved through getShapeById, and the preview's shape color on top of the shared style.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.GridPreviewListItemViewBinding
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar.State
import com.pribeza.sutom.presentation.components.SingleCharTextView.Style

@StabilityInferred(parameters = 0)
class GridPreviewListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The color is a color resource id, resolved through ContextCompat in init, not a packed color
     * value.
     */
    data class ButtonStyle(val text: String, @ColorRes val color: Int)

    data class PreviewInfo(
        val name: String?,
        val id: String,
        val cost: Int,
        val shape: Shape,
        var unlocked: Boolean = false,
        var isSelected: Boolean = false
    ) {
        /**
         * The id is a key into the shapes table of getShapeById, while color is already a packed
         * color used directly as shapeColor.
         */
        data class Shape(val id: String, @ColorInt val color: Int)
    }

    private val binding: GridPreviewListItemViewBinding =
        GridPreviewListItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val name get() = binding.name

    private val sChar get() = binding.sChar
    private val uChar get() = binding.uChar
    private val tChar get() = binding.tChar
    private val oChar get() = binding.oChar
    private val mChar get() = binding.mChar

    private val iconChar get() = binding.iconChar

    private val lockIcon get() = binding.lockIcon

    private val previewButton get() = binding.previewButton

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CreditListItemView,
            0,
            0
        ).apply {
            try {
            } finally {
                recycle()
            }
        }
        iconChar.removeShadow()
    }

    /**
     * For example, a shape id of "star.fill" gives T, M and the icon the star drawable in the
     * preview's color. S and U show the CORRECT state and O shows EMPTY.
     */
    fun init(previewInfo: PreviewInfo, style: Style, icon: String, buttonStyle: ButtonStyle) {
        // A null name leaves the TextView empty.
        name.text = previewInfo.name

        with(sChar) {
            setStyle(style)
            setValue("S", State.CORRECT)
        }
        with(uChar) {
            setStyle(style)
            setValue("U", State.CORRECT)
        }
        // T and M show WRONG_PLACE, and their style copy differs from the shared style only in the
        // shape and the shape color.
        with(tChar) {
            setStyle(
                style.copy(
                    shape = getShapeById(previewInfo.shape.id),
                    shapeColor = previewInfo.shape.color
                )
            )
            setValue("T", State.WRONG_PLACE)
        }
        with(oChar) {
            setStyle(style)
            setValue("O", State.EMPTY)
        }
        with(mChar) {
            setStyle(
                style.copy(
                    shape = getShapeById(previewInfo.shape.id),
                    shapeColor = previewInfo.shape.color
                )
            )
            setValue("M", State.WRONG_PLACE)
        }
        // The icon's default colors are replaced with a transparent background and the wrong-place
        // text color, so only its glyph and shape are drawn.
        with(iconChar) {
            setStyle(
                style.copy(
                    default = Style.Colors(
                        backgroundColor = ContextCompat.getColor(context, android.R.color.transparent),
                        textColor = style.wrongPlace.textColor,
                    ),
                    shape = getShapeById(previewInfo.shape.id),
                    shapeColor = previewInfo.shape.color
                )
            )
            setValue(icon, State.WRONG_PLACE)
        }

        // The lock drawable follows only the unlocked flag.
        if (previewInfo.unlocked) {
            lockIcon.setImageResource(R.drawable.ic_unlocked)
        } else {
            lockIcon.setImageResource(R.drawable.ic_lock)
        }

        with(previewButton) {
            setText(buttonStyle.text)
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    buttonStyle.color
                )
            )
        }
    }
}
