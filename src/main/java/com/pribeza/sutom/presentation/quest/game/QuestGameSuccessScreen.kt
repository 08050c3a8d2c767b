/*
 * Builds the end-of-game screen shown after a quest level is won, and turns a grid of guesses into
 * shareable text. QuestGameSuccessScreen only draws: it shows the level number and the grid, and
 * passes the two button clicks out through its onShare and onPlayNext lambdas, so the caller
 * decides what sharing and moving on do. generateShareMessage is independent of the UI: it reads
 * each MotusChar state row by row, builds one symbol per cell, and wraps the result in a success
 * or failure string resource.
 */
package com.pribeza.sutom.presentation.quest.game

import android.content.Context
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.compose.MotusLayout
import com.pribeza.sutom.presentation.compose.SutomTheme
import com.pribeza.sutom.presentation.compose.SutomTheme.Colors.Indigo
import com.pribeza.sutom.presentation.compose.SutomTheme.Colors.White
import com.pribeza.sutom.presentation.defaultStyle

/**
 * Holds no state of its own, so recomposition with a new level or grid simply redraws it.
 */
@Composable
fun QuestGameSuccessScreen(
    level: Int,
    grid: List<MotusWord>,
    style: SingleCharTextView.Style,
    onShare: () -> Unit,
    onPlayNext: () -> Unit
) {
    // Children are left-aligned by default; the subtitle texts opt into centring individually
    // through align.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.quest_game_won_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = SutomTheme.Typography.Heading.heading2, color = Indigo._950
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The level is passed as a format argument, so the quest_level_title resource is expected
        // to contain a placeholder for it.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            text = stringResource(R.string.quest_level_title, level),
            textAlign = TextAlign.Center, style = SutomTheme.Typography.Body.body1, color = White.white
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            text = "GAME MODE - WORD CATEGORY", textAlign = TextAlign.Center,
            color = White.white, style = SutomTheme.Typography.Body.body2
        )
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1f) gives the grid all height left over after the fixed texts, spacers and the
        // 100dp button row, so the grid shrinks rather than pushing the buttons off screen; the
        // style and the literal 6 are forwarded unchanged to MotusLayout.
        MotusLayout(grid, style, 6, Modifier.weight(1f))
        Spacer(modifier = Modifier.height(16.dp))

        // Padding is applied after background so the rounded panel itself includes the 16dp inner
        // margin around the text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(White._70, RoundedCornerShape(16.dp))
                .padding(16.dp),
            text = "Bravo vous avez gagné 🎉",
            style = SutomTheme.Typography.Heading2.heading3, color = Indigo._950, textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The row holds a fixed square share button and a play-next button that stretches to the
        // remaining width, both 100dp tall so their tops and bottoms line up.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Button(
                onClick = onShare,
                modifier = Modifier.size(100.dp),
                shape = RoundedCornerShape(16.dp),
                colors = SutomTheme.Colors.buttonCoralColors,
                contentPadding = PaddingValues(12.dp),
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Color.Unspecified leaves the drawable's own colours instead of tinting it
                    // with the button content colour; a null contentDescription leaves the icon
                    // unlabelled for accessibility services.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_share),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) makes this button take whatever width is left after the 100dp share
            // button and the 12dp gap.
            Button(
                onClick = onPlayNext,
                modifier = Modifier
                    .weight(1f)
                    .height(100.dp),
                shape = RoundedCornerShape(16.dp),
                colors = SutomTheme.Colors.buttonColors,
                contentPadding = PaddingValues(12.dp)
            ) {
                // A Box is used rather than a Row so the label stays centred in the whole button
                // while the arrow is pinned independently to the end edge.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "Partie suivante",
                        color = White.white,
                    )

                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = "Quest précedente",
                        tint = Color.Unspecified,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Renders the screen with six five-letter rows in which the second row is fully CORRECT, so both
 * filled and EMPTY cells can be checked visually.
 */
@Preview(showBackground = true)
@Composable
fun QuestGameSuccessScreenPreview() {
    QuestGameSuccessScreen(
        level = 3,
        grid = mutableListOf(
            MotusWord(
                word = arrayListOf(
                    MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT),
                    MotusWord.MotusChar("E", MotusWord.MotusChar.State.FALSE),
                    MotusWord.MotusChar("S", MotusWord.MotusChar.State.FALSE),
                    MotusWord.MotusChar("T", MotusWord.MotusChar.State.WRONG_PLACE),
                    MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT)
                ),
                false
            ),
            MotusWord(
                word = arrayListOf(
                    MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT),
                    MotusWord.MotusChar("U", MotusWord.MotusChar.State.CORRECT),
                    MotusWord.MotusChar("T", MotusWord.MotusChar.State.CORRECT),
                    MotusWord.MotusChar("O", MotusWord.MotusChar.State.CORRECT),
                    MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT)
                ),
                false
            ),
            MotusWord(
                word = arrayListOf(
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)
                ),
                false
            ),
            MotusWord(
                word = arrayListOf(
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)
                ),
                false
            ),
            MotusWord(
                word = arrayListOf(
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)
                ),
                false
            ),
            MotusWord(
                word = arrayListOf(
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY),
                    MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)
                ),
                false
            )
        ),
        style = defaultStyle,
        onShare = {},
        onPlayNext = {},
    )
}


/**
 * Returns a multi-line string with one line per attempt, followed by a verdict chosen from
 * resources.
 */
fun generateShareMessage(context: Context, wordAttemptList: List<MotusWord>): String {
    val stringBuilder = StringBuilder()
    // Rows are emitted in list order, including rows made only of EMPTY cells, so unplayed rows
    // still produce a line.
    wordAttemptList.forEach {
        it.word.forEach { motusChar ->
            val codePoint = when (motusChar.state) {
                MotusWord.MotusChar.State.CORRECT -> 0x1F7E5
                MotusWord.MotusChar.State.FALSE -> 0x1F7E6
                MotusWord.MotusChar.State.WRONG_PLACE -> 0x1F7E1
                MotusWord.MotusChar.State.EMPTY,
                MotusWord.MotusChar.State.PENDING_VALIDATION,
                MotusWord.MotusChar.State.PLACEHOLDER,
                MotusWord.MotusChar.State.INVISIBLE -> 0
            }
            // toChars handles code points beyond the 16-bit range by producing a surrogate pair,
            // so each cell appends exactly one code point, whether that is one or two chars.
            stringBuilder.append(Character.toChars(codePoint))
        }
        // Each row ends with a newline, including the last, so the grid text always has a trailing
        // line break.
        stringBuilder.append("\n")
    }

    // Success means at least one row whose CORRECT count equals its length; a row with no
    // characters also passes, since 0 equals 0. In the preview grid, row two (S, U, T, O, M all
    // CORRECT) satisfies this, while row one has only two CORRECT out of five.
    return if (wordAttemptList.any { it.word.count { it.state == MotusWord.MotusChar.State.CORRECT } == it.word.size }) {
        // The quantity and the first format argument are the total number of rows, not the index
        // of the winning row; for the six-row preview grid this is 6, even though the win came on
        // row two.
        context.resources.getQuantityString(R.plurals.share_success_message, wordAttemptList.size,
            wordAttemptList.size.toString(), stringBuilder)
    } else {
        // Used only when no row is fully CORRECT; the grid is the only format argument here.
        context.resources.getString(R.string.share_failed_message, stringBuilder)
    }
}
