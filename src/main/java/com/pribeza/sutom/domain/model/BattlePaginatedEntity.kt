/*
 * Wraps one page of battles with the overall total and page index.
 */
package com.pribeza.sutom.domain.model

data class BattlePaginatedEntity(
    val battles: List<BattleEntity>,
    val total: Int,
    val page: Int,
)
