/*
 * Builds the display state for a player profile screen, showing either the signed-in player's own
 * profile or another player's, and lets the viewer follow or unfollow that other player. init
 * first fetches the signed-in player, then gathers daily results, calendar stats, follow lists and
 * colors, and publishes one ProfileState through LiveData. onFriendClicked relies on the player
 * and target id that init sets, so it works only after init has run the other-player branch.
 */
package com.pribeza.sutom.presentation.profile

import android.app.Application
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.CalendarInteractor
import com.pribeza.sutom.domain.DailyInteractor
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.LanguageInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.launch

class ProfileNewViewModel(
    private val context: Application,
    private val playerInteractor: PlayerInteractor,
    private val dailyInteractor: DailyInteractor,
    private val calendarInteractor: CalendarInteractor,
    private val languageInteractor: LanguageInteractor,
    private val friendsInteractor: FriendsInteractor,
    private val gameStyleRepository: GameStyleRepository,
) : ViewModel() {

    /**
     * Starts with empty strings, a null color and isFriend false, so the !! reads below always
     * find a value; each later update copies this state.
     */
    private val _liveState = MutableLiveData(ProfileState("", "", null, "", "", "", "", "", "", null, false))
    private val liveState: LiveData<ProfileState> = _liveState

    /**
     * Set by init only after getMe succeeds; reading it before that throws.
     */
    private lateinit var player: PlayerApiDataModel

    /**
     * Assigned only in the other-player branch of init; onFriendClicked reads it.
     */
    private lateinit var toFriendPlayerId: String
    /**
     * True when the signed-in player is among the shown player's followers; onFriendClicked
     * toggles it.
     */
    private var isFollowing = false
    fun getLiveState() = liveState

    fun init(playerId: String?) {
        viewModelScope.launch {
            // If getMe fails, the coroutine returns early and the state keeps its initial empty
            // values.
            val newPlayer = playerInteractor.getMe(true).getOrElse { return@launch }
            player = newPlayer
            if (playerId == null) { // Affichage de son propre compte
                // Falls back to French when no language can be read.
                val language = languageInteractor.getLanguage().getOrNull() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH
                val dailyStatus = dailyInteractor.getDailyResults(language).getOrNull().orEmpty()
                val stats = calendarInteractor.getCalendarStats(dailyStatus)

                val playerFac = player
                // A failed fetch counts as zero followed players.
                val following = friendsInteractor.getFollowing(playerFac.playerId).getOrNull()?.size ?: 0
                val letterColor = playerFac.playerColors
                    ?.toStyle()?.shapeColor
                    ?: ContextCompat.getColor(context, R.color.profile_light_blue)
                // Formats with three decimals, so a score of 1.5 shows as 1.500.
                val formattedScore = "%.3f".format(stats.score)
                val played = "${stats.gamesPlayed}/${stats.totalGames}"
                val old = liveState.value!!
                // following selects the plural form and is also passed as a format argument, after
                // the games played count.
                val info = context.resources.getQuantityString(R.plurals.profile_info, following, stats.gamesPlayed, following)

                // winPercent is a fraction, so 0.456 becomes 45% because toInt drops the decimals.
                _liveState.value = old.copy(
                    playerId = playerFac.playerId,
                    icon = playerFac.emoji.getEmoji(),
                    iconColorBackground = letterColor,
                    playerName = playerFac.name.orEmpty(),
                    bio = playerFac.bio.orEmpty(),
                    info = info,
                    gamesWon = formattedScore,
                    winPercentage = "${(stats.winPercent * 100).toInt()}%",
                    gamesPlayed = played,
                    isMyProfile = true,
                )
            } else { // Affichage d'un autre compte
                toFriendPlayerId = playerId
                // On failure it returns early, leaving the state unchanged while toFriendPlayerId
                // is already set.
                val toFriendPlayer = playerInteractor.getProfile(playerId).getOrElse { return@launch }
                // Uses French daily results whatever the stored language; only totalGames from
                // these stats is used below.
                val today = LanguageRepositoryImpl.SutomLanguage.FRENCH
                val statuses = dailyInteractor.getDailyResults(today).getOrNull().orEmpty()
                val stats = calendarInteractor.getCalendarStats(statuses)

                val following = friendsInteractor.getFollowing(playerId).getOrNull().orEmpty()
                val followers = friendsInteractor.getFollowers(playerId).getOrNull()
                // True only when the followers fetch succeeded and contains the signed-in player's
                // id; a null list gives false.
                isFollowing = followers?.any { it.playerId == player.playerId } == true

                val letterColor = toFriendPlayer.playerColors
                    ?.toStyle()?.shapeColor
                    ?: ContextCompat.getColor(context, R.color.profile_light_blue)
                val playerName = toFriendPlayer.name.orEmpty()
                val bio = toFriendPlayer.bio.orEmpty()
                val info = context.resources.getQuantityString(R.plurals.profile_info, following.size, toFriendPlayer.statsCompleted, following.size)
                val formattedScore = "%.3f".format(toFriendPlayer.statsAverage)
                // Completed games come from the profile and the total from the calendar, e.g. 12
                // of 30 shows 12/30.
                val played = "${toFriendPlayer.statsCompleted}/${stats.totalGames}"
                val old = liveState.value!!
                _liveState.value = old.copy(
                    playerId = playerId,
                    icon = toFriendPlayer.emoji.getEmoji(),
                    iconColorBackground = letterColor,
                    playerName = playerName,
                    bio = bio,
                    info = info,
                    gamesWon = formattedScore,
                    winPercentage = toFriendPlayer.statsSuccessPercentage.let { "${it}%" },
                    gamesPlayed = played,
                    isMyProfile = false,
                    isFriend = isFollowing,
                )
            }
        }
    }

    /**
     * Calls follow or unfollow with the signed-in id and the shown id, flips the flag after the
     * call, then republishes only isFriend.
     */
    fun onFriendClicked() {
        viewModelScope.launch {
            if (!isFollowing) {
                friendsInteractor.followPlayer(player.playerId, toFriendPlayerId)
                isFollowing = true
            } else {
                friendsInteractor.unfollowPlayer(player.playerId, toFriendPlayerId)
                isFollowing = false
            }
            val oldState = liveState.value!!
            _liveState.value = oldState.copy(isFriend = isFollowing)
        }
    }

    /**
     * Holds preformatted strings for the view; isMyProfile stays null until init publishes a
     * profile.
     */
    data class ProfileState(
        val playerId: String,
        val icon: String,
        @ColorInt val iconColorBackground: Int?,
        val playerName: String,
        val bio: String,
        val info: String,
        val gamesWon: String,
        val winPercentage: String,
        val gamesPlayed: String,
        val isMyProfile: Boolean?,
        val isFriend: Boolean,
    )
}
