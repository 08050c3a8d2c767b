/*
 * Request body with the level as one required string.
 */
package com.pribeza.sutom.data.model

data class UpdatePlayerLevelDataModel(
    val level: String,
)
