/*
 * Supplies the item body for a lazy list built over items: the index passed in by the list picks
 * the model, which is drawn with an 8 dp gap below it, and a click forwards that model's uid to
 * onQuestClicked.
 */
package com.pribeza.sutom.presentation.quest.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pribeza.sutom.data.model.QuestResultLocalDataModel

import kotlin.jvm.internal.Lambda

// Renders one clickable history entry followed by a spacer.
internal class QuestHistoryScreenLoadedStateLambdaLambdaInlinedItemsDefaultClosure10x9x4(
    private val items: List<QuestResultLocalDataModel>,
    private val onQuestClicked: (Int) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // The index comes from the lazy list and must lie within items' bounds, or this lookup
        // throws.
        val model = items[index]
        // The uid is read only when the click fires, so a null uid fails on click rather than
        // while drawing.
        QuestHistoryItem(
            it = model,
            modifier = Modifier
                .clickable(
                    onClick = { onQuestClicked(model.uid!!) }
                )
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
