/*
 * Draws the notification card's button label as one Text in white accent body style. The string
 * comes from a resource, so it follows the device locale.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme

internal object ComposableSingletonsBattleOverviewScreenKtClosure {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // No textAlign is set here, unlike the play and poke labels, so any wrapped lines use the
        // default start alignment.
        Text(
            text = stringResource(R.string.battle_overview_notification_card_button),
            color = SutomTheme.Colors.White.white,
            style = SutomTheme.Typography.Body.standardAccent,
        )
    }
}
