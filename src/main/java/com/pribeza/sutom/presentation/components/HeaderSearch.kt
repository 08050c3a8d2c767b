/*
 * Builds a back icon and a search field in code, side by side and centred vertically. Both are
 * public so the screen attaches their listeners.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.pribeza.sutom.R

/** A title bar holding a back icon and a search field. */
class HeaderSearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    val iconStart = AppCompatImageView(context)
    val searchTextField = SearchTextField(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        iconStart.setImageResource(R.drawable.ic_arrow_back)
        // Gives screen readers a spoken label for the icon.
        iconStart.contentDescription = context.getString(R.string.header_back)
        addView(iconStart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 lets the field take all the space left after the icon's natural
        // width.
        addView(searchTextField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
