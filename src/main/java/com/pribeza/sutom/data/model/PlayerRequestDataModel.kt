/*
 * Request body with a single required player id.
 */
package com.pribeza.sutom.data.model

data class PlayerRequestDataModel(
    val playerId: String,
)
