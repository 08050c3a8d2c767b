/*
 * Draws the first item of the friends' row: a share icon with the invite label, whose click calls
 * onInviteFriend with no arguments.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pribeza.sutom.R

// First of the friends' row: invite a friend
internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x1x2x1x1(
    private val onInviteFriend: () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        BattlePlayerItem(
            iconRes = R.drawable.ic_share,
            label = stringResource(R.string.battle_overview_invite_friend),
            onClick = onInviteFriend,
        )
    }
}
