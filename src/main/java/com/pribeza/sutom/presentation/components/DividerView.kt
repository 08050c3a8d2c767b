/*
 * Inflates a fixed line layout into itself and keeps no binding, since nothing is set on it
 * afterwards.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.DividerViewBinding

/** A thin line between two rows. */
class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        DividerViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
