/*
 * Renders a quest history screen: the public composable gets a view model from Koin, collects its
 * header and history flows, and hands the current values to a private stateless overload that
 * draws everything. The overload paints a gradient backdrop, a top bar chosen by the header state,
 * a title, and one of three bodies chosen by the history state: error, list of past results, or a
 * spinner. Back clicks go straight up through onBackClicked. Tapping a result row passes that
 * result's uid up through onQuestClicked. The preview feeds the stateless overload sample data
 * directly.
 */
package com.pribeza.sutom.presentation.quest.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.presentation.compose.ComposeTopBar
import com.pribeza.sutom.presentation.compose.ComposeTopBarLoading
import com.pribeza.sutom.presentation.compose.SutomTheme
import com.pribeza.sutom.presentation.defaultStyle

import org.koin.compose.koinInject

@Composable
fun QuestHistoryScreen(
    model: QuestHistoryViewModel = koinInject(),
    onBackClicked: () -> Unit,
    onQuestClicked: (Int) -> Unit
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so each
    // new value recomposes the screen only while it is visible.
    val headerState by model.headerState.collectAsStateWithLifecycle()
    val historyState by model.historyState.collectAsStateWithLifecycle()
    // Resolves to the private overload by its parameter types; keeping drawing free of the view
    // model lets the preview pass states in directly.
    QuestHistoryScreen(
        state = headerState,
        historyState = historyState,
        onBackClicked = onBackClicked,
        onQuestClicked = onQuestClicked,
    )
}

/**
 * Reads only its arguments, so the same inputs always draw the same screen.
 */
@Composable
private fun QuestHistoryScreen(
    state: QuestHistoryViewModel.HeaderState,
    historyState: QuestHistoryViewModel.HistoryState,
    onBackClicked: () -> Unit,
    onQuestClicked: (Int) -> Unit,
) {
    // With no start or end given, linearGradient runs from the top-left corner to the bottom-right
    // of the box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xFFFEC84B),
                        Color(0xFFFF9485),
                        Color(0xFFA4BCFD),
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(8.dp))

            // Covers both header states: the loaded one feeds its coins to a top bar with a back
            // button, and loading shows the light placeholder bar.
            when (state) {
                is QuestHistoryViewModel.HeaderState.HeaderLoaded -> ComposeTopBar(
                    onBackClick = onBackClicked,
                    coins = state.coins,
                    showBackButton = true,
                )

                QuestHistoryViewModel.HeaderState.HeaderLoading -> ComposeTopBarLoading(
                    isLight = true
                )
            }

            // The 16dp side inset matches the outer padding of each history card, so title and
            // cards line up.
            Text(
                modifier = Modifier.padding(
                    horizontal = 16.dp
                ),
                text = stringResource(R.string.quest_history_title),
                color = SutomTheme.Colors.Indigo._950,
                style = SutomTheme.Typography.Heading.heading2
            )

            Spacer(modifier = Modifier.height(16.dp))


            // ----------------------------
            // History entries
            // ----------------------------
            when (historyState) {
                // Loaded hands over its whole state so LoadedState reads the games list from it.
                QuestHistoryViewModel.HistoryState.Error -> ErrorState()
                is QuestHistoryViewModel.HistoryState.Loaded -> LoadedState(historyState, onQuestClicked)
                QuestHistoryViewModel.HistoryState.Loading -> LoadingState()
            }

        }

    }
}

@Composable
private fun ErrorState() {
    // todo show error here
}

@Composable
private fun LoadedState(
    historyState: QuestHistoryViewModel.HistoryState.Loaded,
    onQuestClicked: (Int) -> Unit
) {
    // No key is given to items, so rows are tracked by position in the games list.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(
            items = historyState.games
        ) { questResult ->
            QuestHistoryItem(
                it = questResult,
                modifier = Modifier.clickable {
                    // The uid is forced non-null with !!, so every listed result is expected to
                    // carry one.
                    onQuestClicked(questResult.uid!!)
                }
            )
            // Added after every row, including the last, giving a 16dp gap below each card.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun QuestHistoryItem(modifier: Modifier = Modifier, it: QuestResultLocalDataModel) {
    // Modifier order matters: the caller's clickable comes first, so the tap area includes the
    // 16dp margin. That horizontal padding sits before the white rounded background and acts as a
    // margin. The later 12dp vertical, 16dp start and 10dp end padding insets the content inside
    // the card. Inside a LazyColumn only width is bounded, so the card spans the full width and
    // wraps its height.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .background(
                color = SutomTheme.Colors.White.white,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(vertical = 12.dp)
            .padding(start = 16.dp, end = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Display category and level
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The enclosing column has weight 1f, so the name and level take the width left after
            // the count text and chevron, which stay at the end.
            Text(
                text = it.questName,
                color = SutomTheme.Colors.Indigo._950,
                style = SutomTheme.Typography.SubHeading.subheading3
            )
            // Built with a template, e.g. level 2 reads "Level 2"; the count below shows the time
            // field the same way, e.g. "Coups 3".
            Text(
                text = "Level ${it.level}",
                color = SutomTheme.Colors.Indigo._950,
                style = SutomTheme.Typography.Body.body1
            )
        }
        // Display tries count
        Text(
            text = "Coups ${it.time}",
            color = SutomTheme.Colors.Indigo._950,
            style = SutomTheme.Typography.Body.body2
        )
        // A null contentDescription marks the chevron as decorative, so accessibility services
        // skip it.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = SutomTheme.Colors.Indigo._950
        )
    }
}

@Composable
private fun LoadingState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Centred in a full-size box, so the spinner sits in the middle of the space below the
        // title.
        CircularProgressIndicator()
    }
}

@Preview
@Composable
private fun QuestHistoryScreenPreview() {
    // Header coins are given as the string "100". The two results, with uids 0 and 1, render as
    // "Level 1 / Coups 8" and "Level 2 / Coups 3".
    QuestHistoryScreen(
        state = QuestHistoryViewModel.HeaderState.HeaderLoaded("100"),
        historyState = QuestHistoryViewModel.HistoryState.Loaded(
            style = defaultStyle,
            games = listOf(
                QuestResultLocalDataModel(
                    0,
                    0L,
                    level = 1,
                    time = 8,
                    word = "SUTOM",
                    attempts = "",
                    success = true,
                    questName = "Objets du quotidien",
                    maxTime = 1000,
                    language = "fr",
                ),
                QuestResultLocalDataModel(
                    1,
                    0L,
                    level = 2,
                    time = 3,
                    word = "SUTOM",
                    attempts = "",
                    success = true,
                    questName = "Objets du quotidien",
                    maxTime = 1000,
                    language = "fr",
                )
            ),
        ),
        onBackClicked = {},
        onQuestClicked = {}
    )
}
