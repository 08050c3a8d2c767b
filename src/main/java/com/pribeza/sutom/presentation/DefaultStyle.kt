/*
 * Builds one fixed SingleCharTextView style, named "sutom_set", from hex colors parsed when the
 * value is first initialized. Color.parseColor throws on a malformed string, so every literal here
 * must stay valid.
 */
package com.pribeza.sutom.presentation

import android.graphics.Color
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.getShapeById

val defaultStyle = SingleCharTextView.Style(
    id = "sutom_set",
    default = SingleCharTextView.Style.Colors(
        backgroundColor = Color.parseColor("#247BA0"),
        textColor = Color.parseColor("#FFFFFF")
    ),
    correct = SingleCharTextView.Style.Colors(
        backgroundColor = Color.parseColor("#C95861"),
        textColor = Color.parseColor("#FFFFFF")
    ),
    wrongPlace = SingleCharTextView.Style.Colors(
        backgroundColor = Color.parseColor("#247BA0"),
        textColor = Color.parseColor("#FFFFFF")
    ),
    shape = getShapeById("circle.fill"),
    shapeColor = Color.parseColor("#EAC379")
)
