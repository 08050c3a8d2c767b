/*
 * Builds the shop header from the current player and writes it to the view model's live state when
 * invoked; the scope argument is not used.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import androidx.core.content.ContextCompat
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.CoroutineScope

class ShopListViewModelRefreshCreditsClosure1x1x1(
    private val viewModel: ShopListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Each player!! throws NullPointerException if player is null. Missing colors fall back to
        // the light blue resource, and missing credits or xp show as "0".
        viewModel._liveState.value = ShopListViewModel.HeaderState(
            getEmoji(viewModel.player!!.emoji),
            viewModel.player!!.playerColors?.toStyle()?.shapeColor
                ?: ContextCompat.getColor(viewModel.application, R.color.profile_light_blue),
            viewModel.player!!.credits?.toString() ?: "0",
            viewModel.player!!.xp?.toString() ?: "0",
        )
    }
}
