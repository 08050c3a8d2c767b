/*
 * Suspend function object that applies data's grid set as the game style through
 * fragment.updateGameStyle; its scope argument is not used.
 */
package com.pribeza.sutom.presentation.history

import com.pribeza.sutom.data.model.DailyWordDataModel
import kotlinx.coroutines.CoroutineScope

internal class HistoryFragmentDisplayThemeDialogClosure2x1(
    private val fragment: HistoryFragment,
    private val data: DailyWordDataModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateGameStyle(data)
    }
}
