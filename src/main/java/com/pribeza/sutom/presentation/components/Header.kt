/*
 * Shows a title taken from android:text in the layout and a back icon whose click the host
 * supplies.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.HeaderViewBinding

/** A screen's title bar with a back icon. */
class Header @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = HeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.Header, 0, 0).apply {
            try {
                binding.title.text = getString(R.styleable.Header_android_text)
            } finally {
                recycle()
            }
        }
    }

    /**
     * The listener is on backIconLayout rather than the bare icon, so a tap anywhere in that
     * layout counts. A new call replaces the old listener.
     */
    fun setOnStartIconClicked(onClick: () -> Unit) {
        binding.backIconLayout.setOnClickListener { onClick() }
    }
}
