/*
 * Shows the battle overview: a header, a lazily built list of battles, a floating search button, a
 * creation overlay and a forfeit confirmation dialog, all driven by the BattleOverviewState that
 * BattleOverviewViewModel exposes. The public BattleOverviewScreen takes the view model from Koin
 * and collects its state and one-off events. It turns user actions into view model calls or
 * navigation callbacks, and it handles the POST_NOTIFICATIONS request and the snackbar shown when
 * that request is refused. It then hands plain state and lambdas to a private overload, which the
 * preview also renders without any injection. The smaller composables below draw the header row,
 * the loading view, the dialog and player tiles.
 */
package com.pribeza.sutom.presentation.battlesV2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.compose.SutomTheme
import com.pribeza.sutom.presentation.settings.SettingsActivity
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import java.util.Date

/**
 * Stateful entry point: navigation goes to the caller's callbacks and everything else goes to the
 * view model. The only remembered objects are the snackbar host, a coroutine scope and the
 * permission launcher.
 */
@Composable
fun BattleOverviewScreen(
    onProfileIconClicked: (String) -> Unit,
    onLaunchBattle: (BattleNav, wordSize: Int, maxAttempts: Int) -> Unit,
    onCreateBattleGroup: () -> Unit,
    onLaunchBattleDashBoard: (battle: BattleNav) -> Unit,
    onInviteFriend: (userName: String) -> Unit
) {
    // The view model is resolved through Koin rather than passed in, so this overload needs a
    // running Koin context; the preview avoids that by calling the private overload.
    val model = koinInject<BattleOverviewViewModel>()
    // Each new value of the state flow triggers recomposition, and `by` unwraps the State so
    // uiState is the plain BattleOverviewState.
    val uiState by model.state.collectAsState()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // The scope is bound to this composition, so a pending showPermissionDenied is cancelled when
    // the screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    // The launcher is registered during composition, as the Activity Result API requires, and is
    // launched later from onActivateNotifications. Its callback receives the user's answer to the
    // system permission dialog.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            model.activatedNotification()
        } else {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so it
            // runs in a coroutine instead of inside the callback itself.
            coroutineScope.launch { showPermissionDenied(snackbarHostState, context) }
        }
    }

    // Keyed on Unit, so collection starts once when the screen enters composition, keeps running
    // across recompositions and stops when the screen leaves. Each event is passed to
    // BattleOverviewScreenBattleOverviewScreenClosure1x1x1, built from the first onLaunchBattle
    // given; that collector is the only place onLaunchBattle is handed on.
    LaunchedEffect(Unit) {
        model.event.collect(BattleOverviewScreenBattleOverviewScreenClosure1x1x1(onLaunchBattle))
    }

    // The Scaffold hosts only the snackbar; all visible content comes from the private overload
    // below.
    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
    ) { padding ->
        BattleOverviewScreen(
            modifier = Modifier.padding(),
            uiState,
            onProfileClick = { onProfileIconClicked(model.getUserId()) },
            onHelpClick = { },
            onSettingsClick = { SettingsActivity.launch(context) },
            onActivateNotifications = {
                val permission = Manifest.permission.POST_NOTIFICATIONS

                val isGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
                if (!isGranted) {
                    // La demande de permission n'existe qu'à partir d'Android 13
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        // Only Android 13 and later show a runtime dialog. Its answer comes back
                        // through the launcher callback above, which either enables notifications
                        // or shows the refusal snackbar.
                        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Example: on API 31 the SDK check alone makes isGranted true, so a tap calls
                    // activatedNotification straight away with no dialog.
                    model.activatedNotification()
                }
            },
            onInviteFriend = { onInviteFriend(model.getUserName()) },
            onCreateBattleGroup = { onCreateBattleGroup() },
            onCreateBattle = { model.createBattle(it) },
            onPokePlayers = { battleId -> model.pokePlayers(battleId) },
            onLaunchBattleDashBoard = { battleNav -> onLaunchBattleDashBoard(battleNav) },
            onTryForfeitBattle = { model.tryForfeitBattle(it) },
            onForfeitBattle = { model.forfeitBattle(it) },
            onDismissForfeitDialog = { model.dismissForfeitDialog() },
            onSearchForBattle = { model.searchForBattle() },
        )
    }
}

// Notifications refused: the snackbar offers to open the app's system settings
private suspend fun showPermissionDenied(snackbarHostState: SnackbarHostState, context: Context) {
    // SnackbarDuration.Long keeps the message up longer, which gives time to hit the action. The
    // returned SnackbarResult tells whether the action was tapped or the snackbar was dismissed or
    // timed out.
    val result = snackbarHostState.showSnackbar(
        message = context.getString(R.string.enable_notifications_message),
        actionLabel = context.getString(R.string.enable_notifications_action),
        duration = SnackbarDuration.Long
    )
    if (result == SnackbarResult.ActionPerformed) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // This flag lets startActivity succeed even if context is not an Activity, since starting
        // an activity from another kind of context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package URI built from context.packageName points the details screen at this app, so
        // the user lands on its own settings page.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }
}

/**
 * Stateless layout: it reads only uiState and reports back through the lambdas, so it can be
 * rendered without the view model. Parameter order matters because the preview passes every lambda
 * by position.
 */
@Composable
private fun BattleOverviewScreen(
    modifier: Modifier = Modifier,
    uiState: BattleOverviewViewModel.BattleOverviewState,
    onProfileClick: () -> Unit,
    onHelpClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onActivateNotifications: () -> Unit,
    onInviteFriend: () -> Unit,
    onCreateBattleGroup: () -> Unit,
    onCreateBattle: (String) -> Unit,
    onPokePlayers: (String) -> Unit,
    onLaunchBattleDashBoard: (battle: BattleNav) -> Unit,
    onTryForfeitBattle: (String) -> Unit,
    onForfeitBattle: (battleId: String) -> Unit,
    onDismissForfeitDialog: () -> Unit,
    onSearchForBattle: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a header, SutomHeader is drawn; its avatar reports through onProfileClick and its
        // action icon opens SettingsActivity. The header is read three times after this null
        // check, each time with !!.
        if (uiState.header != null) {
            SutomHeader(
                icon = uiState.header!!.icon,
                iconOnClick = onProfileClick,
                title = uiState.header!!.title,
                details = uiState.header!!.details,
                helpIcon = painterResource(id = R.drawable.ic_help),
                onHelpClick = onHelpClick,
                actionIcon = painterResource(id = R.drawable.ic_settings),
                onActionClick = onSettingsClick
            )
        } else {
            // Same 48dp as the SutomHeader row, so the content below starts at the same height
            // with or without a header.
            Spacer(modifier = Modifier.height(48.dp))
        }
        // Loading centres a spinner over the rest of the column, Loaded draws the list with its
        // overlays, and Error draws DisplayLoadingErrorState.
        when (uiState) {
            is BattleOverviewViewModel.BattleOverviewState.Loading -> DisplayLoadingState()
            is BattleOverviewViewModel.BattleOverviewState.Loaded -> Box(modifier = Modifier.fillMaxSize()) {
                DisplayLoadedState(
                    uiState,
                    onActivateNotifications,
                    onInviteFriend,
                    onCreateAGroup = onCreateBattleGroup,
                    onChallengeAFriend = onCreateBattle,
                    onPoke = onPokePlayers,
                    onPlay = onLaunchBattleDashBoard,
                    onTryForfeit = onTryForfeitBattle,
                    onForfeit = onForfeitBattle,
                    onDismissForfeitDialog = onDismissForfeitDialog,
                )
                // The button exists only while isSearchActive is true. While a search is running
                // it stays visible but its onClick does nothing, so repeated taps cannot start a
                // second searchForBattle.
                if (uiState.isSearchActive) {
                    Button(
                        onClick = { if (!uiState.isSearchingForBattle) onSearchForBattle() },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp),
                        colors = ButtonDefaults.buttonColors().copy(containerColor = Color.White),
                        elevation = ButtonDefaults.buttonElevation(4.dp),
                    ) {
                        // The same flag that blocks the click also switches the content to the
                        // searching label and spinner.
                        BattleSearchButtonContent(uiState.isSearchingForBattle)
                    }
                }
            }

            is BattleOverviewViewModel.BattleOverviewState.Error -> DisplayLoadingErrorState()
        }
    }
}

/**
 * Draws a 24dp icon, an 8dp gap and a label. When isSearching is true the label changes and a 24dp
 * spinner follows after another 8dp gap, so the button grows wider while a search runs.
 */
@Composable
fun BattleSearchButtonContent(isSearching: Boolean) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Icon(
            painter = painterResource(R.drawable.ic_travel_explore),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = SutomTheme.Colors.Indigo._950
        )
        Spacer(modifier = Modifier.width(8.dp))
        if (isSearching) {
            Text(
                text = "Recherche en cours",
                color = SutomTheme.Colors.Indigo._950
            )
            Spacer(modifier = Modifier.width(8.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = SutomTheme.Colors.Indigo._950
            )
        } else {
            Text(
                text = "Trouver un battle",
                color = SutomTheme.Colors.Indigo._950
            )
        }
    }
}

/**
 * Draws only the idle label, with no icon and no spinner.
 */
@Composable
fun BattleSearchingButtonContent() {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        Text(
            text = "Trouver un battle",
            color = SutomTheme.Colors.Indigo._950
        )
    }
}

/**
 * Fills the remaining space and centres the spinner, so it appears in the middle of the area below
 * the header.
 */
@Composable
fun DisplayLoadingState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
fun DisplayLoadingErrorState() {

}

/**
 * Draws the loaded content in layers: first the lazy list, then, when the state flags ask for
 * them, a semi-transparent creation overlay and the forfeit dialog. It is called inside a Box, so
 * the later layers sit on top of the list.
 */
@Composable
fun DisplayLoadedState(
    state: BattleOverviewViewModel.BattleOverviewState.Loaded,
    onActivateNotifications: () -> Unit,
    onInviteFriend: () -> Unit,
    onCreateAGroup: () -> Unit,
    onChallengeAFriend: (String) -> Unit,
    onPoke: (String) -> Unit,
    onPlay: (battle: BattleNav) -> Unit,
    onTryForfeit: (String) -> Unit,
    onForfeit: (battleId: String) -> Unit,
    onDismissForfeitDialog: () -> Unit
) {
    // The items call takes the count, a key per index, a content type per index and the row
    // content. Each is built over the same battles list, so index i always refers to battles[i].
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            // The first list item comes from BattleOverviewScreenDisplayLoadedStateClosure1x1x1,
            // built from the state and the invite, group, challenge and notification callbacks,
            // then invoked on the item scope. It comes before the battle rows.
            BattleOverviewScreenDisplayLoadedStateClosure1x1x1(
                state,
                onInviteFriend,
                onCreateAGroup,
                onChallengeAFriend,
                onActivateNotifications
            )(this)
        }
        val battles = state.battles
        // Keys come from battleId, so a row keeps its remembered state when battles are inserted,
        // removed or reordered. Two battles sharing a battleId break the LazyColumn rule that keys
        // are unique and cause an exception at layout.
        val battleKey: (BattleOverviewViewModel.BattleOverviewState.Loaded.Battle) -> Any = { it.battleId }
        // Une ligne par battle, identifiée par son battleId
        items(
            battles.size,
            BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x2(battleKey, battles),
            BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x3(
                BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x1,
                battles
            )
        ) { BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x4(battles, onPlay, onPoke)(this, it) }
    }
    // Drawn after the list, this white scrim at 40% alpha dims everything below it and centres a
    // spinner while a battle is being created.
    if (state.isBattleCreating) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
    // The dialog is driven purely by state: this code never closes it, and it disappears only once
    // forfeitBattleDialog becomes null in a later state. Confirming passes that dialog's battleId
    // to onForfeit, and any dismissal goes to onDismissForfeitDialog.
    if (state.forfeitBattleDialog != null) {
        AlertDialogExample(
            onDismissRequest = { onDismissForfeitDialog() },
            onConfirmation = { onForfeit(state.forfeitBattleDialog.battleId) },
            dialogTitle = state.forfeitBattleDialog.title,
            dialogText = state.forfeitBattleDialog.body,
        )
    }
}

/**
 * Confirm/dismiss dialog with an info icon. Tapping outside, pressing back and the Dismiss button
 * all trigger the same onDismissRequest, so one callback handles every way of cancelling.
 */
@Composable
fun AlertDialogExample(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
) {
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(onClick = { onConfirmation() }) {
                Text("Confirm")
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) {
                Text("Dismiss")
            }
        },
        icon = {
            Icon(Icons.Default.Info, "info icon")
        },
        title = { Text(text = dialogTitle) },
        text = { Text(text = dialogText) }
    )
}

/**
 * One row 48dp high: a 16dp start gap, an optional back arrow, then a clickable 36dp rounded tile
 * showing the icon string as text. After that come the title and details column and an optional
 * action button at the end.
 */
@Composable
fun SutomHeader(
    showBack: Boolean = true,
    onBackClick: () -> Unit = {},
    icon: String,
    iconOnClick: () -> Unit,
    title: String,
    details: String,
    helpIcon: Painter? = null,
    onHelpClick: () -> Unit = {},
    actionIcon: Painter? = null,
    onActionClick: () -> Unit = {}
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // showBack defaults to true, so the arrow is drawn unless a caller passes false.
        if (showBack) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier.clickable { onBackClick() }
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // size comes before background and clickable, so both the 12dp rounded fill and the tap
        // area cover the full 36dp square.
        Box(
            modifier = Modifier
                .size(36.dp)
                .padding(0.dp)
                .background(SutomTheme.Colors.Indigo._200, RoundedCornerShape(12.dp))
                .clickable { iconOnClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = icon,
                color = SutomTheme.Colors.White.white,
                fontSize = 18.sp,
                style = SutomTheme.Typography.Caption.caption1
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives the text column all the width left after the fixed-size pieces, which
        // pushes the action button to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = SutomTheme.Typography.Heading.heading4
            )
            Text(
                text = details,
                style = SutomTheme.Typography.Caption.caption1
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Without an actionIcon, neither the button nor its trailing 8dp gap is added.
        if (actionIcon != null) {
            IconButton(onClick = onActionClick) {
                Icon(
                    painter = actionIcon,
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

/**
 * Draws a 72dp avatar button with the icon string as 34sp text, and the state adds decorations.
 * PENDING gives a 2dp coral border plus a pending badge, COMPLETED gives only a completed badge,
 * and DEFAULT gives neither.
 */
@Composable
internal fun BattlePlayerImage(icon: String, state: BattleFriendItemState, onClick: () -> Unit = {}) {
    // The Box wraps the 72dp button, so the 24dp badges aligned BottomEnd overlap its bottom-right
    // corner instead of sitting beside it.
    Box(contentAlignment = Alignment.TopStart) {
        Button(
            onClick = onClick,
            modifier = Modifier.size(72.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonColors(
                containerColor = SutomTheme.Colors.Indigo._300,
                contentColor = SutomTheme.Colors.Neutral._100,
                disabledContainerColor = SutomTheme.Colors.Neutral._100,
                disabledContentColor = SutomTheme.Colors.Neutral._100
            ),
            border = if (state == BattleFriendItemState.PENDING) BorderStroke(
                2.dp,
                SutomTheme.Colors.Coral._400
            ) else null,
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(text = icon, style = SutomTheme.Typography.Caption.caption1.copy(fontSize = 34.sp))
        }
        when (state) {
            BattleFriendItemState.DEFAULT -> {}
            BattleFriendItemState.PENDING -> Image(
                painter = painterResource(id = R.drawable.ic_pending),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(24.dp)
            )

            BattleFriendItemState.COMPLETED -> Image(
                painter = painterResource(id = R.drawable.ic_completed),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(24.dp)
            )

        }
    }
}

/**
 * Player tile: an avatar from the icon string if one is given, otherwise a 72dp button with the
 * iconRes drawable, then an optional two-line label. Callers must pass icon or iconRes, because
 * with both null the iconRes!! throws a NullPointerException.
 */
@Composable
internal fun BattlePlayerItem(
    iconRes: Int? = null,
    icon: String? = null,
    label: String? = null,
    state: BattleFriendItemState = BattleFriendItemState.DEFAULT,
    onClick: () -> Unit
) {

    // IntrinsicSize.Min sizes the column to its children's minimum width. The 72dp button sets
    // that width unless one word of the label is wider, so longer names wrap onto a second line
    // instead of widening the tile.
    Column(
        modifier = Modifier.width(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (icon != null) {
            BattlePlayerImage(icon, state, onClick)
        } else {
            Button(
                onClick = onClick,
                modifier = Modifier.size(72.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonColors(
                    containerColor = if (iconRes != null) SutomTheme.Colors.Neutral._100
                    else SutomTheme.Colors.Indigo._300,
                    contentColor = SutomTheme.Colors.Neutral._100,
                    disabledContainerColor = SutomTheme.Colors.Neutral._100,
                    disabledContentColor = SutomTheme.Colors.Neutral._100
                ),
                border = if (state == BattleFriendItemState.PENDING) BorderStroke(
                    2.dp,
                    SutomTheme.Colors.Coral._400
                ) else null,
                contentPadding = PaddingValues(0.dp)
            ) {
                Icon(
                    painter = painterResource(id = iconRes!!),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = SutomTheme.Colors.Indigo._950
                )
            }
        }
        // Setting both minLines and maxLines to 2 gives every label two lines of height. A
        // one-word name and a wrapped name then produce tiles of equal height with aligned
        // buttons.
        label?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = it,
                textAlign = TextAlign.Center,
                maxLines = 2,
                minLines = 2,
                style = SutomTheme.Typography.Caption.caption1
            )
        }
    }
    // This Spacer is emitted outside the Column, so it lands in whatever layout calls this
    // function, for example adding an 8dp gap after each tile in a Row.
    Spacer(modifier = Modifier.width(8.dp))
}

/**
 * A height of 1500dp leaves room to see the header and both sample battles without scrolling.
 */
@Preview(heightDp = 1500, showBackground = true)
@Composable
fun BattleOverviewScreenPreview() {

    // Sample Loaded state: a header, two friends, a DuoBattle with one finished player and a
    // MultiBattle with four players. The battleIds 1 and 2 differ, as the list keys require.
    val loaded = BattleOverviewViewModel.BattleOverviewState.Loaded(
        header = BattleOverviewViewModel.BattleOverviewState.Loaded.HeaderInfo(
            icon = "❤️", title = "Jules", details = "Taux de victoire : 85%"
        ), isNotificationOn = true, friends = listOf(
            BattleOverviewViewModel.BattleOverviewState.Loaded.Friend(
                id = "1", icon = "🍔", name = "Toto"
            ), BattleOverviewViewModel.BattleOverviewState.Loaded.Friend(
                id = "2", icon = "🤕", name = "Tata"
            )
        ), battles = listOf(
            BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.DuoBattle(
                battleId = "1",
                title = "Battle amis",
                buttonState = BattleOverviewViewModel.BattleOverviewState.Loaded.ButtonState.POKED,
                player1Icon = "🍔",
                player1Name = "Margaux",
                player1Score = "5",
                player2Icon = "🤕",
                player2Name = "Jules",
                player2Score = "3",
                player1Completed = true,
                player2Completed = false,
                battleNav = BattleNav(
                    id = "",
                    name = "",
                    players = emptyList(),
                    playerIds = emptyList(),
                    creatorId = "",
                    currentDuel = BattleNav.DuelNav(
                        id = "",
                        word = "",
                        lang = "",
                        level = 0,
                        finishedAt = Date(),
                        lastUpdate = Date(),
                        scores = emptyList()
                    ),
                    nbDuels = 0,
                    totalScores = emptyList()
                )
            ), BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.MultiBattle(
                battleId = "2",
                title = "Battle amis",
                buttonState = BattleOverviewViewModel.BattleOverviewState.Loaded.ButtonState.PLAY,
                players = listOf(
                    BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.MultiBattle.MultiBattlePlayer(
                        "🍔", "Margaux", "5", true
                    ),
                    BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.MultiBattle.MultiBattlePlayer(
                        "🙅‍♀️", "Zoé", "7", false
                    ),
                    BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.MultiBattle.MultiBattlePlayer(
                        "❤️", "Urgot", "5", true
                    ),
                    BattleOverviewViewModel.BattleOverviewState.Loaded.Battle.MultiBattle.MultiBattlePlayer(
                        "🤕", "Jules", "3", false
                    )
                ),
                battleNav = BattleNav(
                    id = "",
                    name = "",
                    players = emptyList(),
                    playerIds = emptyList(),
                    creatorId = "",
                    currentDuel = BattleNav.DuelNav(
                        id = "",
                        word = "",
                        lang = "",
                        level = 0,
                        finishedAt = Date(),
                        lastUpdate = Date(),
                        scores = emptyList()
                    ),
                    nbDuels = 0,
                    totalScores = emptyList()
                )
            )
        )
    )
    // Calls the private overload directly, so no Koin lookup happens. After the Modifier and the
    // state come thirteen no-op lambdas, matched by position to onProfileClick through
    // onSearchForBattle.
    BattleOverviewScreen(
        Modifier, loaded,
        {}, {}, {}, {}, {},
        {}, {}, {}, {}, {},
        {}, {}, { })
}
