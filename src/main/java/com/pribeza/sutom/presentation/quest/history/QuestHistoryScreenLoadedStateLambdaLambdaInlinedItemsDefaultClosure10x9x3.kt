package com.pribeza.sutom.presentation.quest.history

import com.pribeza.sutom.data.model.QuestResultLocalDataModel

import kotlin.jvm.internal.Lambda

// Maps a list index to the content type of the item at that position.
internal class QuestHistoryScreenLoadedStateLambdaLambdaInlinedItemsDefaultClosure10x9x3(
    private val contentType: (QuestResultLocalDataModel) -> Any?,
    private val items: List<QuestResultLocalDataModel>
) : Lambda<Any?>(1), Function1<Int, Any?> {

    /**
     * Reads items at call time, so the index must be valid for this list, else it throws.
     */
    override operator fun invoke(index: Int) = contentType(items[index])

}
