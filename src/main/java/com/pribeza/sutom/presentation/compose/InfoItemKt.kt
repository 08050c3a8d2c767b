/*
 * Renders a title over a bold value inside a rounded, translucent card, plus a preview of it. The
 * caller's modifier comes first in the chain, so sizes or outer margins it sets lie outside the
 * fill, while the fixed 16dp padding applied after the background sits inside it.
 */
@file:JvmName("InfoItemKt")

package com.pribeza.sutom.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun InfoItem(
    title: String,
    info: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(
                color = SutomTheme.Colors.Neutral._100.copy(alpha = 0.8f),
                shape = RoundedCornerShape(16.dp),
            )
            .padding(16.dp),
    ) {
        Text(
            text = title,
            color = SutomTheme.Colors.Neutral._900,
            style = SutomTheme.Typography.Body.body3,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = info,
            color = SutomTheme.Colors.Neutral._900,
            fontWeight = FontWeight.Bold,
            style = SutomTheme.Typography.Body.body1,
        )
    }
}

@Composable
@Preview(
    showBackground = true
)
fun InfoItemPreview() {
    // The padded indigo backdrop shows the card's translucency and rounded corners against a
    // colored surface.
    Box(
        modifier = Modifier
            .background(SutomTheme.Colors.Indigo._400)
            .padding(16.dp),
    ) {
        InfoItem("Title", "Info")
    }
}
