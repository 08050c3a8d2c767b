/*
 * Supplies a lazy-list item that draws nothing and is only 20 dp wide, so it acts as a fixed-size
 * gap.
 */
package com.pribeza.sutom.presentation.battlesV2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Because this object implements the composable function type, its single instance can be passed
 * straight in as item content.
 */
internal object ComposableSingletonsBattleOverviewScreenKtClosure2 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Spacer(modifier = Modifier.width(20.dp))
    }
}
