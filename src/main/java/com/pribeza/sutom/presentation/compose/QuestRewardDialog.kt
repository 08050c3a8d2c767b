/*
 * Shows a level-completion reward as a dimmed full-screen overlay: a rounded card with the level
 * title, the XP won, two action buttons and a continue button, with a row of five stars
 * overlapping the card's top edge. QuestRewardDialog keeps no state. It turns the star count into
 * five drawables and sizes, lays them out, and hands each button press straight to the matching
 * caller callback. IconRow is the shared full-width icon-and-label button used for the double and
 * share actions, and the preview renders the dialog with sample values.
 */
package com.pribeza.sutom.presentation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pribeza.sutom.R

/**
 * Each callback runs only when its button is clicked. The caller owns dismissing the dialog and
 * any reward logic.
 */
@Composable
fun QuestRewardDialog(
    stars: Int,
    level: Int,
    xpWon: Int,
    onDouble: () -> Unit,
    onShare: () -> Unit,
    onContinue: () -> Unit
) {
    // Clamping keeps the yellow count within the five slots, so stars = 7 shows five yellow stars
    // and stars = -2 shows five gray ones.
    val starsWon = stars.coerceIn(0, 5)
    // Yellow stars fill from the left: stars = 3 gives yellow, yellow, yellow, gray, gray.
    val starIds = List(5) { i -> if (i < starsWon) R.drawable.ic_star_yellow else R.drawable.ic_star_gray }
    // The sizes are read by the same index as starIds, so this list must keep five entries or the
    // lookup in the star loop goes out of bounds. The larger middle stars form a peak.
    val starSizes = listOf(30.dp, 40.dp, 50.dp, 40.dp, 30.dp)

    // Fills the screen with a 24% black scrim and centres the dialog. The padding keeps the card
    // clear of the screen edges.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.24f))
            .padding(horizontal = 20.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Stacks the card and the star row. Because of TopCenter, the star row sits at the very
        // top of this box.
        Box(
            contentAlignment = Alignment.TopCenter
        ) {
            // The 30dp top padding pushes the card below the stars. The star row is 50dp tall and
            // its stars are bottom-aligned, so every star's base sits 20dp inside the card.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                shape = RoundedCornerShape(20.dp),
                elevation = CardDefaults.cardElevation()
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // With the column's 20dp padding, this gives 36dp of clearance under the card
                    // top, which clears the 20dp star overlap.
                    Spacer(Modifier.height(16.dp))
                    // The level is shown exactly as passed, with no range check.
                    Text(
                        text = "Niveau $level Réussi !",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        style = SutomTheme.Typography.Heading.heading3,
                        color = SutomTheme.Colors.Indigo._950,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    // This row wraps its content and is centred by the column, so the XP text and
                    // trophy stay together.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                    // xpWon is shown as a raw number, and the trophy image after it stands in for
                    // the unit.
                    Text("Vous avez gagné $xpWon", color = SutomTheme.Colors.Indigo._950, fontWeight = FontWeight.SemiBold, style = SutomTheme.Typography.Body.body1)
                        Spacer(Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_trophy_square),
                            contentDescription = null,
                            modifier = Modifier
                                .size(30.dp)
                        )
                    }

                    Spacer(Modifier.height(12.dp))
                    // The coral colours set this button apart from the lighter share button below.
                    IconRow(
                        icon = painterResource(id = R.drawable.ic_play),
                        label = "Doubler les trophées",
                        colors = SutomTheme.Colors.buttonCoralColors,
                        onClick = onDouble
                    )
                    Spacer(Modifier.height(8.dp))
                    IconRow(
                        icon = painterResource(id = R.drawable.ic_share),
                        label = "Partager mon score",
                        colors = SutomTheme.Colors.buttonLightColors,
                        onClick = onShare
                    )

                    Spacer(Modifier.height(12.dp))
                    // Matches IconRow's shape and padding but shows gradient text with no icon.
                    Button(
                        onClick = onContinue,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = SutomTheme.Colors.buttonColors,
                        contentPadding = PaddingValues(16.dp) // ⬅️ padding intérieur
                    ) { GradientText(
                        text = "Niveau Suivant",
                        brush = SutomTheme.Colors.textGradient,
                        style = SutomTheme.Typography.SubHeading.subheading2,
                    ) }
                }
            }

        // ⭐️ Row de 5 étoiles
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // Pairs each drawable with the size at the same index. Because the row is declared
            // after the card, it draws on top of the card.
            starIds.forEachIndexed { index, id ->
                Image(
                    painter = painterResource(id = id),
                    contentDescription = "Star",
                    modifier = Modifier
                        .size(starSizes[index]),
                    contentScale = ContentScale.Fit
                )
            }
        }
        }
    }
}

/**
 * The colours default to the theme's main button colours when the caller gives none.
 */
@Composable
fun IconRow(
    icon: Painter,
    label: String,
    colors: ButtonColors = SutomTheme.Colors.buttonColors,
    onClick: () -> Unit
){
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = colors,
        contentPadding = PaddingValues(16.dp) // ⬅️ padding intérieur
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is tinted white whatever the painter's own colours. Its contentDescription
            // is null because the label beside it says what the button does.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = SutomTheme.Colors.White.white,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = label,
                fontWeight = FontWeight.Bold,
                style = SutomTheme.Typography.SubHeading.subheading3,
                color = SutomTheme.Colors.White.white,
            ) }
    }
}

/**
 * Renders the dialog in the IDE only.
 */
@Preview
@Composable
private fun GameRewardDialogPreview() {
    // Three stars shows the mixed yellow and gray case. The callbacks are empty lambdas, so the
    // buttons do nothing here.
    QuestRewardDialog(
        stars = 3,
        level = 1,
        xpWon = 15,
        onDouble = {},
        onShare = {},
        onContinue = {}
    ) }
