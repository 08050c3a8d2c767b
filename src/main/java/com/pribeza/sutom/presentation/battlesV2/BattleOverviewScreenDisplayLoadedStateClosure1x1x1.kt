/*
 * Draws the top of the loaded battle overview inside one lazy list item: a title, a coral card
 * asking the user to turn notifications on (only while they are off), a friends heading with its
 * count, a horizontal row, and the ongoing-battles heading with its count. The row holds an invite
 * entry, a group-creation entry, then one entry per friend. The callbacks given at construction go
 * to those child entries and to the card, and state is read again each time invoke runs.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme

internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x1(
  private val state: BattleOverviewViewModel.BattleOverviewState.Loaded,
  private val onInviteFriend: () -> Unit,
  private val onCreateAGroup: () -> Unit,
  private val onChallengeAFriend: (String) -> Unit,
  private val onActivateNotifications: () -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Spacer(Modifier.height(8.dp))
    Text(
      text = stringResource(R.string.battle_title_battles),
      modifier = Modifier.padding(horizontal = 20.dp),
      color = SutomTheme.Colors.Indigo._950,
      style = SutomTheme.Typography.Heading.heading1,
    )
    // The card and the spacer above it appear only when isNotificationOn is false, so the 20dp gap
    // disappears along with the card.
    if (!state.isNotificationOn) {
      Spacer(Modifier.height(20.dp))
      val coral = SutomTheme.Colors.Coral
      // Every CardColors slot gets the same coral shade.
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(24.dp),
        colors = CardColors(coral._400, coral._400, coral._400, coral._400),
        content = { BattleOverviewScreenDisplayLoadedStateClosure1x1x1x1(onActivateNotifications)(this) },
      )
    }
    Spacer(Modifier.height(32.dp))
    // The count comes from friends.size, so three friends fill the string's argument with 3.
    Text(
      text = stringResource(R.string.overview_challenge_friends_title, state.friends.size),
      modifier = Modifier.padding(horizontal = 20.dp),
      color = SutomTheme.Colors.Indigo._950,
      style = SutomTheme.Typography.Caption.caption1,
    )
    Spacer(Modifier.height(16.dp))
    LazyRow(modifier = Modifier.fillMaxWidth()) {
      // The 20dp spacer items at both ends inset the row to line up with the 20dp text padding,
      // while the entries can still scroll to the screen edges.
      item { Spacer(Modifier.width(20.dp)) }
      item { BattleOverviewScreenDisplayLoadedStateClosure1x1x1x2x1x1(onInviteFriend)(this) }
      item { BattleOverviewScreenDisplayLoadedStateClosure1x1x1x2x1x2(onCreateAGroup)(this) }
      itemsIndexed(state.friends) { _, friend ->
        val onClick = remember(onChallengeAFriend, friend) {
          BattleOverviewScreenDisplayLoadedStateClosure1x1x1x2x1x3x1x1(onChallengeAFriend, friend)
        }
        BattlePlayerItem(icon = friend.icon, label = friend.name, onClick = onClick)
      }
      item { Spacer(Modifier.width(20.dp)) }
    }
    Spacer(Modifier.height(32.dp))
    // Formatted with battles.size; this item draws only the heading and spacing, not the battle
    // entries.
    Text(
      text = stringResource(R.string.overview_ongoing_battles_title, state.battles.size),
      modifier = Modifier.padding(horizontal = 20.dp),
      color = SutomTheme.Colors.Indigo._950,
      style = SutomTheme.Typography.Caption.caption1,
    )
    Spacer(Modifier.height(16.dp))
  }
}
