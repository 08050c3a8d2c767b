/*
 * Fills a lazy list with one entry per player of a multi-player battle, and each entry stacks the
 * player's image, name and score in a centred column followed by an 8 dp spacer. The class is
 * itself a function of LazyListScope, so a list builder can invoke it with the battle captured at
 * construction.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.presentation.battlesV2.BattleOverviewViewModel.BattleOverviewState.Loaded.Battle
import com.pribeza.sutom.presentation.compose.SutomTheme

internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2x1x3x1(
    private val battle: Battle
) : (LazyListScope) -> Unit {

    /**
     * Requires a MultiBattle, since any other Battle subtype makes the cast throw
     * ClassCastException before any item is added, while an empty player list simply adds no
     * items.
     */
    override fun invoke(scope: LazyListScope) {
        // Only multi-player battles have a row of players
        val players = (battle as Battle.MultiBattle).players
        scope.items(players) { player ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                BattlePlayerImage(
                    player.icon,
                    if (player.completed) {
                        BattleFriendItemState.COMPLETED
                    } else {
                        BattleFriendItemState.PENDING
                    }
                )

                Spacer(Modifier.height(8.dp))

                Text(
                    text = player.name,
                    style = SutomTheme.Typography.Caption.caption1,
                    color = SutomTheme.Colors.Indigo._950
                )

                Spacer(Modifier.height(16.dp))

                Text(
                    text = player.score,
                    style = SutomTheme.Typography.Heading.heading2,
                    color = SutomTheme.Colors.Indigo._950
                )
            }

            Spacer(Modifier.width(8.dp))
        }
    }
}
