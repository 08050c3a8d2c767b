/*
 * Draws the contents of the notifications card: the message text, a button that calls
 * onActivateNotifications, and a spacer below. The button's label comes from a shared composable
 * singleton that receives the button's RowScope.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme

// The notifications card: its message and the button that activates them
internal class BattleOverviewScreenDisplayLoadedStateClosure1x1x1x1(
    private val onActivateNotifications: () -> Unit,
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Text(
            text = stringResource(R.string.enable_notifications_message),
            modifier = Modifier.padding(20.dp),
            color = SutomTheme.Colors.White.white,
            style = SutomTheme.Typography.Body.standard,
        )
        val indigo = SutomTheme.Colors.Indigo
        // ButtonColors takes the container, content, disabled container and disabled content
        // colours. All four are indigo 950, so the button looks the same whether it is enabled or
        // disabled.
        Button(
            onClick = onActivateNotifications,
            modifier = Modifier.padding(horizontal = 20.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonColors(indigo._950, indigo._950, indigo._950, indigo._950),
            content = { ComposableSingletonsBattleOverviewScreenKtClosure(this) },
        )
        // Leaves 20 dp below the button, matching the padding used for the text and the button.
        Spacer(Modifier.height(20.dp))
    }
}
