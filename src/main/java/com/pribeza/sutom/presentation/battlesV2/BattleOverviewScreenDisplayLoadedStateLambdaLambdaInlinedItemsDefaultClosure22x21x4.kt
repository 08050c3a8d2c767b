/*
 * Draws one row of the loaded battles list: invoke takes the battle at the given index, shows it
 * as a full-width rounded card, and adds a gap below it. The battle list and the onPlay and onPoke
 * callbacks are fixed when the object is built and shared by every row. The card's click handler
 * and its inner content come from other closures that receive the same battle and callbacks.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.compose.SutomTheme

class BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x4(
    private val items: List<BattleOverviewViewModel.BattleOverviewState.Loaded.Battle>,
    private val onPlay: (BattleNav) -> Unit,
    private val onPoke: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be inside the bounds of items, or this lookup throws.
        val it = items[index]
        Card(
            onClick = remember(onPlay, it) {
                BattleOverviewScreenDisplayLoadedStateClosure1x1x3x1x1(onPlay, it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            shape = RoundedCornerShape(24.dp),
            colors = CardColors(
                containerColor = SutomTheme.Colors.Neutral._100,
                contentColor = SutomTheme.Colors.Neutral._100,
                disabledContainerColor = SutomTheme.Colors.Neutral._100,
                disabledContentColor = SutomTheme.Colors.Neutral._100
            ),
            content = { BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2(it, onPoke, onPlay)(this) }
        )
        // Each row adds its own spacer, which puts 8dp between consecutive cards.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
