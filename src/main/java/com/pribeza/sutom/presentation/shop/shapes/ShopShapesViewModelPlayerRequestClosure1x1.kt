/*
 * Exposes the view model's current-player fetch as a suspend function of a coroutine scope,
 * returning the interactor's Result as is.
 */
package com.pribeza.sutom.presentation.shop.shapes

import com.pribeza.sutom.data.model.PlayerApiDataModel
import kotlinx.coroutines.CoroutineScope

internal class ShopShapesViewModelPlayerRequestClosure1x1(
    private val viewModel: ShopShapesViewModel
) : suspend (CoroutineScope) -> Result<PlayerApiDataModel> {

    override suspend fun invoke(scope: CoroutineScope): Result<PlayerApiDataModel> =
        viewModel.playerInteractor.getMe(isShouldRefreshCache = true)
}
