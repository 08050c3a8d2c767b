/*
 * Builds the profile screen as a flat list of items and publishes it through LiveData. Each call
 * to init starts a coroutine in viewModelScope. It loads the current player, the selected shop
 * shape and color, and the follow counts, then the daily results for the current language, which
 * feed the statistics. Observers start on InitialState and then get either LoadedState with the
 * finished list or ErrorState. Nothing is published midway, so a partial list is never seen.
 */
package com.pribeza.sutom.presentation.profile

import android.app.Application
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.ShopRepository
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.StatisticsInteractor
import com.pribeza.sutom.presentation.components.getShapeById
import com.pribeza.sutom.presentation.profile.model.ProfileListItem
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val context: Application,
    private val statisticsInteractor: StatisticsInteractor,
    private val shopRepository: ShopRepository,
    private val languageInteractor: LanguageInteractor,
    private val playerInteractor: PlayerInteractor,
    private val friendsInteractor: FriendsInteractor,
    private val dailyInteractor: DailyInteractor
) : ViewModel() {
    /**
     * Holds the single screen state; only init writes it, and only liveState is exposed.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    fun init() {
        viewModelScope.launch {
            try {
                val profileList = mutableListOf<ProfileListItem>()
                profileList.add(ProfileListItem.TitleItem(context.getString(R.string.profile_page_title)))

                //load profile header
                val meResult = playerInteractor.getMe(true)
                // A failed player lookup throws here into the catch below, giving ErrorState
                // instead of a header without a player.
                val me = meResult.getOrThrow()

                //load selected shape
                val shape = shopRepository.getShapeList().firstOrNull {
                    it.isSelected
                }
                //load selected color
                val color = shopRepository.getColorList().firstOrNull {
                    it.isSelected
                }
                // Following count
                val followingResult = friendsInteractor.getFollowing(me.playerId)
                // A failed lookup or a null list both count as 0, so follow errors never stop the
                // profile from loading.
                val followingCount = if (followingResult.isFailure) 0 else followingResult.getOrNull()?.size ?: 0

                // Followers count
                val followerResult = friendsInteractor.getFollowers(me.playerId)
                // In the header built next, the name is shown only if it differs from the player
                // id; a null name or one equal to the id becomes an empty string.
                val followersCount = if (followerResult.isFailure) 0 else followerResult.getOrNull()?.size ?: 0

                //add profile header
                profileList.add(
                    ProfileListItem.ProfileItem(
                        getEmoji(me.emoji),
                        shape?.shape?.id?.let { shapeId -> getShapeById(shapeId) },
                        color?.shape?.bg?.let { bgColor -> Color.parseColor(bgColor) },
                        (me.name ?: "").takeIf { it != me.playerId } ?: "",
                        me.bio,
                        followingCount,
                        followersCount
                    )
                )


                // The language falls back to FRENCH when its lookup fails or returns null.
                val oldPlays = dailyInteractor.getDailyResults(
                    languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
                )

                // return@launch skips the statistics section, so no LoadedState replaces the error
                // just published.
                if (oldPlays.isFailure) {
                    _liveState.value = State.ErrorState
                    Log.e("Sutom", oldPlays.exceptionOrNull()!!.stackTraceToString())
                    FirebaseCrashlytics.getInstance()
                        .log("Error: ${oldPlays.exceptionOrNull()!!.message}")
                    return@launch
                }

                //load statistics
                profileList.add(ProfileListItem.SubtitleItem(context.getString(R.string.profile_stats)))

                // The failure case returned above, so getOrThrow here yields the results.
                val statistics = statisticsInteractor.getDailyStats(oldPlays.getOrThrow())

                profileList.add(
                    ProfileListItem.StatisticsItem(
                        statistics.gamesWon,
                        statistics.gamesPlayed,
                        statistics.gamesWonPercentage,
                        statistics.triesAverage
                    )
                )
                // viewModelScope runs on the main dispatcher, so setting value directly is
                // allowed.
                _liveState.value = State.LoadedState(profileList)
            } catch (e: Exception) {
                // Reached by the player getOrThrow or by Color.parseColor rejecting a malformed
                // color string.
                _liveState.value = State.ErrorState
                Log.e("Sutom", e.stackTraceToString())
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
            }
        }
    }

    sealed class State {
        object ErrorState : State()
        object InitialState : State()
        data class LoadedState(val profileList: List<ProfileListItem>) : State()
    }
}
