/*
 * Draws a 48dp-high top bar row. It holds an optional back arrow, an optional tag badge, a
 * title/subtitle column that takes the leftover width, and coin and trophy chips at the right end.
 * The tag, title, subtitle, coins and trophy appear only when non-null, and the back arrow only
 * when showBackButton is true. While isLoading is true, the text column and both chips become
 * shimmering placeholder blocks whatever their values, and the tag badge shimmers.
 * ComposeTopBarLoading builds that state, and isLight switches the text and icon colours between
 * Neutral._900 and white.
 */
package com.pribeza.sutom.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeza.sutom.R
import com.valentinilk.shimmer.shimmer

@Composable
fun ComposeTopBar(
    showBackButton: Boolean = true,
    onBackClick: () -> Unit = {},
    tag: String? = null,
    onTagClick: () -> Unit = {},
    title: String? = null,
    subtitle: String? = null,
    coins: String? = null,
    trophy: String? = null,
    isLight: Boolean = true,
    isLoading: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (showBackButton) {
            // remember keeps one interaction source across recompositions; with indication = null
            // the arrow reacts to taps without any ripple or highlight.
            val interactionSource = remember { MutableInteractionSource() }
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onBackClick()
                        }
                    ),
                tint = if (isLight) SutomTheme.Colors.Neutral._900 else SutomTheme.Colors.White.white
            )

            // This gap exists only together with the back arrow, so hiding the arrow removes both.
            Spacer(modifier = Modifier.width(10.dp))
        }

        if (tag != null) {
            // The badge is drawn whenever tag is non-null, even for an empty string, which is how
            // the loading variant gets a shimmering badge. The shimmer is chained before
            // background and clickable, so it covers the badge fill, and the badge stays clickable
            // while loading.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .then(if (isLoading) Modifier.shimmer() else Modifier)
                    .padding(0.dp)
                    .background(
                        SutomTheme.Colors.Indigo._200,
                        RoundedCornerShape(12.dp)
                    )
                    .clickable {
                        onTagClick()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = tag,
                    style = SutomTheme.Typography.Caption.caption1,
                    fontSize = 18.sp,
                    color = if (isLight) SutomTheme.Colors.Neutral._900 else SutomTheme.Colors.White.white,
                )
            }
        }

        // This spacer is unconditional, so the title starts 10dp in even when neither the arrow
        // nor the badge is shown.
        Spacer(modifier = Modifier.width(10.dp))

        // Both branches give the column weight(1f), so it fills the remaining width and pushes the
        // chips to the right edge in either state.
        if (isLoading) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The two placeholder bars, 60x16dp and 40x12dp with a 4dp gap, stand in for the
                // title and subtitle lines.
                LoadingBlockText(
                    modifier = Modifier.height(16.dp).width(60.dp),
                )
                Spacer(modifier = Modifier.height(4.dp))
                LoadingBlockText(
                    modifier = Modifier.height(12.dp).width(40.dp),
                )
            }
        } else {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // If both title and subtitle are null, the column is empty but still takes the
                // weighted space, so the chips stay right-aligned.
                if (title != null)
                    Text(
                        text = title,
                        style = SutomTheme.Typography.Heading.heading5,
                        color = if (isLight) SutomTheme.Colors.Neutral._900 else SutomTheme.Colors.White.white,
                    )
                if (subtitle != null)
                    Text(
                        text = subtitle,
                        style = SutomTheme.Typography.Caption.caption2,
                        color = if (isLight) SutomTheme.Colors.Neutral._900 else SutomTheme.Colors.White.white,
                    )
            }
        }

        // The 8dp spacers before each chip are always present, so when both chips are absent the
        // bar still ends with 16dp of empty space before the 16dp row padding.
        Spacer(modifier = Modifier.width(8.dp))

        // Loading wins over the data: a 40x26dp placeholder is shown even when coins is null.
        if (isLoading) {
            LoadingBlock(
                modifier = Modifier.height(26.dp).width(40.dp),
            )
        } else if (coins != null) {
            // The chip fill is Neutral._100 at 80% alpha, and its text is always Neutral._900,
            // because the chip colours do not follow isLight.
            Row(
                modifier = Modifier
                    .background(
                        SutomTheme.Colors.Neutral._100.copy(alpha = 0.8f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(4.dp)
                ,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_coin),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = coins,
                    style = SutomTheme.Typography.Caption.caption1,
                    color = SutomTheme.Colors.Neutral._900,
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))

        // The trophy slot follows the same rule as the coins slot: a placeholder while loading,
        // otherwise a chip only for a non-null value.
        if (isLoading) {
            LoadingBlock(
                modifier = Modifier.height(26.dp).width(40.dp)
            )
        } else if (trophy != null) {
            Row(
                modifier = Modifier
                    .background(
                        SutomTheme.Colors.Neutral._100.copy(alpha = 0.8f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_trophy_square),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = trophy,
                    style = SutomTheme.Typography.Caption.caption1,
                    color = SutomTheme.Colors.Neutral._900,
                )
            }
        }
    }
}

/**
 * This block is used for the chip placeholders and differs from LoadingBlockText only by its 8dp
 * corner radius, which matches the chips; the caller supplies the size.
 */
@Composable
private fun LoadingBlock(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .shimmer()
            .background(
                SutomTheme.Colors.Neutral._100,
                RoundedCornerShape(8.dp)
            )
    )
}

/**
 * This block is used for the text-line placeholders and uses a 4dp corner radius instead of 8dp.
 */
@Composable
private fun LoadingBlockText(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .shimmer()
            .background(
                SutomTheme.Colors.Neutral._100,
                RoundedCornerShape(4.dp)
            )
    )
}

/**
 * The empty strings only matter for tag, where non-null makes the shimmering badge appear. Title,
 * subtitle, coins and trophy are ignored while isLoading is true, and showBackButton keeps its
 * default of true, so the arrow is still drawn.
 */
@Composable
fun ComposeTopBarLoading(isLight: Boolean) {
    ComposeTopBar(
        isLoading = true,
        tag = "",
        onTagClick = {},
        title = "",
        subtitle = "",
        coins = "",
        trophy = "",
        isLight = isLight,
    )
}

@Preview(showBackground = true)
@Composable
private fun ComposeTopBarLightPreview() {
    ComposeTopBar(
        tag = "❤️",
        onTagClick = {},
        title = "Tony",
        subtitle = "⭐ 3.793",
        coins = "320",
        trophy = "5",
        isLight = true,
    )
}

@Preview()
@Composable
private fun ComposeTopBarDarkPreview() {
    ComposeTopBar(
        tag = "❤️",
        onTagClick = {},
        title = "Tony",
        subtitle = "⭐ 3.793",
        coins = "320",
        trophy = "5",
        isLight = false,
    )
}

/**
 * This preview shows the sparse case: only the back arrow and the coins chip are drawn, with an
 * empty weighted column between them.
 */
@Preview()
@Composable
private fun ComposeTopBarEmptyPreview() {
    ComposeTopBar(
        onBackClick = {},
        tag = null,
        title = null,
        subtitle = null,
        coins = "320",
        trophy = null,
        isLight = false,
    )
}

@Preview()
@Composable
private fun ComposeTopBarLoadingPreview() {
    // This preview uses the dark colour scheme, so the back arrow and the badge text render white.
    ComposeTopBarLoading(isLight = false)
}
