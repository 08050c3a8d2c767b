/*
 * Draws the guess grid as rows of square letter tiles in Compose. MotusLayout measures its own box
 * with onSizeChanged and derives one tile size from either the width or the height. It then passes
 * each letter to MotusCharView with the row's animate flag and the letter's index. MotusCharView
 * maps the letter's state to colours from the style. When animate is true it waits a delay set by
 * the index, then switches from the default colours to the final ones. Two previews render a fixed
 * five-letter grid, and one of them appends a row after composition.
 */
package com.pribeza.sutom.presentation.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.defaultStyle
import kotlinx.coroutines.delay

/**
 * Requires a non-empty list, because the tile size is read from the first word's length and every
 * row is drawn with that size. Rows only scroll when there are more of them than maxVisibleRows.
 */
@Composable
fun MotusLayout(motusWordList: List<MotusWord>, style: SingleCharTextView.Style, maxVisibleRows: Int, modifier: Modifier = Modifier) {
    val gap = 4.dp
    // Row count with a floor of six: 4 words give 6, and 9 words give 9.
    val maxWordCount = if (motusWordList.size <= 6) 6 else motusWordList.size
    val wordSize = motusWordList[0].word.size
    // Only the number 4 is kept, and it is used as a pixel count. The tile formula subtracts 4 px
    // per gap, and gapDp converts 4 px back to dp, so the two agree.
    val gapValue = gap.value
    // Starts at zero and is replaced by onSizeChanged, which recomposes and recomputes the tile
    // size. For example, a width of 1000 px with an 8-letter word gives (1000 - 7*4)/8 = 121.5 px.
    // A 5-letter word with a height of 800 px gives (800 - 5*4)/6 = 130 px, which fits six rows.
    var layoutSize by remember { mutableStateOf(IntSize.Zero) }
    // Long words are sized by the available width, shorter ones by the height of six rows
    val tileSizePx = if (wordSize >= 6) {
        (layoutSize.width - ((wordSize - 1) * gapValue)) / wordSize
    } else {
        (layoutSize.height - (5 * gapValue)) / 6
    }
    // Remembered so the scroll position survives recomposition. It is only attached to the column
    // when scrolling is enabled.
    val scrollState = rememberScrollState()

    // Restarts whenever a list that is not equal to the previous one is passed in. It scrolls
    // towards the end so the newest row comes into view.
    LaunchedEffect(motusWordList) {
        scrollState.animateScrollTo(Int.MAX_VALUE)
    }

    val density = LocalDensity.current
    // Tile sizes are computed in pixels and converted here. At density 2.0, a 130 px tile becomes
    // 65 dp.
    val tileSizeDp = with(density) { tileSizePx.toDp() }
    val gapDp = with(density) { gapValue.toDp() }

    // The box fills its parent so the measured size is the space available to the grid. The grid
    // is centred inside it.
    Box(modifier = modifier
        .fillMaxSize()
        .onSizeChanged { layoutSize = it }, contentAlignment = Alignment.Center) {
        // Without scrolling the column is simply centred. It becomes scrollable only once the row
        // count passes maxVisibleRows.
        Column(modifier = if (motusWordList.size > maxVisibleRows) Modifier.verticalScroll(scrollState) else Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            motusWordList.forEachIndexed { index, motusWord ->
                Row(
                    modifier = Modifier.height(tileSizeDp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each tile receives its index so that the reveal delay grows from left to
                    // right along the row.
                    motusWord.word.forEachIndexed { charIndex, word ->
                        MotusCharView(motusChar = word, size = tileSizeDp, style = style, animate = motusWord.animate, charIndex = charIndex)
                        if (charIndex < motusWord.word.size) {
                            Spacer(modifier = Modifier.width(gapDp))
                        }
                    }
                }
                if (index < maxWordCount) {
                    Spacer(modifier = Modifier.height(gapDp))
                }
            }
        }
    }
}

/**
 * Draws one tile as two stacked rounded backgrounds, a shaded outer one and the main fill, with
 * the letter on top. While animate is true and the delay has not elapsed, both layers use the
 * default colours instead of the state's colours.
 */
@Composable
private fun MotusCharView(motusChar: MotusWord.MotusChar, size: Dp, style: SingleCharTextView.Style, animate: Boolean?, charIndex: Int, modifier: Modifier = Modifier) {
    // Chooses text and fill colours from the letter's state. PLACEHOLDER keeps the default fill
    // but uses semi-transparent white text, and INVISIBLE uses 0 for both, which is fully
    // transparent ARGB.
    val colors = when (motusChar.state) {
        MotusWord.MotusChar.State.CORRECT -> style.correct
        MotusWord.MotusChar.State.FALSE,
        MotusWord.MotusChar.State.EMPTY,
        MotusWord.MotusChar.State.PENDING_VALIDATION -> style.default
        MotusWord.MotusChar.State.WRONG_PLACE -> style.wrongPlace
        MotusWord.MotusChar.State.PLACEHOLDER -> style.default.copy(textColor = SutomTheme.Colors.White._50.toArgb())
        MotusWord.MotusChar.State.INVISIBLE -> SingleCharTextView.Style.Colors(0, 0)
    }
    // Tracks whether this tile has finished its reveal delay. It is kept per tile position across
    // recompositions.
    var showFinalState by remember { mutableStateOf(false) }

    // Restarts every time animate changes. Index 0 reveals at once and index 4 after 4 * 250 =
    // 1000 ms. A false or null flag resets the tile so a later animation starts from the default
    // look again.
    LaunchedEffect(animate) {
        if (animate == true) {
            delay(charIndex * 250L)
            showFinalState = true
        } else {
            showFinalState = false
        }
    }

    // Blends the colour 20% toward black, so opaque white becomes 0xFFCCCCCC. Pure black is mapped
    // to gray instead, because blending black toward black would leave it unchanged.
    fun lighterBackground(backgroundColor: Int): Int {
        return if (backgroundColor != Color.Black.toArgb()) {
            ColorUtils.blendARGB(backgroundColor, Color.Black.toArgb(), 0.2f)
        } else {
            Color.Gray.toArgb()
        }
    }

    // Outer layer colour, which only shows as the bottom strip. It follows the same pending/final
    // switch as the fill, and INVISIBLE tiles get a transparent outer layer.
    val sutomCharBackground = if (animate == true && showFinalState.not()) {
        lighterBackground(style.default.backgroundColor)
    } else {
        when (motusChar.state) {
            MotusWord.MotusChar.State.CORRECT -> lighterBackground(style.correct.backgroundColor)
            MotusWord.MotusChar.State.FALSE,
            MotusWord.MotusChar.State.EMPTY,
            MotusWord.MotusChar.State.PENDING_VALIDATION,
            MotusWord.MotusChar.State.PLACEHOLDER -> lighterBackground(style.default.backgroundColor)
            MotusWord.MotusChar.State.WRONG_PLACE -> lighterBackground(style.wrongPlace.backgroundColor)
            MotusWord.MotusChar.State.INVISIBLE -> Color.Transparent.toArgb()
        }
    }
    // Main fill colour. It stays on the default fill until the reveal fires, then takes the
    // state's colour.
    val charBackgroundColor = if (animate == true && showFinalState.not()) {
        style.default.backgroundColor
    } else {
        colors.backgroundColor
    }

    // Modifier order matters here. The first background covers the whole tile, the bottom padding
    // shrinks the area for the second background, and this leaves a 3 dp strip of the outer colour
    // along the bottom edge.
    val finalModifier = modifier.size(size)
        .background(color = Color(sutomCharBackground), shape = RoundedCornerShape(12.dp))
        .padding(bottom = 3.dp)
        .background(color = Color(charBackgroundColor), shape = RoundedCornerShape(12.dp))

    Box(modifier = finalModifier, contentAlignment = Alignment.Center) {
        // The condition reduces to showFinalState or animate not being true. The style must carry
        // non-null shape and shapeColor whenever a WRONG_PLACE tile reaches this point, or the !!
        // operator throws. The icon is drawn first, so the letter sits on top of it.
        if (motusChar.state == MotusWord.MotusChar.State.WRONG_PLACE && (((animate == true && showFinalState) || animate != true))) {
            Icon(
                painter = painterResource(style.shape!!),
                contentDescription = null,
                modifier = Modifier.padding(4.dp),
                tint = Color(style.shapeColor!!)
            )
        }
        // Text colour always comes from the state's colours, even while the fill is still showing
        // the default.
        Text(
            text = motusChar.value,
            modifier = Modifier,
            color = Color(colors.textColor),
        )
    }
}

/**
 * Six five-letter rows in a square box. With fewer than six letters, the tile size comes from the
 * box height.
 */
@Preview
@Composable
private fun MotusLayoutPreview() {
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1f), contentAlignment = Alignment.TopStart) {
        val grid = listOf<MotusWord>(
            MotusWord(arrayListOf(MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("E", MotusWord.MotusChar.State.FALSE), MotusWord.MotusChar("S", MotusWord.MotusChar.State.FALSE), MotusWord.MotusChar("T", MotusWord.MotusChar.State.WRONG_PLACE), MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT)), false),
            MotusWord(arrayListOf(MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("U", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("T", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("O", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT)), false),
            MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false),
            MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false),
            MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false),
            MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false)
        )
        // Supplies shape and shapeColor, which the WRONG_PLACE tile in the first row needs.
        // maxVisibleRows of 6 equals the row count, so the column does not scroll.
        MotusLayout(grid, defaultStyle.copy(
            correct = SingleCharTextView.Style.Colors(backgroundColor = AndroidColor.parseColor("#F2F4F7"), textColor = AndroidColor.parseColor("#110652")),
            default = SingleCharTextView.Style.Colors(backgroundColor = AndroidColor.parseColor("#A4BCFD"), textColor = AndroidColor.parseColor("#110652")),
            wrongPlace = SingleCharTextView.Style.Colors(backgroundColor = AndroidColor.parseColor("#F2F4F7"), textColor = AndroidColor.parseColor("#110652")),
            shape = R.drawable.circle_fill,
            shapeColor = AndroidColor.parseColor("#FF7c6A")
            ), 6)
    }
}

/**
 * Same grid, but held in remembered state so that it can be extended after composition.
 */
@Preview
@Composable
private fun MotusLayoutScrollablePreview() {
    var grid by remember {
        mutableStateOf(
            mutableListOf<MotusWord>(
                MotusWord(arrayListOf(MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("E", MotusWord.MotusChar.State.FALSE), MotusWord.MotusChar("S", MotusWord.MotusChar.State.FALSE), MotusWord.MotusChar("T", MotusWord.MotusChar.State.WRONG_PLACE), MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT)), false),
                MotusWord(arrayListOf(MotusWord.MotusChar("S", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("U", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("T", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("O", MotusWord.MotusChar.State.CORRECT), MotusWord.MotusChar("M", MotusWord.MotusChar.State.CORRECT)), false),
                MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false),
                MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false),
                MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false),
                MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false)
            )
        )
    }

    // Runs once, on first composition, and appends a seventh empty row to the same list that is
    // passed to MotusLayout.
    LaunchedEffect(Unit) {
        grid.add(MotusWord(arrayListOf(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY), MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)), false))
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1f), contentAlignment = Alignment.TopStart) {
        // Same style as the fixed preview. Seven rows exceed the maxVisibleRows of 6 that the
        // scroll check compares against.
        MotusLayout(grid, defaultStyle.copy(
            correct = SingleCharTextView.Style.Colors(backgroundColor = AndroidColor.parseColor("#F2F4F7"), textColor = AndroidColor.parseColor("#110652")),
            default = SingleCharTextView.Style.Colors(backgroundColor = AndroidColor.parseColor("#A4BCFD"), textColor = AndroidColor.parseColor("#110652")),
            wrongPlace = SingleCharTextView.Style.Colors(backgroundColor = AndroidColor.parseColor("#F2F4F7"), textColor = AndroidColor.parseColor("#110652")),
            shape = R.drawable.circle_fill,
            shapeColor = AndroidColor.parseColor("#FF7c6A")
        ), 6)
    }
}
