/*
 * Builds its children in code: a centred emoji text on a circular background, then a vertical
 * column holding the name over the info line. setData fills all three texts at once.
 */
package com.pribeza.sutom.presentation.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.pribeza.sutom.R

/** The player's header: the profile picture (an emoji), the name and a line of information. */
class ProfileHeaderItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Public so screens can reach the picture view directly.
     */
    val profileImage = AppCompatTextView(context)
    private val usernameTextView = AppCompatTextView(context)
    private val userInfoTextView = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        profileImage.gravity = Gravity.CENTER
        profileImage.setBackgroundResource(R.drawable.circle_fill)
        addView(profileImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val texts = LinearLayoutCompat(context)
        texts.orientation = VERTICAL
        texts.addView(usernameTextView)
        texts.addView(userInfoTextView)
        // Zero width with weight 1 lets the text column take all the width the picture leaves.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setData(icon: String, username: String, userInfo: String) {
        profileImage.text = icon
        usernameTextView.text = username
        userInfoTextView.text = userInfo
    }
}
