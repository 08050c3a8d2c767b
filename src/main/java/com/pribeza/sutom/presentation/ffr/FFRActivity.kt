/*
 * Shows a static rugby-themed screen. The activity hands its whole content to FFRScreen, which
 * stacks a top bar, a heading, a description, two info cards and a grid of ten level tiles, each
 * tile drawn by GameItem. Every name, figure and level state on screen is a literal written inside
 * these composables, so nothing is read from outside or changes at run time. FFRScreenPreview
 * renders the same composable for the design-time preview.
 */
package com.pribeza.sutom.presentation.ffr

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.BaseActivity
import com.pribeza.sutom.presentation.compose.ComposeTopBar
import com.pribeza.sutom.presentation.compose.InfoItem
import com.pribeza.sutom.presentation.compose.SutomTheme

class FFRActivity : BaseActivity() {
    /**
     * super.onCreate runs before setContent so the base activity finishes its own setup before the
     * Compose content is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FFRScreen()
        }
    }
}

@Composable
private fun FFRScreen() {
    // The dark blue background fills the entire screen. The top bar is placed outside the inner
    // padded column, so it is not inset by that column's 16dp padding.
    Column(
        modifier = Modifier
            .background(Color(0xFF182A5D))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // onTagClick is an empty lambda, so tapping the heart tag has no effect.
        ComposeTopBar(
            isLight = true,
            tag = "❤️",
            onTagClick = {},
            title = "Tony",
            subtitle = "Taux de victoire : 85%",
            coins = "320",
            trophy = "5"
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "France Rugby",
                modifier = Modifier.fillMaxWidth(),
                style = SutomTheme.Typography.Heading.heading1,
                color = Color.White
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Découvrez les selection des mots de la Fédération Française de rugby",
                modifier = Modifier.fillMaxWidth(),
                style = SutomTheme.Typography.Heading.heading4,
                color = Color.White
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both cards use weight(1f), so after the 16dp spacer is measured, each card takes
                // half of the remaining row width.
                InfoItem(
                    title = "Mots trouvés",
                    info = "3 / 10",
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(16.dp))
                InfoItem(
                    title = "Mots trouvés",
                    info = "3 / 10",
                    modifier = Modifier.weight(1f)
                )
            }
            (1..10 step 2).forEach { index ->
                Spacer(modifier = Modifier.height(16.dp))
                // The range 1..10 step 2 yields 1, 3, 5, 7 and 9. Each pass builds one row pairing
                // level n with n + 1, so the five rows show Niveau 1 through Niveau 10. The spacer
                // emitted before each row keeps a 16dp gap from the content above it.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    GameItem(
                        text = "Niveau $index",
                        // TODO add icon based on the game level status
                        status = GameItemModel.State.NotStarted,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    GameItem(
                        text = "Niveau ${index + 1}",
                        // TODO add icon based on the game level status
                        status = GameItemModel.State.NotStarted,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Draws one level tile with a light blue, 8dp-rounded background and 16dp by 24dp inner padding.
 * The label sits on the left and a fixed 24dp rugby icon sits on the right. Because
 * contentDescription is null, accessibility services treat the icon as decorative.
 */
@Composable
private fun GameItem(text: String, status: GameItemModel.State, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(
                color = Color(0xFF318CE7),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 16.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) measures the label in the width left after the spacer and icon, so a long
        // label wraps instead of pushing the icon off the tile.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = SutomTheme.Typography.Body.body3,
            color = SutomTheme.Colors.White.white
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_rugby),
            modifier = Modifier.size(24.dp),
            contentDescription = null
        )
    }
}

/**
 * showBackground draws a plain backdrop behind the preview, though the screen's own full-size
 * background covers it.
 */
@Preview(showBackground = true)
@Composable
private fun FFRScreenPreview() {
    FFRScreen()
}
