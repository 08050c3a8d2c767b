/*
 * One page of duels from the server; toEntity maps each with toDuelEntity, and one bad date throws
 * for the whole page.
 */
package com.pribeza.sutom.data.model

import com.pribeza.sutom.domain.model.DuelsPaginatedEntity
import java.text.ParseException

data class DuelsPaginatedApiDataModel(
    val items: List<BattleApiDataModel.DualApiDataModel> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
) {
    @Throws(ParseException::class)
    fun toEntity() = DuelsPaginatedEntity(items.map { it.toDuelEntity() }, total, page)
}
