/*
 * Maps any item to null, so every item gets the same result.
 */
package com.pribeza.sutom.presentation.battlesV2

object BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x1 : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
