/*
 * Holds composable lambdas created once and reused as button content for the quest game screens,
 * so each recomposition passes the same lambda instances. Each lambda has a RowScope receiver,
 * which fits a content slot such as the one a Material3 Button offers. They draw only text and
 * icons tinted from SutomTheme and hold no state.
 */
package com.pribeza.sutom.presentation.quest.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme

/**
 * Nested objects group the lambdas by the screen that uses them, and each keeps its own lambda_N
 * numbering.
 */
internal object QuestComposableSingletons {
    internal object QuestGameScreenKt {
        /** retry Button content */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.library_not_loaded_error_retry_text),
                textAlign = null,
                color = SutomTheme.Colors.Indigo._950,
                style = SutomTheme.Typography.Body.body1
            )
        }
    }

    /**
     * Both lambdas here draw white content, the same tint for icon and text.
     */
    internal object QuestGameSuccessScreenKt {
        /** Share Button content */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Inside the Column, weight(1f) lets the icon take whatever height remains after
                // the 4dp spacer and the text below it, so the icon grows or shrinks with the
                // button.
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = null,
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    tint = SutomTheme.Colors.White.white
                )
                // Fixed gap that keeps the icon from touching the label under it.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.quest_share),
                    modifier = Modifier.fillMaxWidth(),
                    color = SutomTheme.Colors.White.white,
                    style = SutomTheme.Typography.Body.body3,
                    textAlign = TextAlign.Center
                )
            }
        }

        /** Play Button content */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 48dp size, unlike the weighted share icon, so the icon keeps its size
                // and the Row sets the button's height around it.
                Icon(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = SutomTheme.Colors.White.white
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The label is a literal rather than a string resource, so it shows the same text
                // in every locale.
                Text(text = "Jouer", color = SutomTheme.Colors.White.white, style = SutomTheme.Typography.Heading2.heading2, textAlign = TextAlign.Center)
            }
        }
    }
}
