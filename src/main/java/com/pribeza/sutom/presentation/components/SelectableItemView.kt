/*
 * A list row whose text comes from the android:text XML attribute; isSelected shows or hides the
 * tick.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.SelectableItemViewBinding

/** A row of a single-choice list: a text, and a tick when it is the chosen one. */
class SelectableItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SelectableItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SelectableItemView, 0, 0).apply {
            try {
                binding.textView.text = getString(R.styleable.SelectableItemView_android_text)
            } finally {
                recycle()
            }
        }
        // Every row starts without its tick.
        isSelected(false)
    }

    fun isSelected(selected: Boolean) {
        // isInvisible keeps the icon's space, so the text does not shift when the tick toggles.
        binding.selectIcon.isInvisible = !selected
    }
}
