/*
 * Implements a five-star rating control laid out horizontally. Tapping a star colours that star
 * and every star before it blue, colours the rest grey, and then reports the star's zero-based
 * index to an optional listener. The stars start all grey and no rating is reported until the user
 * taps.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.RatingBarBinding

class RatingBar(context: Context, attributeSet: AttributeSet? = null) : LinearLayoutCompat(context, attributeSet) {

    private val binding = RatingBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The list order defines each star's index: star1 is index 0 and star5 is index 4. That index
     * is what the colouring loop compares against and what the listener receives.
     */
    private val startList = mutableListOf(
        binding.star1,
        binding.star2,
        binding.star3,
        binding.star4,
        binding.star5
    )

    private var setOnRatingChangedListener: ((Int) -> Unit)? = null
    /**
     * For example, tapping star3 passes 2, which tints indices 0 to 2 blue and 3 to 4 light grey,
     * then invokes the listener with 2.
     */
    private val onStarClickedListener: (index: Int) -> Unit = {
        for ((i, starIcon) in startList.withIndex()) {
            if (i <= it) {
                starIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue))
            } else {
                starIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.light_grey))
            }
        }
        setOnRatingChangedListener?.invoke(it)
    }

    init {
        orientation = HORIZONTAL
        // With -1, no index satisfies i <= -1, so every star starts grey. The listener is still
        // null at this point, so nothing is reported.
        onStarClickedListener(-1)
        binding.star1.setOnClickListener { onStarClickedListener(0) }
        binding.star2.setOnClickListener { onStarClickedListener(1) }
        binding.star3.setOnClickListener { onStarClickedListener(2) }
        binding.star4.setOnClickListener { onStarClickedListener(3) }
        binding.star5.setOnClickListener { onStarClickedListener(4) }
    }

    /**
     * Replaces any previous listener, and passing null stops notifications. Setting a listener
     * does not report the current rating; it only fires on the next tap.
     */
    fun setOnRatingChangedListener(setOnRatingChangedListener: ((Int) -> Unit)?) {
        this.setOnRatingChangedListener = setOnRatingChangedListener
    }
}
