package com.pribeza.sutom.presentation.profile.profileLanguageActivity

/** Maps an item index to the content type of the item at that index. */
class ProfileLanguageActivityFragmentLoadedStateViewLambdaLambdaInlinedItemsDefaultClosure5x4x3(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws. The contentType function may return null.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
