/*
 * A settings row whose label comes from the android:text XML attribute; the drop-down itself is
 * defined in the layout.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.SpinnerItemViewBinding

/** A settings row with a label and a drop-down list. */
class SpinnerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SpinnerItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SpinnerItemView, 0, 0).apply {
            try {
                // getString returns null when the attribute is absent, which leaves the label
                // empty.
                binding.textView.text = getString(R.styleable.SpinnerItemView_android_text)
            } finally {
                // Recycled in finally, so the typed array is released even if reading fails.
                recycle()
            }
        }
    }
}
