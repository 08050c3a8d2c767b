/*
 * Shows one profile's activity for one language. The fragment reads a language and a profile id
 * from its arguments and hands them to ProfileActivityContent. That composable gets its view model
 * from Koin, calls init once, and redraws from the model's state flow. Loading shows a centered
 * spinner and Empty shows a blank screen. LoadedState shows a scrolling list: first the three-box
 * stats bar, then one GameResultBlock per score, each with an icon, a title and a date above a
 * square card holding the word grid over an image or a black fill.
 */
package com.pribeza.sutom.presentation.profile.profileLanguageActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar
import com.pribeza.sutom.presentation.compose.MotusLayout
import com.pribeza.sutom.presentation.compose.SutomTheme
import com.pribeza.sutom.presentation.defaultStyle
import com.pribeza.sutom.presentation.profile.profileLanguageActivity.ProfileLanguageActivityViewModel.State.LoadedState
import org.koin.androidx.compose.koinViewModel

/**
 * Needs arguments with string values under "language" and "profileId"; without them the view
 * throws as soon as its content is first composed, not when the view is created.
 */
class ProfileLanguageActivityFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws unless the fragment is attached to a host, which is the case while
        // onCreateView runs.
        return ComposeView(requireContext()).apply {
            // Ends the composition when the lifecycle owner found in the view tree is destroyed;
            // for a fragment's view that is its view lifecycle, so the composition goes away with
            // the view rather than on window detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // requireArguments throws IllegalStateException when no bundle was set. The !!
                // throws NullPointerException when the key is missing or when Bundle.getString
                // returns null for a value that is not a string.
                val language = requireArguments().getString("language")!!
                val profileId = requireArguments().getString("profileId")!!
                ProfileActivityContent(
                    language = language,
                    profileId = profileId
                )
            }
        }
    }
}

/**
 * model defaults to koinViewModel, resolved against the nearest ViewModelStoreOwner, so inside the
 * fragment the same instance can outlive a recreated view; any caller can pass its own model
 * instead.
 */
@Composable
internal fun ProfileActivityContent(
    model: ProfileLanguageActivityViewModel = koinViewModel(),
    language: String,
    profileId: String
) {

    // A constant key starts the effect once when this composable enters the composition. It is not
    // restarted by recomposition or by new language or profileId values. If the view is recreated
    // while the view model survives, init runs again on that same model.
    LaunchedEffect(null) {
        model.init(language, profileId)
    }

    // Collects only while the lifecycle is at least STARTED, so nothing is gathered while the
    // fragment is stopped; the flow's current value is picked up again when collection resumes.
    val state by model.state.collectAsStateWithLifecycle()

    // Binding state to the local s lets the LoadedState branch smart-cast it, which a delegated
    // property cannot be.
    when (val s = state) {

        is ProfileLanguageActivityViewModel.State.LoadedState -> LoadedStateView(state = s)

        // The full-size box puts the spinner in the center of the screen while loading.
        ProfileLanguageActivityViewModel.State.Loading -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        // Empty still takes the full size but draws nothing.
        ProfileLanguageActivityViewModel.State.Empty -> Box(modifier = Modifier.fillMaxSize())
    }
}

@Composable
private fun LoadedStateView(state: ProfileLanguageActivityViewModel.State.LoadedState) {
    // The stats bar is the first lazy item, so it scrolls away with the results instead of staying
    // pinned.
    LazyColumn {
        item { ProfileStatsBar(info = state.statsInfo) }
        // No key is given, so each result row is identified by its index in scores rather than by
        // a stable key.
        items(state.scores) { score ->
            GameResultBlock(score)
        }
    }
}
/**
 * Lays out three StatBox cards in a row with 8dp gaps. weight(1F) on each splits what remains
 * after padding and gaps evenly; for example, on a 360dp width, 360 − 40 padding − 16 gaps =
 * 304dp, about 101dp per box.
 */
@Composable
internal fun ProfileStatsBar(info: StatsInfo) {
    Row(
        modifier = Modifier.padding(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each value is shown exactly as given, so formatting such as percent signs or separators
        // must already be in the StatsInfo strings.
        StatBox(
            modifier = Modifier.weight(1F),
            emoji = "⭐",
            label = stringResource(R.string.calendar_stats_score),
            value = info.score
        )
        Spacer(modifier = Modifier.width(8.dp))
        StatBox(
            modifier = Modifier.weight(1F),
            emoji = "\uD83C\uDFC6",
            label = stringResource(R.string.calendar_stats_won),
            value = info.wins
        )
        Spacer(modifier = Modifier.width(8.dp))
        StatBox(
            modifier = Modifier.weight(1F),
            emoji = "✅",
            label = stringResource(R.string.calendar_stats_completed),
            value = info.completed
        )
    }
}

/**
 * background comes before padding in the chain, so the rounded fill also covers the 12dp inner
 * padding; with the order swapped, the padding would sit outside the fill, uncoloured.
 */
@Composable
private fun StatBox(modifier: Modifier, emoji: String, label: String, value: String) {
    Column(
        modifier = modifier
            .background(
                SutomTheme.Colors.Neutral._100,
                RoundedCornerShape(12.dp)
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = emoji,
            style = SutomTheme.Typography.Heading.heading3,
        )
        Text(
            text = label,
            style = SutomTheme.Typography.Body.standard
        )
        Text(
            text = value,
            style = SutomTheme.Typography.Body.standardAccent
        )
    }
}

/**
 * Draws one game result and starts with a divider, so each block is separated from whatever is
 * above it, including the stats bar for the first result.
 */
@Composable
internal fun GameResultBlock(model: LoadedState.ScoreUIModel) {

    Column {
        HorizontalDivider(
            thickness = 1.dp,
            color = SutomTheme.Colors.Neutral._100
        )
        Column(modifier = Modifier.padding(20.dp)) {
            Row {
                // Fixed-size tile sized by game_list_icon_size, with playerIcon centered in it at
                // 20sp.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.game_list_icon_size))
                        .background(
                            SutomTheme.Colors.Indigo._200,
                            RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = model.playerIcon,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                Spacer(Modifier.width(8.dp))
                // weight(1F) gives the title and date whatever width is left after the icon and
                // spacer, so long titles wrap instead of pushing past the row.
                Column(modifier = Modifier.weight(1F)) {
                    // The title keeps the span styles it was built with; the color given here
                    // applies only where those spans set no color.
                    Text(
                        text = model.title,
                        color = SutomTheme.Colors.Neutral._900
                    )
                    Text(
                        text = model.date,
                        color = SutomTheme.Colors.Neutral._400,
                        style = SutomTheme.Typography.Caption.caption1
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            // fillMaxWidth with aspectRatio(1f) makes a square as tall as it is wide. The image or
            // black fill covers it, and the word-grid box is drawn on top: inset 32dp, clipped to
            // rounded corners and tinted, then padded another 16dp inside.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                // Crop scales the image to cover the whole square and cuts off the overflow, and
                // the clip rounds its corners to match the fallback.
                if (model.backgroundUrl != null) {
                    AsyncImage(
                        model = model.backgroundUrl,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(24.dp)),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // With no URL, a black rounded square takes the image's place, so the grid
                    // keeps the same backdrop shape.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.Black, RoundedCornerShape(24.dp))
                    )
                }
                // Foreground box
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(SutomTheme.Colors.White._40)
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The third argument is the size of the same list passed first, so the two
                    // always agree.
                    MotusLayout(
                        model.motusWordList,
                        model.style,
                        model.motusWordList.size,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

            }
        }
    }
}

/**
 * Renders the whole LoadedStateView, not a single StatBox, at 680dp height with a background. Its
 * sample state has six five-letter words: two played guesses and four rows of EMPTY letters.
 */
@Composable
@Preview(heightDp = 680, showBackground = true)
private fun StatBoxPreview() {
    // StatsInfo values are passed as ready strings such as "80%" and "112/320", which
    // ProfileStatsBar shows unchanged.
    LoadedStateView(
        state = LoadedState(
            statsInfo =
                StatsInfo(
                    score = "3.436",
                    wins = "80%",
                    completed = "112/320"
                ),
            scores = listOf(
                LoadedState.ScoreUIModel(
                    "1",
                    "🚀",
                    title = buildAnnotatedString {
                        // toSpanStyle keeps only the character-level attributes of each typography
                        // style and drops paragraph-level ones such as alignment or line height.
                        withStyle(SutomTheme.Typography.Body.standardAccent.toSpanStyle()) {
                            append("Camille ")
                        }
                        withStyle(SutomTheme.Typography.Body.standard.toSpanStyle()) {
                            append("a trouvé le Sutom du Jeudi 26 Octobre en 4 coups !")
                        }
                    },
                    "Hier",
                    backgroundUrl = null,
                    style = defaultStyle,
                    motusWordList = listOf(
                        MotusWord(
                            arrayListOf(
                                MotusChar("S", MotusChar.State.CORRECT),
                                MotusChar("E", MotusChar.State.FALSE),
                                MotusChar("S", MotusChar.State.FALSE),
                                MotusChar("T", MotusChar.State.WRONG_PLACE),
                                MotusChar("M", MotusChar.State.CORRECT)
                            ),
                            false
                        ),
                        MotusWord(
                            arrayListOf(
                                MotusChar("S", MotusChar.State.CORRECT),
                                MotusChar("U", MotusChar.State.CORRECT),
                                MotusChar("T", MotusChar.State.CORRECT),
                                MotusChar("O", MotusChar.State.CORRECT),
                                MotusChar("M", MotusChar.State.CORRECT)
                            ),
                            false
                        ),
                        MotusWord(
                            arrayListOf(
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                            ),
                            false
                        ),
                        MotusWord(
                            arrayListOf(
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                            ),
                            false
                        ),
                        MotusWord(
                            arrayListOf(
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                            ),
                            false
                        ),
                        MotusWord(
                            arrayListOf(
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                                MotusChar("", MotusChar.State.EMPTY),
                            ),
                            false
                        ),
                    )
                )
            ),
        )
    )
}
