/*
 * Keeps two fixed composable lambdas as single shared values, so row-scoped content can reuse the
 * same instances instead of building new lambdas each time: one draws the confirm label, the other
 * the backspace icon.
 */
package com.pribeza.sutom.presentation.compose.keyboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme

/**
 * Holder class to store the composable lambdas (to support composable singletons).
 */
internal object ComposableSingletonsComposeKeyboardLayoutKt {
    /**
     * The label is a centered white fixed literal in the theme's subheading2 style, not a string
     * resource.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Valider",
            color = SutomTheme.Colors.White.white,
            textAlign = TextAlign.Center,
            style = SutomTheme.Typography.SubHeading.subheading2
        )
    }

    /**
     * contentDescription is null, so accessibility services read no label for this icon.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_backspace),
            contentDescription = null
        )
    }
}
