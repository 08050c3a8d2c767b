/*
 * Request body: opponent id, word and an attempt limit, all required.
 */
package com.pribeza.sutom.data.model

data class DuelCreateRequestDataModel(
    val opponentId: String,
    val word: String,
    val maxAttempts: Int,
)
