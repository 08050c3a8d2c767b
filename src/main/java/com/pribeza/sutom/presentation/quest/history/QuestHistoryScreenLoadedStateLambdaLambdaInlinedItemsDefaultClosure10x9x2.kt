package com.pribeza.sutom.presentation.quest.history

import com.pribeza.sutom.data.model.QuestResultLocalDataModel

import kotlin.jvm.internal.Lambda

// Maps a list index to the key of the item at that position.
internal class QuestHistoryScreenLoadedStateLambdaLambdaInlinedItemsDefaultClosure10x9x2(
    private val key: (QuestResultLocalDataModel) -> Any,
    private val items: List<QuestResultLocalDataModel>
) : Lambda<Any>(1),
    Function1<Int, Any> {
    /**
     * The index must be within items; one past the end throws IndexOutOfBoundsException.
     */
    override fun invoke(p0: Int) = key(items[p0])
}
