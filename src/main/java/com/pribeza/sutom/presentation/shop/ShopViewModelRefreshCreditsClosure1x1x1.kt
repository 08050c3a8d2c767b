/*
 * Builds a shop state from the view model's player and publishes it through _liveState, as a
 * suspend block that takes a CoroutineScope.
 */
package com.pribeza.sutom.presentation.shop

import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.CoroutineScope

internal class ShopViewModelRefreshCreditsClosure1x1x1(
    private val viewModel: ShopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null player throws NullPointerException at the first !!, which leaves the old state in
        // place. A null colour style falls back to light blue, and null credits show as "0".
        viewModel._liveState.value =
            ShopViewModel.State(
                icon = getEmoji(viewModel.player!!.emoji),
                iconColorBackground = viewModel.player!!.playerColors?.toStyle()?.shapeColor
                    ?: ContextCompat.getColor(viewModel.application, R.color.profile_light_blue),
                credits = viewModel.player!!.credits?.toString() ?: "0"
            )
    }
}
