package com.pribeza.sutom.data.model

/** A colour set of the shop, as stored and as Remote Config's gridColorsXp lists them. */
data class ShopColorDataModel(
    val id: String,
    val name: String,
    val cost: Int = 0,
    val matched: Colors,
    val misplaced: Colors,
    val none: Colors,
    val unlocked: Boolean = false,
    val isSelected: Boolean = false,
) {
    data class Colors(
        val bg: String,
        val txt: String,
        var shape: String? = null,
    )
}
