/*
 * A field whose title and hint come from the android:text and android:hint XML attributes; the
 * edit text is public for reading input.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.SutomInputViewBinding

/** A titled text field. */
class SutomInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SutomInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    val editText get() = binding.editText

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SutomInput, 0, 0).apply {
            try {
                binding.title.text = getString(R.styleable.SutomInput_android_text)
                // A missing hint attribute gives null, which shows no hint.
                editText.hint = getString(R.styleable.SutomInput_android_hint)
            } finally {
                recycle()
            }
        }
    }
}
