/*
 * Renders the stats bar as a lazy list item. invoke ignores its LazyItemScope and reads statsInfo
 * from the LoadedState captured at construction, so it shows what that state held.
 */
package com.pribeza.sutom.presentation.profile.profileLanguageActivity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** List item showing the stats bar of the loaded state. */
internal class ProfileLanguageActivityFragmentLoadedStateViewClosure1x1x1(
    private val loadedState: ProfileLanguageActivityViewModel.State.LoadedState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {
        ProfileStatsBar(info = loadedState.statsInfo)
    }
}
