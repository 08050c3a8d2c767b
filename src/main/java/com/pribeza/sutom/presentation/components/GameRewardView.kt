package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.GameRewardViewBinding

/** The reward card of a won daily word: stars for the row reached, the credits won and the word's statistics. */
class GameRewardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = GameRewardViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val stars = with(binding) { listOf(star1, star2, star3, star4, star5) }

    /** [row] is the number of rows left plus one (7 - tries): as many stars light up, at most five. */
    fun init(
        row: Int,
        onReward: String,
        avgRow: String,
        winRate: String,
        onDouble: () -> Unit,
        onContinue: () -> Unit,
    ) {
        stars.forEachIndexed { index, star ->
            star.setImageResource(if (index < row) R.drawable.ic_star_yellow else R.drawable.ic_star_gray)
        }
        binding.creditAmount.text = context.getString(R.string.game_reward_credits, onReward)
        binding.avgScoreText.text = avgRow
        binding.rateStatsText.text = winRate
        binding.doubleCredits.setOnClickListener { onDouble() }
        binding.continueButton.setOnClickListener { onContinue() }
    }
}
