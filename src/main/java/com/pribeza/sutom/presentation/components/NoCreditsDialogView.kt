package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.NoCreditsDialogBinding

/** Tells the player there are not enough credits; its two buttons are wired by the screen. */
class NoCreditsDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = NoCreditsDialogBinding.inflate(LayoutInflater.from(context), this, true)

    val btnNo get() = binding.frmNo
    val btnOk get() = binding.frmOk
}
