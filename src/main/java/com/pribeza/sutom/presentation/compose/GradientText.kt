package com.pribeza.sutom.presentation.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle

/** A text painted with a gradient [brush] instead of a plain colour. */
@Composable
fun GradientText(
    text: String,
    brush: Brush,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        style = style.copy(brush = brush),
    )
}
