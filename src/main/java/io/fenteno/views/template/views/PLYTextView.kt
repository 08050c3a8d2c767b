/*
 * An AppCompatTextView that adds no behavior of its own, constructible from code or from layout
 * XML.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class PLYTextView @JvmOverloads constructor(context: Context,
                                       attrs: AttributeSet? = null,
                                       defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr)
