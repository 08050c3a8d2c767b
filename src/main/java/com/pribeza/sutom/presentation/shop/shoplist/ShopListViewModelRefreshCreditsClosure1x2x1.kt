/*
 * Reports a failed credit refresh to Firebase Crashlytics and then publishes a header that keeps
 * the player's emoji and shape color but leaves the credits and xp texts blank.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.CoroutineScope

class ShopListViewModelRefreshCreditsClosure1x2x1(
    private val e: Throwable,
    private val viewModel: ShopListViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Player is read with safe calls rather than !!, so a null player passes null to getEmoji and
     * the color falls back to light blue.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The exception is recorded first, so it is logged even if building the header throws.
        FirebaseCrashlytics.getInstance().recordException(e)
        // On failure the header keeps the player's look but shows no credits or xp
        viewModel._liveState.value = ShopListViewModel.HeaderState(
            getEmoji(viewModel.player?.emoji),
            viewModel.player?.playerColors?.toStyle()?.shapeColor
                ?: ContextCompat.getColor(viewModel.application, R.color.profile_light_blue),
            "",
            ""
        )
    }
}
