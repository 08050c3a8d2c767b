/*
 * Draws the body of one battle card in Compose: the battle title, a middle section chosen by the
 * battle's subtype, and then one action button chosen by its button state. A DuoBattle shows two
 * player images with the score between them and the two names below. A MultiBattle gets a LazyRow
 * whose content object is built from the battle. Each button's click handler is an object built
 * from the matching callback and the battle, and remember caches it.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.compose.SutomTheme

/**
 * onPoke reaches only the poke and poked buttons' handlers, and onPlay reaches only the play
 * button's handler.
 */
internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2(
    private val battle: BattleOverviewViewModel.BattleOverviewState.Loaded.Battle,
    private val onPoke: (String) -> Unit,
    private val onPlay: (BattleNav) -> Unit
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(
                text = battle.title,
                color = SutomTheme.Colors.Indigo._950,
                style = SutomTheme.Typography.Heading.heading4
            )
            Spacer(modifier = Modifier.width(16.dp))
            // The smart casts work because battle is a private val. Duo is checked before Multi,
            // and a battle that matches neither goes straight to the button row with no middle
            // section.
            if (battle is BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.DuoBattle) {
                Row {
                    // Each image gets COMPLETED when that player's completed flag is true, and
                    // PENDING otherwise.
                    BattlePlayerImage(
                        battle.player1Icon,
                        if (battle.player1Completed) BattleFriendItemState.COMPLETED else BattleFriendItemState.PENDING
                    )
                    // The two weight(1f) spacers split the leftover row width equally, so the
                    // score sits midway between the two images.
                    Spacer(modifier = Modifier.weight(1.0f))
                    // Joins the two scores with a dash: player1Score 3 and player2Score 1 give "3
                    // - 1". The text is aligned to the bottom edge of the row.
                    Text(
                        text = "${battle.player1Score} - ${battle.player2Score}",
                        modifier = Modifier.align(Alignment.Bottom),
                        color = SutomTheme.Colors.Indigo._950,
                        style = SutomTheme.Typography.Heading.heading1
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    BattlePlayerImage(
                        battle.player2Icon,
                        if (battle.player2Completed) BattleFriendItemState.COMPLETED else BattleFriendItemState.PENDING
                    )
                }
                // player1Name sits at the left edge and player2Name at the right, pushed apart by
                // the weighted spacer.
                Row {
                    Text(
                        text = battle.player1Name,
                        color = SutomTheme.Colors.Indigo._950,
                        style = SutomTheme.Typography.Heading.heading4
                    )
                    Spacer(modifier = Modifier.weight(1.0f))
                    Text(
                        text = battle.player2Name,
                        color = SutomTheme.Colors.Indigo._950,
                        style = SutomTheme.Typography.Heading.heading4
                    )
                }
            } else if (battle is BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.MultiBattle) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    content = remember(battle) {
                        BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2x1x3x1(battle)
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // IntrinsicSize.Max sizes the row to its child's largest intrinsic height, which gives
            // fillMaxHeight on the button a bounded height to fill.
            Row(modifier = Modifier.height(IntrinsicSize.Max)) {
                // POKE gives an active poke button and POKED gives a disabled one. Any other
                // buttonState gives the play button.
                if (battle.buttonState == BattleOverviewViewModel.BattleOverviewState.Loaded.ButtonState.POKE) {
                    val white = SutomTheme.Colors.White
                    Button(
                        onClick = remember(onPoke, battle) {
                            BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2x1x4x1x1(onPoke, battle)
                        },
                        modifier = Modifier.weight(1.0f).fillMaxHeight(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(white.white, white.white, white.white, white.white),
                        content = { ComposableSingletonsBattleOverviewScreenKtClosure4(this) }
                    )
                } else if (battle.buttonState == BattleOverviewViewModel.BattleOverviewState.Loaded.ButtonState.POKED) {
                    // Already poked: the button is shown disabled
                    val white = SutomTheme.Colors.White
                    val neutral = SutomTheme.Colors.Neutral
                    // With enabled set to false, Compose does not call onClick, so the disabled
                    // pair drawn is neutral._200 for both container and content.
                    Button(
                        onClick = remember(onPoke, battle) {
                            BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2x1x4x2x1(onPoke, battle)
                        },
                        modifier = Modifier.weight(1.0f).fillMaxHeight(),
                        enabled = false,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(white.white, white.white, neutral._200, neutral._200),
                        content = { ComposableSingletonsBattleOverviewScreenKtClosure5(this) }
                    )
                } else {
                    val indigo = SutomTheme.Colors.Indigo
                    // The handler is rebuilt only when onPlay or battle changes, and all four
                    // color slots use indigo._950.
                    Button(
                        onClick = remember(onPlay, battle) {
                            BattleOverviewScreenDisplayLoadedStateClosure1x1x3x2x1x4x3x1(onPlay, battle)
                        },
                        modifier = Modifier.fillMaxHeight().weight(1.0f),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonColors(indigo._950, indigo._950, indigo._950, indigo._950),
                        content = { ComposableSingletonsBattleOverviewScreenKtClosure6(this) }
                    )
                }
            }
        }
    }
}
