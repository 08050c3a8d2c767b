/*
 * Page of player profiles; defaults make missing keys an empty page.
 */
package com.pribeza.sutom.data.model

data class PlayerSearchAPIDataModel(
    val items: List<PlayerApiDataModel> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
)
