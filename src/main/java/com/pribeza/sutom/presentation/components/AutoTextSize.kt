/*
 * Draws text that shrinks until it fits its width, hiding every attempt that overflows.
 */
package com.pribeza.sutom.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle

@Composable
fun AutoSizeText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Remembered without a key, so later changes to textStyle are ignored once the style has been
    // shrunk.
    var style by remember { mutableStateOf(textStyle) }
    // Stays false until a layout fits, so oversized layouts are never drawn.
    var showContent by remember{ mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier
            .drawWithContent { if (showContent) drawContent() },
        style = style,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // Each overflow cuts the font by 10% and triggers a new layout, for example 20sp,
                // then 18sp, then 16.2sp, until the text fits.
                style = style.copy(fontSize = style.fontSize * 0.9)
            } else {
                // Once set, it is never reset, so later overflows still shrink the text but it
                // stays visible.
                showContent = true
            }
        }
    )
}
