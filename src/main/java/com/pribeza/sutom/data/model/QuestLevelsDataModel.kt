/*
 * Page of quest levels; every field defaults to empty or zero.
 */
package com.pribeza.sutom.data.model

data class QuestLevelsDataModel(
    val items: List<QuestLevelDataModel> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
)
