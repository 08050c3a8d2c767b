/*
 * Shows one option as a title, an info line and a tick, with both texts read from layout
 * attributes. setChecked switches the row's selected state and the tick together, and the
 * constructor starts it unchecked.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isInvisible
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.CheckboxItemBinding

/** A choice among several: a title, a line of information and a tick when checked. */
class CheckboxItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val binding = CheckboxItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        // Reads both texts once. recycle sits in finally so it runs even if a read throws. A
        // missing attribute leaves a null text.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CheckboxItemView, 0, 0).apply {
            try {
                binding.title.text = getString(R.styleable.CheckboxItemView_android_text)
                binding.info.text = getString(R.styleable.CheckboxItemView_description)
            } finally {
                recycle()
            }
        }
        setChecked(false)
    }

    /**
     * isInvisible keeps the tick's space when unchecked, so the row's width stays the same as the
     * choice changes.
     */
    fun setChecked(checked: Boolean) {
        binding.checkLayout.isSelected = checked
        binding.selectedIcon.isInvisible = !checked
    }
}
