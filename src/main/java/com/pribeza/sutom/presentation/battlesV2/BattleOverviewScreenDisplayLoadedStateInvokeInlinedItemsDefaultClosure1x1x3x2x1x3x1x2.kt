/*
 * Turns a per-battle key function into an index-based one by calling key on items[index]; an index
 * outside the list throws.
 */
package com.pribeza.sutom.presentation.battlesV2

class BattleOverviewScreenDisplayLoadedStateInvokeInlinedItemsDefaultClosure1x1x3x2x1x3x1x2(
  private val key: (BattleOverviewViewModel.BattleOverviewState.Loaded.Battle) -> Any,
  private val items: List<BattleOverviewViewModel.BattleOverviewState.Loaded.Battle>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key.invoke(items[index])
}
