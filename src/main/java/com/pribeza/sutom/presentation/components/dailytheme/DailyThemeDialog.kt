/*
 * setValues shows a theme's name and its grid preview and wires the no and yes buttons to the
 * given callbacks.
 */
package com.pribeza.sutom.presentation.components.dailytheme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.DailyThemeDialogBinding
import com.pribeza.sutom.presentation.components.dailytheme.model.Theme

/** Offers to play with the daily word's theme: its preview, a yes and a no button. */
class DailyThemeDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = DailyThemeDialogBinding.inflate(LayoutInflater.from(context), this, true)

    fun setValues(theme: Theme, onNoButtonClicked: () -> Unit, onYesButtonClicked: () -> Unit) {
        binding.title.text = theme.name
        // Uses Theme.toStyle from DailyThemeView.kt.
        binding.gridPreview.init(theme.toStyle())
        // Each call replaces the previous listeners.
        binding.buttonNoLayout.setOnClickListener { onNoButtonClicked() }
        binding.buttonYesLayout.setOnClickListener { onYesButtonClicked() }
    }
}
