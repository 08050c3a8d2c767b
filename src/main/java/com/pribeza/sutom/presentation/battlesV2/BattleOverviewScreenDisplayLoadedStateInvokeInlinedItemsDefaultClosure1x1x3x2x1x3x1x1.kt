/*
 * Function that returns null for any item, whatever its value.
 */
package com.pribeza.sutom.presentation.battlesV2

object BattleOverviewScreenDisplayLoadedStateInvokeInlinedItemsDefaultClosure1x1x3x2x1x3x1x1 : (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}
