/*
 * Backs a public profile screen: it loads a player's profile, the signed-in player, both follow
 * lists, the stats string and paged score history, then publishes them as one State through
 * liveState. init must run first, because follow, unfollow and loadMore read the lateinit player
 * fields it sets. Calling them earlier throws inside their try blocks and is only logged.
 * scoreDataModel remembers the last history page fetched, and both init and loadMore derive the
 * next page number from it. Later calls patch the current LoadedState with copy instead of
 * rebuilding it.
 */
package com.pribeza.sutom.presentation.publicprofile

import android.app.Application
import android.util.Log
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.ScoreDataModel
import com.pribeza.sutom.data.parseToDate
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.domain.FriendsInteractor
import com.pribeza.sutom.domain.HistoryInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.domain.ProfileInteractor
import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel
import com.pribeza.sutom.presentation.publicprofile.model.ProfileHistoryItem
import com.pribeza.sutom.utils.WordUtils
import com.pribeza.sutom.utils.formatDateMonthYear
import com.pribeza.sutom.utils.getEmoji
import kotlinx.coroutines.launch

class PublicProfileViewModel(
    private val application: Application,
    private val playerInteractor: PlayerInteractor,
    private val friendsInteractor: FriendsInteractor,
    private val historyInteractor: HistoryInteractor,
    private val profileInteractor: ProfileInteractor
) : ViewModel() {

    /**
     * Signed-in player from getMe. Its id decides isFollowing and is passed as the acting player
     * when following or unfollowing.
     */
    private lateinit var currentPlayer: PlayerApiDataModel
    private lateinit var player: PlayerApiDataModel
    /**
     * Last successfully fetched history page, or null before any. The next page is page + 1, so
     * null gives -1 + 1 = 0, and after page 0 the next request asks for 1.
     */
    private var scoreDataModel: ScoreDataModel? = null

    /**
     * Stays InitialState until init either publishes LoadedState or falls back to ErrorState.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    /**
     * A failed profile or getMe result is rethrown into the catch, which turns the whole screen
     * into ErrorState. Failed follow lists do not: they count as empty, giving counts of "0" and
     * isFollowing false.
     */
    fun init(playerId: String) {
        viewModelScope.launch {
            try {
                playerInteractor.getProfile(playerId).fold(
                    onSuccess = { player = it },
                    onFailure = { throw it }
                )
                playerInteractor.getMe().fold(
                    onSuccess = { currentPlayer = it },
                    onFailure = { throw it }
                )
                val following = friendsInteractor.getFollowing(player.playerId).getOrDefault(listOf())
                val followers = friendsInteractor.getFollowers(player.playerId).getOrDefault(listOf())

                // Turns "3.456;12;80;10" into ["3.456f", "12f", "80f", "10f"]. toFloat accepts the
                // trailing f. A value that is not numeric throws NumberFormatException later,
                // which ends in ErrorState.
                val stats = player.stats?.split(";")?.filter { it.isNotBlank() }?.map { it + "f" }

                // A failed first page is ignored here: scoreDataModel stays null and the history
                // below becomes an empty list.
                profileInteractor.getHistory(player.playerId, (scoreDataModel?.page ?: -1) + 1).onSuccess { scoreDataModel = it }

                // first() throws NoSuchElementException when an item's language matches no
                // SutomLanguage key, and that failure also sends the screen to ErrorState.
                val history = scoreDataModel?.items?.map {
                    ProfileHistoryItem.HistoryItem(
                        id = it.id,
                        date = it.wordDate.parseToDate()?.formatDateMonthYear() ?: "",
                        flag = SutomLanguage.values()
                            .first { language -> it.word.lang == language.key }.flag,
                        preview = HistoryPreviewUIModel(
                            word = it.word.word,
                            wordList = Gson().toJson(
                                WordUtils.mapGridToWordList(
                                    it.grid,
                                    it.word.word
                                )
                            ),
                            success = it.status == "WON",
                            date = it.wordDate,
                            lang = it.word.lang
                        )
                    )
                } ?: emptyList()

                // Stats are read by position: 0 average, 1 daily count, 2 win percentage, 3 games
                // won. A missing entry shows 0. For example, "3.456f" becomes "3.46/6" and "12f"
                // becomes "12/" plus the total word count. String.format uses the default locale,
                // so the decimal separator can vary.
                _liveState.value = State.LoadedState(
                    profileEmoji = player.emoji.getEmoji(),
                    name = player.name ?: "",
                    bio = player.bio,
                    followingCount = following.size.toString(),
                    followersCount = followers.size.toString(),
                    isFollowing = followers.any { it.playerId == currentPlayer.playerId },
                    statistics = State.LoadedState.Statistics(
                        averageScore = "${stats?.getOrNull(0)?.let { String.format("%.2f", it.toFloat()) } ?: 0}/6",
                        dailyScore = "${stats?.getOrNull(1)?.let { it.toFloat().toInt().toString() } ?: 0}/${historyInteractor.getAllWordCount()}",
                        percentageGamesWon = "${stats?.getOrNull(2)?.let { String.format("%.1f", it.toFloat()) } ?: 0}%",
                        gamesWon = "${stats?.getOrNull(3)?.let { it.toFloat().toInt().toString() } ?: 0}"
                    ),
                    historyItems = history,
                    loadingHistoryList = false
                )
            } catch (exception: Exception) {
                // Replaces any earlier state, including InitialState, so the screen shows only the
                // error.
                _liveState.value = State.ErrorState
                Log.e("Sutom", exception.stackTraceToString())
                FirebaseCrashlytics.getInstance().log("Error: ${exception.message}")
            }
        }
    }

    /**
     * The analytics event is logged before the request, whatever its outcome. Only isFollowing
     * changes on success, and followersCount keeps its loaded value.
     */
    fun follow() {
        FirebaseAnalytics.getInstance(application).logEvent("follow", null)
        viewModelScope.launch {
            try {
                friendsInteractor.followPlayer(currentPlayer.playerId, player.playerId)
                    .onSuccess {
                        val currentState = _liveState.value
                        if (currentState is State.LoadedState) {
                            _liveState.value = currentState.copy(isFollowing = true)
                        }
                    }.onFailure { error ->
                        Log.e("Sutom", error.stackTraceToString())
                        FirebaseCrashlytics.getInstance().log("Error: ${error.message}")
                    }
            } catch (exception: Exception) {
                Log.e("Sutom", exception.stackTraceToString())
                FirebaseCrashlytics.getInstance().log("Error: ${exception.message}")
            }
        }
    }

    /**
     * The value returned by unfollowPlayer is not inspected. isFollowing becomes false whenever
     * the call returns without throwing.
     */
    fun unfollow() {
        FirebaseAnalytics.getInstance(application).logEvent("unfollow", null)
        viewModelScope.launch {
            try {
                friendsInteractor.unfollowPlayer(currentPlayer.playerId, player.playerId)
                val currentState = _liveState.value
                if (currentState is State.LoadedState) {
                    _liveState.value = currentState.copy(isFollowing = false)
                }
            } catch (exception: Exception) {
                Log.e("Sutom", exception.stackTraceToString())
                FirebaseCrashlytics.getInstance().log("Error: ${exception.message}")
            }
        }
    }

    /**
     * The guard prevents overlapping page requests. viewModelScope runs on
     * Dispatchers.Main.immediate, so the loading flag below is set before this method returns to a
     * caller on the main thread.
     */
    fun loadMore() {
        val currentState = _liveState.value
        if (currentState is State.LoadedState && !currentState.loadingHistoryList) {
            viewModelScope.launch {
                try {
                    // Re-read inside the coroutine, because the state may have changed since the
                    // guard check.
                    val currentState = _liveState.value
                    if (currentState is State.LoadedState) {
                        // A Loader placeholder is appended after the existing items so the list
                        // shows progress at its end while the page loads.
                        val items = currentState.historyItems.toMutableList().apply {
                            add(
                                ProfileHistoryItem.Loader
                            )
                        }
                        _liveState.value =
                            currentState.copy(
                                loadingHistoryList = true,
                                historyItems = items
                            )
                    }

                    // Uses the same page arithmetic as init. On failure the error is logged and
                    // rethrown so the catch below can remove the Loader. scoreDataModel keeps the
                    // previous page, so the next call retries the same number.
                    profileInteractor.getHistory(
                        player.playerId,
                        (scoreDataModel?.page ?: -1) + 1
                    ).onSuccess { scoreDataModel = it }
                        .onFailure { error ->
                            Log.e("Sutom", error.stackTraceToString())
                            FirebaseCrashlytics.getInstance().log("Error: ${error.message}")
                            throw error
                        }

                    // This runs only after a successful fetch, so it maps just the newly returned
                    // page. Appending it therefore does not repeat earlier items.
                    val history = scoreDataModel?.items?.map {
                        ProfileHistoryItem.HistoryItem(
                            id = it.id,
                            date = it.wordDate.parseToDate()?.formatDateMonthYear() ?: "",
                            flag = SutomLanguage.values()
                                .first { language -> it.word.lang == language.key }.flag,
                            preview = HistoryPreviewUIModel(
                                word = it.word.word,
                                wordList = Gson().toJson(
                                    WordUtils.mapGridToWordList(
                                        it.grid,
                                        it.word.word
                                    )
                                ),
                                success = it.status == "WON",
                                date = it.wordDate,
                                lang = it.word.lang
                            )
                        )
                    } ?: emptyList()

                    // The state is read again after the network suspension, so changes made
                    // meanwhile, such as isFollowing from follow(), are kept rather than
                    // overwritten.
                    val newState = _liveState.value
                    if (newState is State.LoadedState) {
                        val items = newState.historyItems.toMutableList().apply {
                            removeAll { item -> item is ProfileHistoryItem.Loader }
                            addAll(history)
                        }
                        _liveState.value = newState.copy(
                            loadingHistoryList = false,
                            historyItems = items
                        )
                    }
                } catch (exception: Exception) {
                    // Any failure in loading, including the mapping's NoSuchElementException,
                    // leaves the existing items but drops the Loader and clears the flag so
                    // loadMore can run again.
                    val oldState = _liveState.value
                    if (oldState is State.LoadedState) {
                        val items = oldState.historyItems.toMutableList().apply {
                            removeAll { item -> item is ProfileHistoryItem.Loader }
                        }
                        _liveState.value = oldState.copy(
                            loadingHistoryList = false,
                            historyItems = items
                        )
                    }
                }
            }
        }
    }

    /**
     * The screen state. Consumers switch on the three subclasses; only LoadedState carries data.
     */
    sealed class State {
        /**
         * All display values arrive as preformatted strings. iconShapeId and iconShapeColor
         * default to null and are never set by this ViewModel.
         */
        data class LoadedState(
            val profileEmoji: String,
            @DrawableRes val iconShapeId: Int? = null,
            @ColorInt val iconShapeColor: Int? = null,
            val name: String,
            val bio: String?,
            val followingCount: String,
            val followersCount: String,
            val isFollowing: Boolean,
            val statistics: Statistics,
            val historyItems: List<ProfileHistoryItem>,
            val loadingHistoryList: Boolean
        ) :
            State() {

            /**
             * The four statistics strings, each already joined with its denominator or unit, such
             * as "/6" or "%".
             */
            data class Statistics(
                val averageScore: String,
                val dailyScore: String,
                val percentageGamesWon: String,
                val gamesWon: String,
            )
        }

        /**
         * Initial value of liveState before init completes.
         */
        object InitialState : State()

        /**
         * Set only by init's catch. It holds no detail, since the exception is sent just to Log
         * and Crashlytics.
         */
        object ErrorState : State()
    }
}
