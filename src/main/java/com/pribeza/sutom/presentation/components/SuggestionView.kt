package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.SuggestionViewBinding

/** The partner's suggestion under a daily word: a title, a text and a link button, filled by the screen. */
class SuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SuggestionViewBinding.inflate(LayoutInflater.from(context), this, true)

    val suggestionTitle get() = binding.suggestionTitle
    val suggestionInfo get() = binding.suggestionInfo
    val suggestionButton get() = binding.suggestionButton
}
