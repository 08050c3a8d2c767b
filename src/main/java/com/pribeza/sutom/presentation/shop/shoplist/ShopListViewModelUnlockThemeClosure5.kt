/*
 * Redraws the list with updateList, reusing the view model's stored shapes and colors; the passed
 * scope is ignored.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import kotlinx.coroutines.CoroutineScope

class ShopListViewModelUnlockThemeClosure5(
    private val viewModel: ShopListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateList(viewModel.shapes, viewModel.colors)
    }
}
