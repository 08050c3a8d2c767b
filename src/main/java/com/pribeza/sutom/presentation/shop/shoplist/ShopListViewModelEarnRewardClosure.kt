/*
 * Grants a reward in a suspend block: it works out the credit amount, adds those credits, then
 * posts an UpdateCredits event. Any exception is recorded to Crashlytics, and the event is then
 * not posted.
 */
package com.pribeza.sutom.presentation.shop.shoplist

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.presentation.Reward
import kotlinx.coroutines.CoroutineScope

internal class ShopListViewModelEarnRewardClosure(
    private val reward: Reward,
    private val viewModel: ShopListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val rewardAmount = when (reward) {
                Reward.VIEW_AD -> {
                    // Records now as the last rewarded time before asking the view model for the
                    // free-credit amount.
                    viewModel.adsInteractor.setLastRewardedDate(System.currentTimeMillis())
                    viewModel.getFreeCredits()
                }
                Reward.RATE_APP -> {
                    viewModel.ratingInteractor.setHasRated()
                    Reward.RATE_APP.credits
                }
                else -> reward.credits
            }
            viewModel.creditInteractor.addCredits(rewardAmount)
            viewModel.liveEvent.value = ShopListViewModel.Event.UpdateCredits
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
