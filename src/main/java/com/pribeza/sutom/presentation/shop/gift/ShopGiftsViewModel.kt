/*
 * Tracks which shop gift rewards the user can still claim, and emits one-shot UI events that
 * launch an in-app review or open a page. On creation it builds a LoadedState from the ads, rating
 * and shop sources inside a coroutine, so liveState holds no value until that coroutine finishes.
 * The reward and follow handlers then copy that state with one flag set to false.
 */
package com.pribeza.sutom.presentation.shop.gift

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.domain.AdsInteractor
import com.pribeza.sutom.domain.RatingInteractor
import com.pribeza.sutom.presentation.SingleLiveEvent
import kotlinx.coroutines.launch

class ShopGiftsViewModel(
    private val context: Application,
    private val adsInteractor: AdsInteractor,
    private val ratingInteractor: RatingInteractor,
    private val shopRepository: ShopRepository
) : ViewModel() {

    private val _liveState = MutableLiveData<LoadedState>()
    val liveState: LiveData<LoadedState> = _liveState

    val liveEvent = SingleLiveEvent<Event>()

    init {
        // The availability checks are suspend calls and need a coroutine; viewModelScope cancels
        // the load if the ViewModel is cleared first.
        viewModelScope.launch {
            _liveState.value = LoadedState(
                isVideoRewardAvailable = adAvailable(),
                isRatingRewardAvailable = !ratingInteractor.hasRated(),
                isInstagramAvailable = !shopRepository.isInstagramFollowed(),
                isFacebookAvailable = !shopRepository.isFacebookFollowed()
            )
        }
    }

    suspend fun adAvailable(): Boolean {
        return adsInteractor.isRewardedAdAvailable()
    }

    fun rateApp() {
        val manager = ReviewManagerFactory.create(context)
        // When the review request fails, no event is emitted and the UI gets nothing.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                liveEvent.value = Event.LaunchReview(reviewInfo)
            }
        }
    }

    fun onRewardEarned() {
        // If the initial state has not loaded yet, let skips the update and the flag is not
        // cleared.
        _liveState.value?.let { _liveState.value = it.copy(isVideoRewardAvailable = false) }
    }

    fun onFollowInstagram() {
        viewModelScope.launch {
            // The repository call finishes before the flag is cleared and the page event is sent.
            shopRepository.consumeInstagramFollow()
            _liveState.value?.let { _liveState.value = it.copy(isInstagramAvailable = false) }
            liveEvent.value = Event.LaunchUrl("https://links.example/instagram")
        }
    }

    fun onFollowFacebook() {
        viewModelScope.launch {
            shopRepository.consumeFacebookFollow()
            _liveState.value?.let { _liveState.value = it.copy(isFacebookAvailable = false) }
            liveEvent.value = Event.LaunchUrl("https://links.example/facebook")
        }
    }

    data class LoadedState(
        val isVideoRewardAvailable: Boolean,
        val isRatingRewardAvailable: Boolean,
        val isInstagramAvailable: Boolean,
        val isFacebookAvailable: Boolean
    )

    /**
     * Events are one-shot actions delivered through liveEvent rather than kept in LoadedState.
     */
    sealed class Event {
        data class LaunchReview(val reviewInfo: ReviewInfo) : Event()
        data class LaunchUrl(val url: String) : Event()
    }
}
