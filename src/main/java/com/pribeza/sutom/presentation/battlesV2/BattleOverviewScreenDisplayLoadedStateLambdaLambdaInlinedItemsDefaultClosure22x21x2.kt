package com.pribeza.sutom.presentation.battlesV2

class BattleOverviewScreenDisplayLoadedStateLambdaLambdaInlinedItemsDefaultClosure22x21x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) :
    (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
