/*
 * A button laid out horizontally and centred, on the shared rounded background. Its text and icon
 * come from the android:text and android:src XML attributes, and both views stay public for later
 * changes.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.SutomButtonBinding

/** The app's button: an optional icon and a text. */
class SutomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views straight into this layout.
     */
    private val binding = SutomButtonBinding.inflate(LayoutInflater.from(context), this)

    val buttonIcon get() = binding.buttonIcon
    val buttonText get() = binding.buttonText

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.char_background)
        context.theme.obtainStyledAttributes(attrs, R.styleable.SutomButton, 0, 0).apply {
            try {
                // A missing text attribute gives null and an empty label.
                buttonText.text = getString(R.styleable.SutomButton_android_text)
                val icon = getResourceId(R.styleable.SutomButton_android_src, -1)
                // Without a src attribute the icon is hidden, leaving only the centred text.
                if (icon == -1) buttonIcon.isVisible = false else buttonIcon.setImageResource(icon)
            } finally {
                recycle()
            }
        }
    }
}
