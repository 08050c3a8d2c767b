/*
 * Shows the completion screen for one quest game: it asks the view model to load the game once,
 * then renders whatever the view model's game state flow holds. While loading it shows a centred
 * spinner. Once loaded it stacks a light top bar with coins and xp above the success view, and
 * wires that view's share action to an Android send chooser. An error state draws only the
 * gradient background.
 */
package com.pribeza.sutom.presentation.quest.gamecompleted

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.ComposeTopBar
import com.pribeza.sutom.presentation.quest.game.QuestGameSuccessScreen
import com.pribeza.sutom.presentation.quest.game.generateShareMessage
import org.koin.compose.koinInject

@Composable
fun QuestGameCompletedScreen(
    questGameId: Int,
    model: QuestGameCompletedViewModel = koinInject(),
    onBackClicked: () -> Unit,
    onPlayNext: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the screen is in the background.
    val state by model.gameState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on Unit, so init runs once when the screen enters composition, not on each
    // recomposition; a different questGameId passed later would not trigger a reload.
    LaunchedEffect(Unit) {
        model.init(questGameId)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFEC84B),
                        Color(0xFFFF9485),
                        Color(0xFFA4BCFD)
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            is QuestGameCompletedViewModel.GameState.Loading -> CircularProgressIndicator(
                modifier = Modifier.align(
                    Alignment.Center
                )
            )
            is QuestGameCompletedViewModel.GameState.Loaded -> {
                // state is read through a delegate, which Kotlin will not smart cast, so this
                // branch casts it explicitly.
                val loaded = state as QuestGameCompletedViewModel.GameState.Loaded
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ComposeTopBar(
                        onBackClick = onBackClicked,
                        coins = loaded.coins,
                        trophy = loaded.xp,
                        isLight = true
                    )
                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )

                    // Arguments are positional: level, grid and style, then the share callback and
                    // onPlayNext as the two callbacks.
                    QuestGameSuccessScreen(
                        loaded.level,
                        loaded.grid,
                        loaded.style,
                        {
                            // The share text is rebuilt from the loaded grid each time the share
                            // action fires, using the current context for resources.
                            val s =
                                generateShareMessage(context, loaded.grid)
                            // A plain-text ACTION_SEND intent lets any app that accepts shared
                            // text receive the result.
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, s)
                                type = "text/plain"
                            }
                            // Wrapping the intent in createChooser shows the app picker every
                            // time, titled with the share_result_text string, instead of going
                            // straight to a default app.
                            context.startActivity(
                                Intent.createChooser(
                                    sendIntent,
                                    context.getString(R.string.share_result_text)
                                )
                            )
                        }, onPlayNext
                    )
                }


            }
            // Error renders nothing inside the gradient Box, and this screen offers no retry.
            QuestGameCompletedViewModel.GameState.Error -> {}
        }
    }


}
