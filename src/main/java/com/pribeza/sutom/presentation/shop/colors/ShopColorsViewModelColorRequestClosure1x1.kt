/*
 * Suspend block that returns the shop's colour list by delegating to the view model's
 * shopRepository; it ignores the scope argument.
 */
package com.pribeza.sutom.presentation.shop.colors

import kotlinx.coroutines.CoroutineScope

internal class ShopColorsViewModelColorRequestClosure1x1(
    private val viewModel: ShopColorsViewModel
) : suspend (CoroutineScope) -> List<ShopColorsViewModel.ShopColor> {

    override suspend fun invoke(scope: CoroutineScope): List<ShopColorsViewModel.ShopColor> =
        viewModel.shopRepository.getColorList()
}
