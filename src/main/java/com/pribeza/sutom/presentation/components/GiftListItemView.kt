/*
 * A custom FrameLayout that inflates its item layout into itself and, once during construction,
 * fills the icon, name, description and background tint from XML attributes. After construction,
 * bind replaces only the name text from a UI model, and setBackgroundTint can change or clear the
 * tint at any time.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.GiftListItemViewBinding

@StabilityInferred(parameters = 0)
class GiftListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    data class GameListItemUIModel(
        val name: String
    )

    /**
     * The binding is declared before the init block, and Kotlin runs initializers in declaration
     * order, so the views exist when the attributes are applied.
     */
    private val binding: GiftListItemViewBinding =
        GiftListItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These getters read through the binding on each access rather than keeping their own
     * references.
     */
    private val iconImageView get() = binding.iconImageView
    private val nameTextView get() = binding.nameTextView
    private val descriptionTextView get() = binding.descriptionTextView

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.GiftListItemView,
            0,
            0
        ).apply {
            try {
                // The -1 default stands for a missing iconSrc attribute and is passed on to
                // setIcon, which then shows no image.
                val iconSrc = getResourceId(R.styleable.GiftListItemView_iconSrc, -1)
                val name = getString(R.styleable.GiftListItemView_name).orEmpty()
                val description = getString(R.styleable.GiftListItemView_description).orEmpty()
                // If the attribute is absent, the green color resource is used, so a tint is
                // always applied at construction.
                val backgroundColor = getColor(
                    R.styleable.GiftListItemView_backgroundColor,
                    ContextCompat.getColor(context, R.color.green)
                )

                iconImageView.setIcon(iconSrc)
                nameTextView.setName(name)
                descriptionTextView.setDescription(description)
                setBackgroundTint(backgroundColor)
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                recycle()
            }
        }
    }

    /**
     * The icon, description and tint set from XML are left unchanged here.
     */
    fun bind(gameListItemUIModel: GameListItemUIModel) = binding.nameTextView.setName(gameListItemUIModel.name)

    // -1 means no icon was given
    private fun AppCompatImageView.setIcon(@DrawableRes drawable: Int) {
        if (drawable == -1) {
            setImageBitmap(null)
        } else {
            setImageResource(drawable)
        }
    }

    private fun AppCompatTextView.setName(value: String) {
        text = value
    }

    private fun AppCompatTextView.setDescription(value: String) {
        text = value
    }

    /**
     * A null color clears the tint. Any other value becomes a single-color list used for every
     * state. The tint goes on the binding root, not on this FrameLayout.
     */
    fun setBackgroundTint(color: Int?) {
        binding.root.backgroundTintList = color?.let(ColorStateList::valueOf)
    }
}
