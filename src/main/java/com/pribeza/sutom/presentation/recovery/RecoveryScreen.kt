/*
 * Shows the account recovery flow. RecoveryScreen reads the view model's state, starts recovery
 * once when it enters composition, and passes that state with two callbacks to RecoveryPage.
 * RecoveryPage always draws the title and then picks one of three bodies by state. Those bodies
 * are completed with a close button, failed with a retry button, or ongoing with a progress bar.
 * Retry calls recoverAccount again with the same playerId and recoveryToken. The previews render
 * each state with no-op callbacks, so no view model is needed.
 */
package com.pribeza.sutom.presentation.recovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pribeza.sutom.R
import org.koin.androidx.compose.koinViewModel

/**
 * The model defaults to the Koin-provided view model, and a caller can pass its own. Both ids are
 * passed through as nullable, unchecked, so handling of null values is left to recoverAccount.
 */
@Composable
fun RecoveryScreen(
    model: RecoveryViewModel = koinViewModel(),
    playerId: String?,
    recoveryToken: String?,
    onCloseClick: () -> Unit,
) {
    // Collection follows the lifecycle, so state updates are only collected while the screen's
    // lifecycle is at least STARTED. Each new value recomposes the page.
    val state by model.state.collectAsStateWithLifecycle()
    val isFirstLaunch = remember { mutableStateOf(true) }

    // Keyed on Unit, so this runs once per entry into composition and not on recomposition. A
    // later change to playerId or recoveryToken does not restart it, and only the retry button
    // reruns recovery.
    LaunchedEffect(Unit) { model.recoverAccount(playerId, recoveryToken) }

    RecoveryPage(
        state = state,
        onRetryClick = { model.recoverAccount(playerId, recoveryToken) },
        onCloseClick = onCloseClick,
    )
}

/**
 * Stateless and driven only by its arguments, which lets the previews below render it without a
 * view model.
 */
@Composable
fun RecoveryPage(
    state: RecoveryViewModel.State,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.recovery_page_title),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.primary_text_color),
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        Box(Modifier.fillMaxSize(), Alignment.TopStart){
            // Each state maps to exactly one body, so adding a state value means adding a branch
            // here.
            when (state) {
                RecoveryViewModel.State.Completed -> RecoveryCompleted(onCloseClick)
                RecoveryViewModel.State.Failed -> RecoveryFailed(onRetryClick)
                RecoveryViewModel.State.Ongoing -> RecoveryOngoing()
            }
        }
    }
}

@Composable
fun RecoveryCompleted(onCloseClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This weighted spacer and the one at the end get equal shares of the leftover height.
        // They centre the message and button vertically even though the Column arranges from the
        // top.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.account_recovery_success),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.primary_text_color),
        )
        // The 16 dp gap keeps the button apart from the message. The ongoing view uses 8 dp before
        // its progress bar.
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = onCloseClick,
            content = { Text(text = stringResource(R.string.close_button)) }
        )
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun RecoveryFailed(onRetryClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.account_recovery_error),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.primary_text_color),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the retry callback is wired here. Whether a retry first switches the state back to
        // ongoing is decided by the view model.
        Button(
            onClick = onRetryClick,
            content = { Text(text = stringResource(R.string.retry_button)) }
        )
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun RecoveryOngoing() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.account_recovery_ongoing),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            color = colorResource(R.color.primary_text_color),
        )
        Spacer(modifier = Modifier.height(8.dp))
        // No progress value is given, so the bar is indeterminate and animates until the state
        // changes.
        LinearProgressIndicator()
        Spacer(Modifier.weight(1f))
    }
}

@Preview(showBackground = true)
@Composable
private fun RecoveryCompletedPreview() {
    RecoveryPage(
        state = RecoveryViewModel.State.Completed,
        onRetryClick = {},
        onCloseClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun RecoveryFailedPreview() {
    RecoveryPage(
        state = RecoveryViewModel.State.Failed,
        onRetryClick = {},
        onCloseClick = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun RecoveryOngoingPreview() {
    RecoveryPage(
        state = RecoveryViewModel.State.Ongoing,
        onRetryClick = {},
        onCloseClick = {}
    )
}
