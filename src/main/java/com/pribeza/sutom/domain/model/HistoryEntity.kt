/*
 * A dated history entry is either an empty slot or a full game result.
 */
package com.pribeza.sutom.domain.model

import java.util.Date

sealed class HistoryEntity(open val resultDate: Date) {
    /**
     * Empty carries only the date, with no game data at all.
     */
    data class Empty(override val resultDate: Date) : HistoryEntity(resultDate)
    data class Result(
        override val resultDate: Date,
        val tries: Int,
        val maxTries: Int,
        val word: String,
        val attempts: String,
        val success: Boolean,
        val gameDuration: Long,
        val lang: String
    ) : HistoryEntity(resultDate)
}
