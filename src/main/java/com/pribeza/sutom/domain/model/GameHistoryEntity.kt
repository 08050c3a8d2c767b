/*
 * Bundles stored quest results with one SingleCharTextView style that applies to the whole list.
 */
package com.pribeza.sutom.domain.model

import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.presentation.components.SingleCharTextView

data class GameHistoryEntity(
    val games: List<QuestResultLocalDataModel>,
    val style: SingleCharTextView.Style
)
