/*
 * Renders the account-recovery-by-email flow from a view model's state stream, switching between
 * an e-mail entry form and a confirmation view. The entry form never changes its own state: typing
 * and the recover button are forwarded to the view model, and the screen redraws from whatever
 * state it emits next. The confirmation view's button hands off to the device's mail app through
 * an Android intent.
 */
package com.pribeza.sutom.presentation.recovery.byemail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pribeza.sutom.R
import com.pribeza.sutom.presentation.compose.SutomTheme.Colors.Coral
import com.pribeza.sutom.presentation.compose.SutomTheme.Colors.Neutral
import com.pribeza.sutom.presentation.compose.SutomTheme.Colors.buttonColors
import com.pribeza.sutom.presentation.compose.SutomTheme.Typography.Body
import com.pribeza.sutom.presentation.compose.SutomTheme.Typography.Heading
import com.pribeza.sutom.presentation.recovery.byemail.RecoveryByEmailViewModel.State.EmailSent
import com.pribeza.sutom.presentation.recovery.byemail.RecoveryByEmailViewModel.State.Loaded
import org.koin.androidx.compose.koinViewModel

@Composable
fun RecoveryByEmailScreen(
    model: RecoveryByEmailViewModel = koinViewModel(),
    onCloseClick: () -> Unit
) {
    // Recomposes on each new state, and collects only while the lifecycle is at least started, so
    // a backgrounded screen stops collecting.
    val state by model.state.collectAsStateWithLifecycle()

    Column {
        // Clickable comes before padding, so the whole 56dp square takes taps, while the drawn
        // icon is 56 minus 2 × 16 = 24dp.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clickable(onClick = onCloseClick)
                .padding(16.dp)
        )
        // The state is copied into a local because a delegated property cannot be smart-cast; the
        // local lets the Loaded branch pass it on as Loaded.
        when (val currentState = state) {
            EmailSent -> EmailSentScreen()
            is Loaded -> LoadedScreen(
                loaded = currentState,
                onEmailChanged = model::onEmailChanged,
                onRecoverClick = model::recoverAccount
            )
        }
    }
}

/**
 * Shown once the state becomes EmailSent; it takes no parameters and reads nothing from the view
 * model.
 */
@Composable
fun EmailSentScreen() {
    // Read here during composition because a composition local cannot be read inside the
    // non-composable onClick lambda below.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "Vérifiez votre boite mail",
            textAlign = TextAlign.Center,
            style = Heading.heading2,
            color = Neutral._900
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "Nous avons envoyé des instructions pour récupérer votre compte à votre adresse e-mail. " +
                    "Veuillez vérifier votre boîte de réception et suivre kes instructions",
            textAlign = TextAlign.Center,
            style = Body.standard,
            color = Neutral._500,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Button(
            onClick = { openEmailApp(context, "recipient@example.com") },
            shape = RoundedCornerShape(12.dp),
            colors = buttonColors,
        ) {
            Text(text = "Accéder à mes mails", modifier = Modifier.padding(8.dp))
        }
    }

}

@Composable
private fun LoadedScreen(
    loaded: Loaded,
    onEmailChanged: (String) -> Unit,
    onRecoverClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "Récupérer mon compte",
            textAlign = TextAlign.Center,
            style = Heading.heading2,
            color = Neutral._900
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "Veuillez entrer votre adresse e-mail pour récupérer votre compte",
            textAlign = TextAlign.Center,
            style = Body.standard,
            color = Neutral._500,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The field shows only the view model's email, so a keystroke appears only after
        // onEmailChanged leads to a new Loaded state being emitted.
        TextField(
            value = loaded.email,
            onValueChange = onEmailChanged
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The fixed 64dp height keeps the text below from shifting when the button and the spinner
        // swap places.
        Box(
            modifier = Modifier.height(64.dp),
            contentAlignment = Center
        ) {
            // While loading, the button is removed rather than disabled, so the recover action
            // cannot be sent again until the state clears the flag.
            if (loaded.loading) {
                CircularProgressIndicator()
            } else {
                // Even when not loading, the button stays disabled until the view model reports
                // isButtonActive.
                Button(
                    onClick = onRecoverClick,
                    enabled = loaded.isButtonActive,
                    shape = RoundedCornerShape(12.dp),
                    colors = buttonColors,
                ) {
                    Text(text = "Envoyer mes infos de connexion", modifier = Modifier.padding(8.dp))
                }
            }
        }

        // The error text stays below the form only while the state's failed flag is set; the form
        // itself remains usable for another try.
        if (loaded.failed) {
            Text(
                text = "Nous n'avons pas trouvé de compte asssocié à " +
                        "cette adresse e-mail. Veuillez vérifier l'adresse e-mail saisie ou " +
                        "contacter le support à l'adresse contact@helpdesk.example pour obtenir de l'aide.",
                textAlign = TextAlign.Center,
                style = Body.standard,
                color = Coral._400,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun LoadedScreenPreview() {
    // A default Loaded with no-op callbacks lets the form render in the preview without a view
    // model.
    LoadedScreen(
        loaded = Loaded(),
        onEmailChanged = {},
        onRecoverClick = {}
    )
}

// Opens the device's e-mail app if one is installed; the address is not passed on.
fun openEmailApp(context: Context, email: String) {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_APP_EMAIL)
    // Checking for a handling activity first avoids the ActivityNotFoundException startActivity
    // would throw; with no match the tap simply does nothing.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    }
}
