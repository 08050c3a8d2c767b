/*
 * A settings row whose icon and text come from the android:src and android:text XML attributes at
 * inflation; setText later replaces the text and sets its colour.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.NavigationItemViewBinding

/** A settings row that leads to another screen: an icon and a text. */
class NavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = NavigationItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.NavigationItemView, 0, 0).apply {
            try {
                // -1 stands for a missing src attribute, which leaves the icon empty.
                val icon = getResourceId(R.styleable.NavigationItemView_android_src, -1)
                if (icon == -1) binding.navIcon.setImageDrawable(null) else binding.navIcon.setImageResource(icon)
                binding.textView.text = getString(R.styleable.NavigationItemView_android_text)
            } finally {
                // In finally, so the typed array is recycled even if reading an attribute throws.
                recycle()
            }
        }
    }

    fun setText(text: String, @ColorRes color: Int) {
        binding.textView.text = text
        // The colour is a resource id, resolved here against the context.
        binding.textView.setTextColor(ContextCompat.getColor(context, color))
    }
}
