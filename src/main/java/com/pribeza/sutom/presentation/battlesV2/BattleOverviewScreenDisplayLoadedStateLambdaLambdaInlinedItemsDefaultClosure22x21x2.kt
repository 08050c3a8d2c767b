/*
 * Maps a list index to the key function's result for the item at that index.
 */
package com.pribeza.sutom.presentation.battlesV2

class BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x2(
    private val key: (BattleOverviewViewModel.BattleOverviewState.Loaded.Battle) -> Any,
    private val items: List<BattleOverviewViewModel.BattleOverviewState.Loaded.Battle>
) :
    (Int) -> Any {
    /**
     * An index outside the bounds of items throws from the list lookup.
     */
    override operator fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
