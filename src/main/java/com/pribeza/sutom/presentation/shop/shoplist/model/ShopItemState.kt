/*
 * Purchase state of a shop item; only Purchasable carries a display price.
 */
package com.pribeza.sutom.presentation.shop.shoplist.model

sealed interface ShopItemState {
    data object IsInstalled : ShopItemState
    data object IsUnlocked : ShopItemState

    data class Purchasable(val price: String) : ShopItemState
}
