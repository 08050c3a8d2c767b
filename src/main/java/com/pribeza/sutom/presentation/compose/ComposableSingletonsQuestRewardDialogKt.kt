/*
 * Holds one stored composable lambda: row content that draws the label in bold white text in the
 * subheading3 style.
 */
package com.pribeza.sutom.presentation.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Content of the "Continuer" button shown in the quest reward dialog
internal object ComposableSingletonsQuestRewardDialogKt {
    /**
     * Typed as a RowScope extension so it fits a row-based content slot such as a button's, and
     * being a val in an object, one instance is reused.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "Continuer",
            color = SutomTheme.Colors.White.white,
            fontWeight = FontWeight.Bold,
            style = SutomTheme.Typography.SubHeading.subheading3,
        )
    }
}
