/*
 * Fills a button row with a 24 dp waving-hand icon, an 8 dp spacer and the centred poke label. The
 * icon and the text both use the dark indigo tint. The poked variant has the same layout and
 * differs only in its neutral colour and its string, so a size or spacing change should be made in
 * both.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme

internal object ComposableSingletonsBattleOverviewScreenKtClosure4 {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // The contentDescription is null, so accessibility services treat the icon as decorative
        // and announce only the label after it.
        Icon(
            painter = painterResource(R.drawable.ic_waving_hand),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = SutomTheme.Colors.Indigo._950,
        )
        // Row children are placed in the order they are emitted, so this gap only separates the
        // icon from the text because it is called between them.
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.battle_overview_battle_poke),
            color = SutomTheme.Colors.Indigo._950,
            textAlign = TextAlign.Center,
            style = SutomTheme.Typography.Body.standardAccent,
        )
    }
}
