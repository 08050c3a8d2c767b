/*
 * Shows the warning drawable as an Icon with its default size and tint, for use as content in a
 * slot that takes no receiver scope.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.pribeza.sutom.R

/**
 * As a no-argument composable function object, this single instance can fill a plain icon slot.
 */
internal object ComposableSingletonsBattleOverviewScreenKtClosure9 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_warning_24px),
            contentDescription = "Example Icon",
        )
    }
}
