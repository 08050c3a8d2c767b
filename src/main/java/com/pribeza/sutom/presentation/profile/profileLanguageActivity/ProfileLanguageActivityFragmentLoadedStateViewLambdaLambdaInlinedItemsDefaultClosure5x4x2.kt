package com.pribeza.sutom.presentation.profile.profileLanguageActivity

/** Maps an item index to the key of the item at that index. */
class ProfileLanguageActivityFragmentLoadedStateViewLambdaLambdaInlinedItemsDefaultClosure5x4x2(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int) = key(items[index])
}
