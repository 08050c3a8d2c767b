/*
 * Shows an error message and a retry button. The host sets both the text and what retry does.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.ErrorViewBinding

/** A loading error with a retry button. */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the previous click listener, so only the last callback runs.
     */
    fun setButtonOnClickListener(onClick: () -> Unit) {
        binding.retryButton.setOnClickListener { onClick() }
    }

    fun setErrorText(text: String) {
        binding.errorTextView.text = text
    }
}
