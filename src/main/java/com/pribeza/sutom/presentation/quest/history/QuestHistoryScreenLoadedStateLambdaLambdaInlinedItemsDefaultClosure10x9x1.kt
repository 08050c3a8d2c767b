package com.pribeza.sutom.presentation.quest.history

import kotlin.jvm.internal.Lambda

// Default content type for the history list: every item has none.
internal object QuestHistoryScreenLoadedStateLambdaLambdaInlinedItemsDefaultClosure10x9x1 : Lambda<Nothing?>(1),
    Function1<Any?, Nothing?> {
    /**
     * The argument is ignored, so every item shares one content type.
     */
    override fun invoke(p0: Any?) = null
}
