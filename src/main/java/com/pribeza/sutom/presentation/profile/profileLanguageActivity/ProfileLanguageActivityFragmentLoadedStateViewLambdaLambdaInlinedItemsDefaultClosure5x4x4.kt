/*
 * Renders the element at index p2 of the captured items with GameResultBlock and ignores the
 * LazyItemScope. The element must be a ScoreUIModel: the cast throws for null or any other type.
 */
package com.pribeza.sutom.presentation.profile.profileLanguageActivity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** List item showing one game result. */
class ProfileLanguageActivityFragmentLoadedStateViewLambdaLambdaInlinedItemsDefaultClosure5x4x4(
    private val items: List<Any?>
) : @Composable (
    LazyItemScope, Int
) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        GameResultBlock(
            items[p2] as ProfileLanguageActivityViewModel.State.LoadedState.ScoreUIModel
        )
    }
}
