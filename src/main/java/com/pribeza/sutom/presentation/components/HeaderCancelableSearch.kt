/*
 * Exposes its layout's search field and cancel button so the screen can wire text changes and
 * cancelling itself. The view adds no behaviour of its own.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.ViewHeaderCancelableSearchBinding

/** A title bar holding a search field and a cancel button. */
class HeaderCancelableSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewHeaderCancelableSearchBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both getters read the binding on each access and return the same views every time.
     */
    val searchTextField get() = binding.searchTextField
    val cancelButton get() = binding.cancelButton
}
