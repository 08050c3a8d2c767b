/*
 * One page of battles, total and page number; a single bad battle date makes toEntity throw for
 * the whole page.
 */
package com.pribeza.sutom.data.model

import com.pribeza.sutom.domain.model.BattlePaginatedEntity
import java.text.ParseException

data class BattlesPaginatedApiDataModel(
    val items: List<BattleApiDataModel> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
) {
    @Throws(ParseException::class)
    fun toEntity() = BattlePaginatedEntity(items.map { it.toEntity() }, total, page)
}
