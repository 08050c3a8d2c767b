/*
 * Builds a one-line edit text and a clear icon in code. A text watcher shows the icon only while
 * there is text. Tapping the icon empties the field, then calls the optional onClearQuery
 * callback.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.pribeza.sutom.R

/** A search field: the text and, once something is typed, a button that clears it. */
class SearchTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Public so screens can read the query and add their own listeners.
     */
    val edittext = AppCompatEditText(context)
    private val clearIcon = AppCompatImageView(context)
    /**
     * When null, tapping the clear icon only empties the field.
     */
    private var onClearQuery: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.char_background)
        edittext.setHint(R.string.search_hint)
        edittext.maxLines = 1
        edittext.isSingleLine = true
        addView(edittext, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        clearIcon.setImageResource(R.drawable.ic_close)
        clearIcon.contentDescription = context.getString(R.string.search_clear)
        // Starts hidden because the field starts empty.
        clearIcon.isVisible = false
        clearIcon.setOnClickListener {
            // Emptying the text fires afterTextChanged, which hides the icon again before the
            // callback runs.
            edittext.text?.clear()
            onClearQuery?.invoke()
        }
        addView(clearIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Visible exactly when the field holds at least one character.
                clearIcon.isVisible = !s.isNullOrEmpty()
            }
        })
    }

    fun setOnClearQuery(onClearQuery: () -> Unit) {
        // Replaces any earlier callback.
        this.onClearQuery = onClearQuery
    }
}
