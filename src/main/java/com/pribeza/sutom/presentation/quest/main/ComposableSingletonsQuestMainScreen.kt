/*
 * Holds one reusable composable lambda for row content, showing the quest history title next to a
 * chevron icon, with typography and colors taken from the app theme.
 */
package com.pribeza.sutom.presentation.quest.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme

/**
 * The lambda is kept as a property of this object, so callers pass the same instance wherever the
 * content is needed.
 */
object ComposableSingletonsQuestMainScreenKt {
  // Button content: history title followed by a chevron.
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
      Text(
          text = stringResource(R.string.quest_history_title),
          modifier = Modifier.padding(horizontal = 16.dp),
          style = SutomTheme.Typography.Body.body1,
          color = SutomTheme.Colors.Indigo._950,
      )
      // With Arrangement.Start the children pack to the start, so this fixed 24dp spacer alone
      // sets the gap between title and icon.
      Spacer(modifier = Modifier.width(width = 24.dp))
      // A null contentDescription makes accessibility services skip the icon, leaving the title
      // text as the only announced label.
      Icon(
          painter = painterResource(id = R.drawable.ic_chevron_right),
          contentDescription = null,
          tint = SutomTheme.Colors.Neutral._900,
      )
    }
  }
}
