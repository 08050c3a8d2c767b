package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pribeza.sutom.R

// Second of the friends' row: create a battle with a group of friends
internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x1x2x1x2(
    private val onCreateAGroup: () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        BattlePlayerItem(
            iconRes = R.drawable.ic_group_add,
            label = stringResource(R.string.battle_overview_create_group),
            onClick = onCreateAGroup,
        )
    }
}
