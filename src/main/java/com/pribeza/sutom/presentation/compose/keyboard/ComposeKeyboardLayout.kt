/*
 * Draws the on-screen game keyboard as one column: an optional row of reveal and remove buttons,
 * three letter rows, a backspace key and a full-width validate button. Each key is coloured by
 * looking up its state in keyStateMap, and every letter, backspace and validate tap is reported
 * through the single onKeyClicked callback. The horizontal gap between keys is computed from two
 * measured pixel widths, the row interior and the first key, which are held in remembered state.
 * The first frame therefore lays out with no gap, and the rows recompose once both sizes have been
 * reported. The reveal buttons disable themselves briefly after each tap.
 */
package com.pribeza.sutom.presentation.compose.keyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.defaultStyle
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.components.model.KeyState.State.BADLY_PLACED
import com.pribeza.sutom.presentation.components.model.KeyState.State.CORRECT
import com.pribeza.sutom.presentation.components.model.KeyState.State.DEFAULT
import com.pribeza.sutom.presentation.components.model.KeyState.State.INCORRECT
import com.pribeza.sutom.presentation.compose.SutomTheme

import kotlinx.coroutines.delay

@Composable
fun ComposeKeyBoardLayout(
    style: SingleCharTextView.Style,
    keyStateMap: Map<Key, KeyState.State>,
    showReveal: Boolean = true,
    onRevealClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onKeyClicked: (Key) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(
            color = SutomTheme.Colors.White._70,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The reveal row and its top spacer are dropped together, so the letter rows move up by the
    // whole block when showReveal is false.
    if (showReveal) {
        Spacer(Modifier.height(8.dp))
        RevealButtonsRow(
            onRevealClick = onRevealClick,
            onRemoveClick = onRemoveClick
        )
    }
    Spacer(Modifier.height(8.dp))
    // Both widths start at 0, so the first composition gets a spacing of (0 - 0) / 9 = 0 until
    // onSizeChanged fills them in.
    val containerWidth = remember { mutableIntStateOf(0) }
    val keyWidth = remember { mutableIntStateOf(0) }
    // Gap in pixels so that ten keys of the measured width fill the row
    val spacing = (containerWidth.intValue - keyWidth.intValue * 10) / 9
    // The first row holds ten keys and sets the gap for all rows; for example, a 1000 px interior
    // with 84 px keys gives (1000 - 840) / 9 = 17 px, because integer division drops the
    // remainder. The shorter rows reuse that gap and are centred.
    val row1 = listOf(Key.Q, Key.W, Key.E, Key.R, Key.T, Key.Y, Key.U, Key.I, Key.O, Key.P)
    val row2 = listOf(Key.A, Key.S, Key.D, Key.F, Key.G, Key.H, Key.J, Key.K, Key.L)
    val row3 = listOf(Key.DASH, Key.Z, Key.X, Key.C, Key.V, Key.B, Key.N, Key.M)

    // onSizeChanged sits after the horizontal padding, so it records the width inside the padding.
    // All three rows write the same containerWidth, which stays consistent because the rows share
    // the same width modifiers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .onSizeChanged { containerWidth.intValue = it.width },
        horizontalArrangement = Arrangement.spacedBy(
            with(LocalDensity.current) { spacing.toDp() },
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        // Only the key at index 0 reports its width; every KeyboardChar is forced to the same 28
        // dp size, so one measurement stands for all of them.
        row1.forEachIndexed { index, key ->
            KeyboardChar(
                modifier = Modifier
                    .then(if (index == 0) Modifier.onSizeChanged { keyWidth.intValue = it.width } else Modifier),
                style = style,
                state = keyStateMap.getOrDefault(key, KeyState.State.DEFAULT),
                value = key.value,
                onClick = { onKeyClicked(key) }
            )
        }
    }
    Spacer(Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .onSizeChanged { containerWidth.intValue = it.width },
        horizontalArrangement = Arrangement.spacedBy(
            with(LocalDensity.current) { spacing.toDp() },
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The second row has nine keys, so with the shared gap it is narrower than the first row
        // and stays centred.
        row2.forEach { key ->
            KeyboardChar(
                modifier = Modifier,
                style = style,
                state = keyStateMap.getOrDefault(key, KeyState.State.DEFAULT),
                value = key.value,
                onClick = { onKeyClicked(key) }
            )
        }
    }
    Spacer(Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .onSizeChanged { containerWidth.intValue = it.width },
        horizontalArrangement = Arrangement.spacedBy(
            with(LocalDensity.current) { spacing.toDp() },
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Top
    ) {
        // The third row starts with the dash key and ends with the wider backspace key.
        row3.forEach { key ->
            KeyboardChar(
                modifier = Modifier,
                style = style,
                state = keyStateMap.getOrDefault(key, KeyState.State.DEFAULT),
                value = key.value,
                onClick = { onKeyClicked(key) }
            )
        }
        // Backspace goes out through the same callback as letters, as Key.Backspace, so the caller
        // tells edits apart by key alone.
        KeyboardBackspace(
            modifier = Modifier,
            onClick = { onKeyClicked(Key.Backspace) }
        )
    }
    Spacer(Modifier.height(12.dp))
    // Validation is sent as Key.Enter rather than through a separate callback.
    Button(
        onClick = { onKeyClicked(Key.Enter) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = SutomTheme.Colors.buttonColors
    ) {
        // The label is upper-cased at runtime, not stored in capitals.
        Text(
            text = "Valider".uppercase(),
            style = SutomTheme.Typography.Body.body1,
            color = SutomTheme.Colors.White._70,
            textAlign = TextAlign.Center
        )
    }
    Spacer(Modifier.height(8.dp))
}

/**
 * Lays out two equally weighted buttons side by side and only forwards their clicks. The costs are
 * passed as display text and are not checked or charged here.
 */
@Composable
fun RevealButtonsRow(
    onRevealClick: () -> Unit,
    onRemoveClick: () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
) {
    RevealButton(
        text = "Révéler",
        cost = "10",
        onClick = onRevealClick,
        modifier = Modifier.weight(1f)
    )
    Spacer(Modifier.width(8.dp))
    RevealButton(
        text = "Enlever",
        cost = "2",
        onClick = onRemoveClick,
        modifier = Modifier.weight(1f)
    )
}

/**
 * Each button keeps its own enabled flag to throttle taps. Clicking disables it, and a
 * LaunchedEffect keyed on the flag waits 300 ms and then re-enables it, so taps within that window
 * are ignored.
 */
@Composable
private fun RevealButton(
    text: String,
    cost: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    var enabled by remember { mutableStateOf(true) }

    // The effect restarts whenever enabled changes. It only does work on the change to false,
    // which stops it from looping once the button is re-enabled.
    LaunchedEffect(enabled) {
        if (!enabled) {
            delay(300)
            enabled = true
        }
    }

    // enabled is set to false before the callback runs, so the button is disabled even if the
    // callback triggers further recomposition.
    Button(
        colors = SutomTheme.Colors.buttonWhiteColors,
        onClick = {
            enabled = false
            onClick()
        },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weighted label takes the spare width and pushes the coin icon and cost to the
            // end of the button.
            Text(
                text = text,
                style = SutomTheme.Typography.Body.body1,
                modifier = Modifier.weight(1f)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_coin),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = cost,
                style = SutomTheme.Typography.Body.body1
            )
        }
    }
}

/**
 * Renders one letter key at a fixed 28 by 40 dp. Its container and content colours are chosen from
 * the key's state, using the style's colours for correct and misplaced letters and the theme's
 * white and indigo otherwise. INCORRECT shares DEFAULT's colours and is told apart only by being
 * drawn at 25 % opacity.
 */
@Composable
private fun KeyboardChar(
    modifier: Modifier = Modifier,
    style: SingleCharTextView.Style,
    state: KeyState.State,
    value: String,
    onClick: () -> Unit
) = Button(
    onClick = onClick,
    modifier = modifier
        .size(width = 28.dp, height = 40.dp)
        .alpha(if (state == KeyState.State.INCORRECT) 0.25f else 1f),
    shape = RoundedCornerShape(8.dp),
    colors = SutomTheme.Colors.buttonColors.copy(
        containerColor = when (state) {
            CORRECT -> Color(style.correct.backgroundColor)
            INCORRECT -> SutomTheme.Colors.White.white
            // A misplaced key uses style.shapeColor when it is set and falls back to the
            // wrongPlace background colour when it is null. The text colour always comes from
            // wrongPlace.
            BADLY_PLACED -> Color(style.shapeColor ?: style.wrongPlace.backgroundColor)
            DEFAULT -> SutomTheme.Colors.White.white
        },
        contentColor = when (state) {
            CORRECT -> Color(style.correct.textColor)
            INCORRECT -> SutomTheme.Colors.Indigo._950
            BADLY_PLACED -> Color(style.wrongPlace.textColor)
            DEFAULT -> SutomTheme.Colors.Indigo._950
        }
    ),
    contentPadding = PaddingValues(4.dp)
) {
    // The letter is centred and drawn in the sub-heading style over the state colours chosen
    // above.
    Text(
        text = value,
        style = SutomTheme.Typography.SubHeading.subheading2,
        modifier = modifier,
        textAlign = TextAlign.Center
    )
}

/**
 * Renders a wider, white backspace key with no content padding, so the icon gets the whole 52 by
 * 40 dp area. Its contentDescription is null.
 */
@Composable
private fun KeyboardBackspace(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = Button(
    onClick = onClick,
    modifier = modifier.size(width = 52.dp, height = 40.dp),
    shape = RoundedCornerShape(8.dp),
    colors = SutomTheme.Colors.buttonWhiteColors,
    contentPadding = PaddingValues(0.dp)
) {
    Icon(
        modifier = Modifier,
        painter = painterResource(id = R.drawable.ic_backspace),
        contentDescription = null,
    )
}

/**
 * The preview supplies one key in each non-default state, so the other letters show the DEFAULT
 * look through getOrDefault.
 */
@Composable
@Preview
private fun KeyboardPreview() = ComposeKeyBoardLayout(
    style = defaultStyle,
    keyStateMap = mapOf(
        Key.A to CORRECT, Key.B to INCORRECT, Key.C to BADLY_PLACED
    ),
    showReveal = true,
    onRevealClick = {},
    onRemoveClick = {},
    onKeyClicked = {}
)
