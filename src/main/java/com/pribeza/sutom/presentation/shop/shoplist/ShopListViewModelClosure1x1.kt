/*
 * Collects player results from a flow and turns each one into the shop header state posted to the
 * view model's live state. On success, the player is cached in the view model, then read back on
 * the main thread to build the header. On failure, the error goes to Crashlytics and the header is
 * rebuilt from any player cached earlier.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ShopListViewModelClosure1x1<T>(private val viewModel: ShopListViewModel) : FlowCollector<Result<PlayerApiDataModel>> {
    override suspend fun emit(value: Result<PlayerApiDataModel>) {
        value.onSuccess {
            // Storing the player here also gives a later failure something to fall back on.
            viewModel.player = it
            withContext(Dispatchers.Main) {
                viewModel._liveState.value = viewModel.player!!.let {
                    val emoji = getEmoji(it.emoji)
                    val shapeColor = it.playerColors?.toStyle()?.shapeColor ?: ContextCompat.getColor(viewModel.application, R.color.profile_light_blue)
                    // Missing credits or xp show as "0" here, while the failure branch shows empty
                    // strings.
                    val credits = it.credits?.toString() ?: "0"
                    val points = it.xp?.toString() ?: "0"
                    ShopListViewModel.HeaderState(emoji, shapeColor, credits, points)
                }
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                FirebaseCrashlytics.getInstance().recordException(it)

                // Header falls back to whatever player data is already known, without credits or points
                viewModel._liveState.value = viewModel.player.let { p ->
                    val emoji = getEmoji(p?.emoji)
                    val shapeColor = p?.playerColors?.toStyle()?.shapeColor ?: ContextCompat.getColor(viewModel.application, R.color.profile_light_blue)
                    ShopListViewModel.HeaderState(emoji, shapeColor, "", "")

                }
            }
        }
    }

}
