/*
 * Renders the quest game screen with Compose. The public entry point gets the view model from
 * Koin, collects its header and game state flows, and passes them, along with the view model's
 * onEvent, to a private stateless overload. That overload draws a gradient background, a top bar
 * chosen by header state and a weighted game area chosen by game state. Below the game area it
 * shows the keyboard for Loading or Playing, or the success screen for Success, and it adds a
 * reward dialog when Success carries dialog info. Every user action leaves as a
 * QuestGameViewModel.Event through onUserEvent, and the previews feed fixed states straight into
 * the stateless overload.
 */
package com.pribeza.sutom.presentation.quest.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.LaunchedEffect
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.defaultStyle
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.compose.ComposeTopBar
import com.pribeza.sutom.presentation.compose.ComposeTopBarLoading
import com.pribeza.sutom.presentation.compose.MotusLayout
import com.pribeza.sutom.presentation.compose.QuestRewardDialog
import com.pribeza.sutom.presentation.compose.SutomTheme
import com.pribeza.sutom.presentation.compose.keyboard.ComposeKeyBoardLayout
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.KeyPressed
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.OnContinueClick
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.OnMultiplyXp
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.OnPlayNext
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.OnRemoveChar
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.OnRetry
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.OnRevealChar
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.Event.OnShare
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.GameState
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.HeaderState.HeaderLoaded
import com.pribeza.sutom.presentation.quest.game.QuestGameViewModel.HeaderState.HeaderLoading
import com.pribeza.sutom.utils.getFragmentActivityOrNull
import org.koin.compose.koinInject

/**
 * Stateful entry point. onBackClicked is handed through untouched, and every other interaction is
 * routed to viewModel.onEvent, so the screen itself keeps no state of its own.
 */
@Composable
fun QuestGameScreen(
    viewModel: QuestGameViewModel = koinInject(),
    onBackClicked: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // value from either flow triggers a recomposition of the stateless overload below.
    val headerState by viewModel.headerState.collectAsStateWithLifecycle()
    val gameState by viewModel.gameState.collectAsStateWithLifecycle()

    // This context is passed to QuestGameScreenQuestGameScreenClosure1x1x1 together with the view
    // model. The stateless overload reads its own copy for the activity lookups.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keying on Unit launches this coroutine once per entry into the composition.
    // repeatOnLifecycle then cancels the given block whenever the lifecycle falls below STARTED,
    // and the coroutine ends when the screen leaves the composition.
    LaunchedEffect(Unit) {
        // Restarts the block each time the lifecycle reaches STARTED
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            QuestGameScreenQuestGameScreenClosure1x1x1(viewModel, context)
        )
    }

    // Delegating to the stateless overload lets the previews render any state without a view
    // model. Keep the two signatures in step when adding an event or a state field.
    QuestGameScreen(
        headerState = headerState,
        gameState = gameState,
        onBackClicked = onBackClicked,
        onUserEvent = viewModel::onEvent,
    )
}

/**
 * Stateless body of the screen. The headerState and gameState branches are chosen independently,
 * so any header can be combined with any game state. For example, Playing under HeaderLoading
 * shows the loading top bar and an empty level argument in the title.
 */
@Composable
private fun QuestGameScreen(
    headerState: QuestGameViewModel.HeaderState,
    gameState: GameState,
    onBackClicked: () -> Unit,
    onUserEvent: (event: QuestGameViewModel.Event) -> Unit,
) {
    // Needed because OnPlayNext and OnMultiplyXp carry a FragmentActivity.
    // getFragmentActivityOrNull is called on this context only when those callbacks fire, not
    // during composition.
    val context = LocalContext.current

    // The outer Box holds the whole Column plus the optional reward dialog. The dialog is declared
    // after the Column so that it stays outside the Column's measured layout.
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
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 8 dp spacer sits above the top bar in every header state.
            Spacer(Modifier.height(8.dp))
            // HeaderLoaded supplies coins and xp to the top bar. The back button is enabled only
            // in that branch, so while HeaderLoading is shown no back button from this code is
            // drawn.
            when (headerState) {
                is HeaderLoaded -> {
                    ComposeTopBar(
                        showBackButton = true,
                        onBackClick = onBackClicked,
                        coins = headerState.coins,
                        trophy = headerState.xp,
                    )
                }
                HeaderLoading -> {
                    ComposeTopBarLoading(isLight = true)
                }
            }
            // weight(1f) makes this Box take whatever height is left after the spacer, the top bar
            // and the keyboard or success screen are measured. The lower part therefore keeps its
            // natural height and the game area shrinks instead.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Success draws nothing here, and the success content is placed below this Box.
                // Error and NoMoreGames fill this Box with centred messages and show nothing
                // underneath it.
                when (gameState) {
                    is GameState.Loading -> {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    }
                    is GameState.Playing -> {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The title's format argument is headerState.level when the header is
                            // loaded and an empty string otherwise. The title can therefore appear
                            // before the level is known.
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .align(Alignment.CenterHorizontally),
                                text = stringResource(
                                    R.string.quest_level_title,
                                    if (headerState is HeaderLoaded)
                                        headerState.level
                                    else
                                        ""
                                ),
                                style = SutomTheme.Typography.Body.body1,
                                color = SutomTheme.Colors.White.white,
                                textAlign = TextAlign.Center,
                            )
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .align(Alignment.CenterHorizontally),
                                text = gameState.gameInfoSubtitle,
                                style = SutomTheme.Typography.Body.body2,
                                color = SutomTheme.Colors.White.white,
                                textAlign = TextAlign.Center,
                            )
                            Spacer(Modifier.height(16.dp))
                            // Modifier.weight(1f) gives the grid all the column height that the
                            // two titles, the spacers and the error line leave free, so longer
                            // subtitles shrink the grid rather than the keyboard.
                            MotusLayout(
                                gameState.grid,
                                gameState.style,
                                6,
                                Modifier.weight(1f),
                            )
                            Spacer(Modifier.height(12.dp))
                            // A null errorMessage becomes an empty Text, which keeps this line in
                            // the layout. The grid above therefore does not jump when an error
                            // appears or clears.
                            Text(
                                text = gameState.errorMessage ?: "",
                                style = SutomTheme.Typography.Body.body2,
                                color = SutomTheme.Colors.White.white
                            )
                        }
                    }
                    is GameState.Success -> {
                        // Success part is managed below the game area
                    }
                    is GameState.Error -> {
                        // The only way out of the error state from this screen is the retry
                        // button, which sends OnRetry.
                        ErrorState(onUserEvent = onUserEvent)
                    }
                    is GameState.NoMoreGames -> {
                        NoMoreGamesState()
                    }
                }
            }
            // The keyboard is shown during Loading as well as Playing, so keys are visible, with
            // Loading's key states, before a word is ready.
            if (gameState is GameState.Loading || gameState is GameState.Playing) {
                // The smart cast does not carry through the || test, so each branch picks its type
                // again. The explicit cast in the else branch is reached only for Playing, because
                // the outer condition allows just Loading or Playing.
                val keyStateList = if (gameState is GameState.Loading) {
                    gameState.keyStateList
                } else {
                    (gameState as GameState.Playing).keyStateList
                }
                // The positional booleans and callbacks go to ComposeKeyBoardLayout in its
                // declared order. The lambdas map its reveal, delete and key actions to
                // OnRevealChar, OnRemoveChar and KeyPressed, so reordering them would silently
                // swap the actions.
                ComposeKeyBoardLayout(
                    gameState.style,
                    keyStateList,
                    true,
                    { onUserEvent(OnRevealChar) },
                    { onUserEvent(OnRemoveChar) },
                    { onUserEvent(KeyPressed(it)) },
                )
            } else if (gameState is GameState.Success) {
                // In Success this replaces the keyboard under the now empty game area. If the
                // context does not resolve to a FragmentActivity, tapping play next sends no event
                // and nothing happens.
                QuestGameSuccessScreen(
                    level = gameState.level,
                    grid = gameState.grid,
                    style = gameState.style,
                    onShare = { onUserEvent(OnShare) },
                    onPlayNext = {
                        context.getFragmentActivityOrNull()?.let { activity ->
                            onUserEvent(OnPlayNext(activity))
                        }
                    }
                )
            }
        }
        // Both conditions are needed. A Success with successDialogInfo set to null, as in the
        // success preview, shows only the success screen, while a non-null value adds the reward
        // dialog on top of the same layout.
        if (gameState is GameState.Success && gameState.successDialogInfo != null) {
            // onDouble follows the same rule as play next: no FragmentActivity means no
            // OnMultiplyXp event. Share and continue need no activity and always send OnShare and
            // OnContinueClick.
            QuestRewardDialog(
                stars = gameState.successDialogInfo.stars,
                level = gameState.successDialogInfo.level,
                xpWon = gameState.successDialogInfo.xpWon,
                onDouble = {
                    context.getFragmentActivityOrNull()?.let { activity ->
                        onUserEvent(OnMultiplyXp(activity))
                    }
                },
                onShare = { onUserEvent(OnShare) },
                onContinue = { onUserEvent(OnContinueClick) },
            )
        }
    }
}

/**
 * Centred message shown in place of the game area when the game state is NoMoreGames. It takes no
 * callbacks, so the top bar's back button is the only action left while this is shown.
 */
@Composable
private fun NoMoreGamesState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.congratuations_text),
            style = SutomTheme.Typography.Heading2.heading1,
            color = SutomTheme.Colors.Indigo._950,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.quest_nomoregames_text),
            style = SutomTheme.Typography.Body.body1,
            color = SutomTheme.Colors.Indigo._950,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Centred error message with a retry button. It receives the whole onUserEvent callback but sends
 * only OnRetry.
 */
@Composable
private fun ErrorState(onUserEvent: (event: QuestGameViewModel.Event) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.library_not_loaded_error_text),
            style = SutomTheme.Typography.Body.body1,
            color = SutomTheme.Colors.Indigo._950,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        // Every container and content colour is given explicitly, including the disabled ones, so
        // the button looks the same whether or not it is enabled.
        Button(
            onClick = { onUserEvent(OnRetry) },
            modifier = Modifier,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonColors(
                containerColor = SutomTheme.Colors.Neutral._100,
                contentColor = SutomTheme.Colors.White.white,
                disabledContainerColor = SutomTheme.Colors.Neutral._100,
                disabledContentColor = SutomTheme.Colors.White.white
            ),
            contentPadding = PaddingValues(12.dp),
            content = {
                Text(
                    text = stringResource(id = R.string.quest_error_retry_button),
                    style = SutomTheme.Typography.Button.button,
                    color = SutomTheme.Colors.White.white
                )
            }
        )
    }
}

/**
 * Preview of Playing with a loaded header. The grid has six five-letter rows: one mixed guess, one
 * fully correct row, then four EMPTY rows. Three keys carry states, and a non-null errorMessage
 * makes the error line visible.
 */
@Preview
@Composable
private fun QuestGameScreenPlayingStatePreview() {
    // onUserEvent and onBackClicked are no-ops, so keyboard and button taps in the preview change
    // nothing.
    QuestGameScreen(
        headerState = HeaderLoaded(
            coins = "100",
            xp = "580",
            level = "32"
        ),
        gameState = GameState.Playing(
            style = defaultStyle,
            gameInfoSubtitle = "gameInfoSubtitle",
            position = 0,
            grid = mutableListOf(
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("E", MotusWord.MotusChar.State.FALSE),
                        MotusWord.MotusChar("S", MotusWord.MotusChar.State.FALSE),
                        MotusWord.MotusChar("T", MotusWord.MotusChar.State.WRONG_PLACE),
                        MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("U", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("T", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("O", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
            ),
            keyStateList = mapOf(
                Key.A to KeyState.State.CORRECT,
                Key.B to KeyState.State.INCORRECT,
                Key.C to KeyState.State.BADLY_PLACED,
            ),
            errorMessage = "Error",
            0L
        ),
        onBackClicked = {},
        onUserEvent = {},
    )
}

/**
 * Preview of NoMoreGames. The game area shows the congratulation texts and no keyboard or success
 * screen appears below it.
 */
@Preview
@Composable
private fun QuestGameScreenFinishedStatePreview() {
    QuestGameScreen(
        headerState = HeaderLoaded(
            coins = "100",
            xp = "580",
            level = "32"
        ),
        gameState = GameState.NoMoreGames(style = defaultStyle),
        onBackClicked = {},
        onUserEvent = {},
    )
}

/**
 * Preview of Error, showing the error message and the retry button centred in the game area with
 * nothing drawn below it.
 */
@Preview
@Composable
private fun QuestGameScreenErrorStatePreview() {
    QuestGameScreen(
        headerState = HeaderLoaded(
            coins = "100",
            xp = "580",
            level = "32"
        ),
        gameState = GameState.Error(style = defaultStyle),
        onBackClicked = {},
        onUserEvent = {},
    )
}

/**
 * Preview of Success with successDialogInfo set to null. It shows the success screen with the same
 * sample grid as the Playing preview, and no reward dialog, because the dialog needs non-null
 * info.
 */
@Preview
@Composable
private fun QuestGameScreenSuccessStatePreview() {
    QuestGameScreen(
        headerState = HeaderLoaded(
            coins = "100",
            xp = "580",
            level = "32"
        ),
        gameState = GameState.Success(
            style = defaultStyle,
            level = 3,
            grid = mutableListOf(
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("E", MotusWord.MotusChar.State.FALSE),
                        MotusWord.MotusChar("S", MotusWord.MotusChar.State.FALSE),
                        MotusWord.MotusChar("T", MotusWord.MotusChar.State.WRONG_PLACE),
                        MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("U", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("T", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("O", MotusWord.MotusChar.State.CORRECT),
                        MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
                MotusWord(
                    arrayListOf(
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                        MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    ),
                    false
                ),
            ),
            successDialogInfo = null,
        ),
        onBackClicked = {},
        onUserEvent = {},
    )
}
