/*
 * Pairs a text label with a switch from an inflated layout and exposes the switch's state as
 * isChecked. The label and starting state can be set in XML through android:text and
 * android:checked, which are read once in init.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.pribeza.sutom.R
import com.pribeza.sutom.databinding.SwitchItemViewBinding

@StabilityInferred(parameters = 0)
class SwitchItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = SwitchItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val textView: AppCompatTextView
        get() = binding.textView
    private val switchView: Switch
        get() = binding.switchView

    /**
     * This property holds no state of its own and reads and writes the switch directly, so it
     * always matches what the switch shows.
     */
    var isChecked: Boolean
        get() = switchView.isChecked
        set(checked) {
            switchView.isChecked = checked
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SwitchItemView, 0, 0)
        try {
            val viewText = typedArray.getString(R.styleable.SwitchItemView_android_text)
            // This defaults to true, so the switch starts on unless the XML turns it off.
            val isChecked = typedArray.getBoolean(R.styleable.SwitchItemView_android_checked, true)
            setText(viewText)
            // this. targets the property, because the local isChecked above shadows it.
            this.isChecked = isChecked
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A missing android:text attribute arrives here as null.
     */
    fun setText(text: String?) {
        textView.text = text
    }
}
