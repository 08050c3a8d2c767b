/*
 * Declares the shop's stored state: a free-ad count, the color and shape lists read and written as
 * whole lists, an unlockAll action, and Facebook and Instagram follow flags that are checked and
 * then consumed.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.presentation.components.GridPreviewListItemView
import com.pribeza.sutom.presentation.shop.colors.ShopColorsViewModel

interface ShopRepository {
    suspend fun setFreeAds(newFreeAds: Int)
    suspend fun getFreeAds(): Int
    suspend fun getColorList(): List<ShopColorsViewModel.ShopColor>
    suspend fun setColorList(newColorList: List<ShopColorsViewModel.ShopColor>)
    suspend fun getShapeList(): List<GridPreviewListItemView.PreviewInfo>
    suspend fun setShapeList(newShapeList: List<GridPreviewListItemView.PreviewInfo>)
    suspend fun unlockAll()
    suspend fun isFacebookFollowed(): Boolean
    suspend fun consumeFacebookFollow()
    suspend fun isInstagramFollowed(): Boolean
    suspend fun consumeInstagramFollow()
}
