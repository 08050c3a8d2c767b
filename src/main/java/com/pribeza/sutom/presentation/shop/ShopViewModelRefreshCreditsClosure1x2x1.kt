/*
 * This is the error path of the credit refresh. It records the throwable with Crashlytics, then
 * publishes a shop state that keeps the player's icon and colour but shows zero credits.
 */
package com.pribeza.sutom.presentation.shop

import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.CoroutineScope

// Do not show the error to the user
// Just set credits at 0
internal class ShopViewModelRefreshCreditsClosure1x2x1(
    private val e: Throwable,
    private val viewModel: ShopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FirebaseCrashlytics.getInstance().recordException(e)

        // Unlike the success block, this one reads the player with ?., so a null player still
        // yields a state: getEmoji is given null and the background is light blue.
        viewModel._liveState.value =
            ShopViewModel.State(
                icon = getEmoji(viewModel.player?.emoji),
                iconColorBackground = viewModel.player?.playerColors?.toStyle()?.shapeColor
                    ?: ContextCompat.getColor(
                        viewModel.application,
                        R.color.profile_light_blue
                    ),
                credits = "0"
            )
    }
}
