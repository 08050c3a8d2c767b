package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.databinding.ViewDuelInfoBinding

/** One player's side of a duel: icon, name, time, score and grid, filled by the screen. */
class DuelInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewDuelInfoBinding.inflate(LayoutInflater.from(context), this, true)

    val playerIcon get() = binding.playerIcon
    val playerName get() = binding.playerName
    val time get() = binding.time
    val score get() = binding.score
    val motusLayout get() = binding.motusLayout
}
