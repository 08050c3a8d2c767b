/*
 * Holds two fixed composable RowScope button contents as shared instances, each showing a constant
 * French label: one for opening the mail app and one for recovering the account.
 */
package com.pribeza.sutom.presentation.recovery.byemail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsRecoveryByEmailScreenKt {
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "Ouvrir l'application de messagerie"
        )
    }
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = "Récupérer mon compte"
        )
    }
}
