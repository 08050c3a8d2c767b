/*
 * Draws the main quest screen. A full-screen diagonal gradient sits behind everything, with a
 * trophy image pinned to its bottom-right corner. On top, a column stacks a top bar, the title,
 * level and average tiles, the quest name, a play button and a history button. Two flows from
 * QuestMainViewModel, headerState and info, feed the screen, and it recomposes whenever either
 * emits. Closing and navigation go through callbacks passed in by the caller, and until info
 * arrives the text slots stay blank and the play button shows a small spinner.
 */
package com.pribeza.sutom.presentation.quest.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.koinInject

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.ComposeTopBar
import com.pribeza.sutom.presentation.compose.ComposeTopBarLoading
import com.pribeza.sutom.presentation.compose.InfoItem
import com.pribeza.sutom.presentation.compose.SutomTheme

/**
 * The model defaults to a Koin lookup, so callers such as the preview may leave it out. All three
 * callbacks have no default and must be supplied.
 */
@Composable
fun QuestMainScreen(
    model: QuestMainViewModel = koinInject(),
    onClose: () -> Unit,
    onNavigateToQuestGameScreen: () -> Unit,
    onNavigateToQuestHistoryScreen: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The by
    // delegate unwraps the State, so each read gives the current value and a change triggers
    // recomposition.
    val headerState by model.headerState.collectAsStateWithLifecycle()
    val info by model.info.collectAsStateWithLifecycle()

    // All three colours are fully opaque ARGB values. With no start or end given, linearGradient
    // runs from the Box's top-left corner to its bottom-right corner.
    val gradientColors = listOf(
        Color(0xFFFEC84B),
        Color(0xFFFF9485),
        Color(0xFFA4BCFD)
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(colors = gradientColors),
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box draws children in order, so this image lies beneath the Column declared after
        // it. It is decorative, so its null content description keeps screen readers from
        // announcing it.
        Image(
            painter = painterResource(R.drawable.trophy),
            contentDescription = null,
            modifier = Modifier
                .size(166.dp, 224.dp)
                .align(Alignment.BottomEnd),
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(8.dp))

            // Copying the delegated headerState into a local val lets the HeaderLoaded branch
            // smart cast and read userIcon, userName, info, coins and trophies. A delegated
            // property cannot be smart cast.
            when (val state = headerState) {
                is QuestMainViewModel.HeaderState.HeaderLoaded -> {
                    ComposeTopBar(
                        onBackClick = onClose,
                        tag = state.userIcon,
                        onTagClick = {},
                        title = state.userName,
                        subtitle = state.info,
                        coins = state.coins,
                        trophy = state.trophies,
                        isLight = true,
                    )
                }
                QuestMainViewModel.HeaderState.HeaderLoading -> {
                    // A loading header is drawn in its place, so the column's layout stays stable
                    // until the header data is loaded.
                    ComposeTopBarLoading(true)
                }
            }

            Text(
                text = "Sutom Quest",
                color = SutomTheme.Colors.Indigo._950,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = SutomTheme.Typography.Heading.heading2,
            )

            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The safe call plus orEmpty turns a null info, or a null level, into an empty
                // string, so the tile renders blank while data is loading.
                InfoItem(
                    stringResource(R.string.quest_level),
                    info?.level.orEmpty(),
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(16.dp))
                InfoItem(
                    stringResource(R.string.quest_average),
                    info?.average.orEmpty(),
                    modifier = Modifier.weight(1f),
                )
            }

            // This spacer and the one after the play button each take weight 1f. They share the
            // leftover height equally, which centres the quest name, dash and play button
            // vertically between the tiles and the history button.
            Spacer(Modifier.weight(1f))
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = info?.name ?: "",
                color = SutomTheme.Colors.Indigo._950,
                style = SutomTheme.Typography.Heading2.heading3,
            )
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = "-",
                color = SutomTheme.Colors.Indigo._950,
                fontWeight = FontWeight.Normal,
                style = SutomTheme.Typography.Heading2.heading1,
            )
            Button(
                onClick = onNavigateToQuestGameScreen,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonColors(
                    containerColor = SutomTheme.Colors.Neutral._100,
                    contentColor = SutomTheme.Colors.White.white,
                    disabledContainerColor = SutomTheme.Colors.Neutral._100,
                    disabledContentColor = SutomTheme.Colors.White.white,
                ),
                contentPadding = PaddingValues(12.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.quest_play),
                        color = SutomTheme.Colors.Indigo._950,
                        style = SutomTheme.Typography.Heading2.heading1,
                    )

                    // info is read through a delegate, so the null check cannot smart cast it and
                    // the later read needs !!. Recomposition reruns this check on every new value.
                    if (info != null) {
                        Text(
                            text = stringResource(R.string.quest_level_value, info!!.nextLevel),
                            color = SutomTheme.Colors.Indigo._950,
                            style = SutomTheme.Typography.SubHeading.subheading2,
                        )
                    } else {
                        // A 12 dp spinner takes the level line's place until info is first
                        // emitted.
                        CircularProgressIndicator(
                            modifier = Modifier.size(12.dp),
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))

            // Unlike the play button, this one has no fillMaxWidth. It wraps the banner image and
            // sits at the column's start edge.
            Button(
                onClick = onNavigateToQuestHistoryScreen,
                modifier = Modifier
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonColors(
                    containerColor = SutomTheme.Colors.Neutral._100,
                    contentColor = SutomTheme.Colors.White.white,
                    disabledContainerColor = SutomTheme.Colors.Neutral._100,
                    disabledContentColor = SutomTheme.Colors.White.white,
                ),
                contentPadding = PaddingValues(12.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.history_banner),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * No model is passed here, so the preview depends on koinInject resolving QuestMainViewModel. The
 * callbacks are empty, so taps in the preview do nothing.
 */
@Preview(showBackground = true)
@Composable
fun MainQuestScreenPreview() {
    QuestMainScreen(
        onClose = {},
        onNavigateToQuestGameScreen = {},
        onNavigateToQuestHistoryScreen = {},
    )
}
