package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.SutomAdButtonBinding

/** A button that plays a rewarded ad: its text and, beside it, the ad label. */
class SutomAdButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val binding = SutomAdButtonBinding.inflate(LayoutInflater.from(context), this)

    val buttonText get() = binding.buttonText
    val adText get() = binding.buttonAdText

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.char_background)
    }
}
