/*
 * Maps a list index to the content-type function's result for that item, which may be null.
 */
package com.pribeza.sutom.presentation.battlesV2

class BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) :
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
