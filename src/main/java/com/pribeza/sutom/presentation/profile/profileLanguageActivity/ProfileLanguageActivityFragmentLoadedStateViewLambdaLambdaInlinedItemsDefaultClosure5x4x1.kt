/*
 * Ignores its argument and returns null for every input.
 */
package com.pribeza.sutom.presentation.profile.profileLanguageActivity

/** Default item key: none. */
object ProfileLanguageActivityFragmentLoadedStateViewLambdaLambdaInlinedItemsDefaultClosure5x4x1 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
