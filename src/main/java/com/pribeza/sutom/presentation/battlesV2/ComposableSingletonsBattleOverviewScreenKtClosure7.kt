/*
 * Provides the confirm label for the forfeit dialogue as a plain Text. It sets no colour or
 * typography, so it picks these up from the surrounding theme and button.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pribeza.sutom.R

/**
 * Implementing the composable RowScope function type lets this instance be passed directly as a
 * button's content.
 */
internal object ComposableSingletonsBattleOverviewScreenKtClosure7 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(textButtonScope: RowScope) {
        Text(text = stringResource(R.string.battle_overview_forfeit_dialogue_confirm))
    }
}
