/*
 * Request body holding the chosen player ids and a name, both required.
 */
package com.pribeza.sutom.data.model

data class BattleCreateRequestDataModel(
    val playerIds: List<String>,
    val name: String,
)
