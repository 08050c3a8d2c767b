/*
 * Request body with just one field, the new name.
 */
package com.pribeza.sutom.data.model

data class BattleUpdateRequestDataModel(
    val name: String,
)
