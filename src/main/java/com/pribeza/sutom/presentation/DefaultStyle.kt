package com.pribeza.sutom.presentation

import android.graphics.Color
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.getShapeById

val defaultStyle = SingleCharTextView.Style(
    fontFamily = "sutom_set",
    regular = SingleCharTextView.Style.Colors(
        background = Color.parseColor("#247BA0"),
        text = Color.parseColor("#FFFFFF")
    ),
    correctPlaced = SingleCharTextView.Style.Colors(
        background = Color.parseColor("#C95861"),
        text = Color.parseColor("#FFFFFF")
    ),
    placedBefore = SingleCharTextView.Style.Colors(
        background = Color.parseColor("#247BA0"),
        text = Color.parseColor("#FFFFFF")
    ),
    beforeStamp = getShapeById("circle.fill"),
    accentColor = Color.parseColor("#EAC379")
)
