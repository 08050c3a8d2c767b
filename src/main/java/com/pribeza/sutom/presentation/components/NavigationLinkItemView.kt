/*
 * Builds a navigation row from an icon and a label, both read from the XML attributes android:src
 * and android:text. The icon and text are always tinted with the blue colour resource. Callers can
 * change the label later through setText.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.NavigationLinkItemViewBinding

class NavigationLinkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = NavigationLinkItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val navigationLinkIcon get() = binding.navigationLinkIcon
    private val textView get() = binding.textView

    init {
        // Uses the NavigationItemView styleable, and passes 0 for both the default style attribute
        // and the default style resource. As a result, values come only from the XML attributes
        // and the theme.
        val attributesArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NavigationItemView,
            0,
            0
        )

        try {
            // assigning the text and src attribute to variables
            val attributeSrc = attributesArray.getResourceId(R.styleable.NavigationItemView_android_src, -1)
            val attributeText = attributesArray.getString(R.styleable.NavigationItemView_android_text)

            // setting the icon and the text
            setIcon(attributeSrc)
            setText(attributeText)

        } finally {
            // Recycling inside finally returns the TypedArray even if one of the setters above
            // throws.
            attributesArray.recycle()
        }

        // This tint runs after the attributes are applied, so the icon and the text end up blue
        // whatever colours the layout or the drawable specify.
        val color = ContextCompat.getColor(context, R.color.blue)
        navigationLinkIcon.imageTintList = ColorStateList.valueOf(color)
        textView.setTextColor(color)
    }

    private fun setIcon(icon: Int) {
        if (icon == -1) {
            navigationLinkIcon.setImageDrawable(null)
        } else {
            navigationLinkIcon.setImageResource(icon)
        }
    }

    /**
     * A null text clears the label.
     */
    fun setText(text: String?) {
        textView.text = text
    }
}
