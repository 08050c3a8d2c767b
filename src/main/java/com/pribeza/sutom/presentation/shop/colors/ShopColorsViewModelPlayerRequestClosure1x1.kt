/*
 * Suspend block that fetches the current player through playerInteractor with isShouldRefreshCache
 * = true and returns the Result to its caller unchanged.
 */
package com.pribeza.sutom.presentation.shop.colors

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.CoroutineScope

internal class ShopColorsViewModelPlayerRequestClosure1x1(
    private val viewModel: ShopColorsViewModel
) : suspend (CoroutineScope) -> Result<PlayerApiDataModel> {

    override suspend fun invoke(scope: CoroutineScope): Result<PlayerApiDataModel> =
        viewModel.playerInteractor.getMe(isShouldRefreshCache = true)
}
