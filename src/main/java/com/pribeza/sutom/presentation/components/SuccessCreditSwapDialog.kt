/*
 * A confirmation view whose OK button hides the view itself; showing it again is left to the
 * screen.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pribeza.sutom.databinding.SuccessCreditSwapDialogBinding

/** Confirms that trophies were swapped for credits; its button closes it. */
class SuccessCreditSwapDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SuccessCreditSwapDialogBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only hides the view, with no callback to the screen.
        binding.frmOk.setOnClickListener { isVisible = false }
    }
}
