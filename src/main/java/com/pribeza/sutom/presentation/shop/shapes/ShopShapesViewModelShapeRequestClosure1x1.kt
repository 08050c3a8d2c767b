/*
 * Exposes the shop repository's shape-list fetch as a suspend function of a coroutine scope,
 * returning the repository's list directly with no mapping.
 */
package com.pribeza.sutom.presentation.shop.shapes

import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import kotlinx.coroutines.CoroutineScope

internal class ShopShapesViewModelShapeRequestClosure1x1(
    private val viewModel: ShopShapesViewModel
) : suspend (CoroutineScope) -> List<GridPreviewListItemView.PreviewInfo> {

    override suspend fun invoke(scope: CoroutineScope): List<GridPreviewListItemView.PreviewInfo> =
        viewModel.shopRepository.getShapeList()
}
