/*
 * Loads one player's profile and that player's scores for a single game language, then publishes
 * them as a UI state stream for a profile screen. `init` stores the language and profile id and
 * starts `getScores`. `getScores` fetches the profile and then a page of scores, turning failure
 * of either into `Empty`. It builds summary stats from the player's semicolon-separated stats
 * string and rebuilds each score's six-row grid with `createMotusCharList`. Collectors see
 * `Loading` until one of these outcomes replaces it.
 */
package com.pribeza.sutom.presentation.profile.profileLanguageActivity

import android.app.Application
import android.util.Log
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.PlayerApiDataModel
import com.pribeza.sutom.data.model.toStyle
import com.pribeza.sutom.data.parseToDate
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.domain.HistoryInteractor
import com.pribeza.sutom.domain.PlayerInteractor
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.compose.SutomTheme
import com.pribeza.sutom.presentation.defaultStyle
import com.pribeza.sutom.utils.formatDayDateMonth
import com.pribeza.sutom.utils.getEmoji
import com.pribeza.sutom.utils.toSimpleDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class ProfileLanguageActivityViewModel(
    private val application: Application,
    private val playerInteractor: PlayerInteractor,
    private val historyInteractor: HistoryInteractor,
) : ViewModel() {
    /**
     * Screen states: `Loading` until the fetch ends, `Empty` when either request fails, otherwise
     * `LoadedState` with stats and the filtered score rows.
     */
    sealed interface State {
        data object Loading : State

        data object Empty : State

        data class LoadedState(
            val statsInfo: StatsInfo,
            val scores: List<ScoreUIModel>,
        ) : State {

            /**
             * One rendered score: a title styled from the player's name, the word date and the
             * score, the player's colours, and the grid rows to draw.
             */
            data class ScoreUIModel(
                val id: String,
                val playerIcon: String,
                val title: AnnotatedString,
                val date: String,
                val backgroundUrl: String?,
                val style: SingleCharTextView.Style,
                val motusWordList: List<MotusWord>
            )
        }
    }

    /**
     * Starts at `Loading`; only `getScores` writes it, and each write replaces the whole state.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * This field and `language` are set only by `init`, so reading them before `init` throws.
     */
    private lateinit var profileId: String

    private lateinit var language: SutomLanguage
    /**
     * Page index sent with each score request; it starts at 0 and goes up by one after every
     * successful score fetch.
     */
    private var page: Int = 0

    /**
     * Set only after the profile request succeeds; the mapping below reads its name, emoji,
     * colours and stats.
     */
    private lateinit var player: PlayerApiDataModel

    fun init(language: String, profileId: String) {
        // `valueOf` throws `IllegalArgumentException` if the string does not exactly match an enum
        // constant name.
        this.language = SutomLanguage.valueOf(language)
        this.profileId = profileId


        getScores()

    }

    private fun getScores() {
        viewModelScope.launch {
            // A failed profile request ends the load in `Empty` without requesting scores.
            val resultPlayer = playerInteractor.getProfile(profileId)

            if (resultPlayer.exceptionOrNull() != null) {
                _state.update { State.Empty }
                return@launch
            }

            player = resultPlayer.getOrThrow()

            // Requests up to 50 scores for the current page.
            val resultScore = playerInteractor.getScores(profileId, page, 50)
            val error = resultScore.exceptionOrNull()
            if (error == null) {
                val scoreList = resultScore.getOrThrow()
                page += 1
                _state.update {
                    // Each non-blank entry gets an "f" suffix, which `toFloat` accepts. Blank
                    // entries are dropped, so the offsets below count only non-blank entries.
                    val statsList: List<String?> =
                        player.stats?.split(";")?.mapNotNull { if (it.isNotBlank()) "${it}f" else null }
                            ?: listOf()

                    // Stats are stored per language group at a fixed offset
                    val startIndex = when (language) {
                        SutomLanguage.FRENCH, SutomLanguage.GERMAN, SutomLanguage.ITALIAN, SutomLanguage.PORTUGUESE -> 0
                        SutomLanguage.ENGLISH -> 4
                        SutomLanguage.SPANISH -> 8
                    }

                    // Inside each language group, +0 is the average score, +1 the completed-word
                    // count and +2 the success rate. For example, the French stats "2.5;12;80"
                    // give "2.500", "12/N" with N the total word count, and "80.0%". Any missing
                    // entry shows as "0".
                    val avgScore = statsList.getOrNull(startIndex)?.let {
                        String.format("%.3f", it.toFloat())
                    } ?: "0"
                    val successRate = (statsList.getOrNull(startIndex + 2)
                        ?.let { String.format("%.1f", it.toFloat()) } ?: "0") + "%"
                    val distribution = (statsList.getOrNull(startIndex + 1)
                        ?.let { it.toFloat().toInt().toString() }
                        ?: "0") + "/" + historyInteractor.getAllWordCount()

                    val statsInfo = StatsInfo(
                        score = avgScore,
                        wins = successRate,
                        completed = distribution
                    )
                    // Keeps only scores whose word language equals the selected language's key;
                    // the page may hold other languages.
                    val filteredList = scoreList.items.filter { score ->
                        when (score.word.lang) {
                            language.key -> true
                            else -> false
                        }
                    }


                    State.LoadedState(
                        statsInfo = statsInfo,
                        scores = filteredList.mapNotNull { score ->
                            val date = score.wordDate.parseToDate()
                            // The grid holds one guess per ';'-separated row. Exactly six slots
                            // are always built.
                            val rowList: List<String?> = score.grid.split(';')
                            val rowMutableList = mutableListOf<MotusWord>()
                            for (i in 0..5) {
                                val row = rowList.getOrNull(i)
                                // A non-blank row whose length differs from the solution gets null
                                // from `createMotusCharList` and is skipped, so the grid can have
                                // fewer than six rows.
                                if (!row.isNullOrBlank()) {
                                    val wordRow = createMotusCharList(score.word.word, row)
                                    if (wordRow != null) {
                                        rowMutableList.add(
                                            MotusWord(
                                                word = ArrayList(wordRow),
                                                animate = false
                                            )
                                        )
                                    }
                                } else {
                                    // A missing or blank row becomes a placeholder row of `EMPTY`
                                    // cells, one for each letter of the solution.
                                    val wordRow = score.word.word.map { char ->
                                        MotusWord.MotusChar(
                                            value = " ",
                                            state = MotusWord.MotusChar.State.EMPTY
                                        )
                                    }.toMutableList()
                                    rowMutableList.add(
                                        MotusWord(
                                            word = ArrayList(wordRow),
                                            animate = false
                                        )
                                    )

                                }
                            }

                            // The list is empty only when all six rows are non-blank and each has
                            // the wrong length. Such a score is dropped.
                            if (rowMutableList.isEmpty()) return@mapNotNull null
                            State.LoadedState.ScoreUIModel(
                                id = score.id,
                                playerIcon = getEmoji(player.emoji),
                                title = buildAnnotatedString {
                                    // The player's name uses the accent style. The formatted date
                                    // and score that follow use the standard style.
                                    withStyle(SutomTheme.Typography.Body.standardAccent.toSpanStyle()) {
                                        append(player.name)
                                    }
                                    withStyle(SutomTheme.Typography.Body.standard.toSpanStyle()) {
                                        append(" ")
                                        append(
                                            application.getString(
                                                R.string.profile_activity_score_title,
                                                score.wordDate.parseToDate()?.let {
                                                    formatDayDateMonth(
                                                        it
                                                    )
                                                },
                                                score.score.toString()
                                            )
                                        )
                                    }
                                },
                                date = date!!.toSimpleDate(),
                                backgroundUrl = player.playerColors?.background?.url,
                                style = player.playerColors?.toStyle() ?: defaultStyle,
                                motusWordList = rowMutableList
                            )
                        }
                    )
                }
            } else {
                // Logs the stack trace of the score failure. The profile-failure path above does
                // not log.
                Log.e("Profile", error.stackTraceToString())
                _state.update { State.Empty }
            }
        }
    }

    /**
     * Scores one guess against the solution. It uppercases both with `Locale.ROOT`, so case does
     * not matter, and returns null when their lengths differ. The first pass marks each letter
     * `CORRECT` or `FALSE`. The second pass changes a `FALSE` letter to `WRONG_PLACE` only while
     * the solution still has unmatched copies of that letter.
     */
    private fun createMotusCharList(
        solution: String,
        currentWord: String
    ): MutableList<MotusWord.MotusChar>? {
        val solutionFiltered = solution.uppercase(Locale.ROOT)
        val currentFiltered = currentWord.uppercase(Locale.ROOT)
        val foundChars = mutableListOf<MotusWord.MotusChar>()
        // Check if sizes are same
        if (solutionFiltered.length != currentFiltered.length) return null

        // Exact-position pass; every later check depends on these `CORRECT` marks already being in
        // place.
        currentFiltered.forEachIndexed { index, c ->
            if (solutionFiltered[index] == c) {
                foundChars.add(MotusWord.MotusChar(c.toString(), MotusWord.MotusChar.State.CORRECT))
            } else {
                foundChars.add(MotusWord.MotusChar(c.toString(), MotusWord.MotusChar.State.FALSE))
            }
        }

        // Mark misplaced letters while unmatched occurrences remain in the solution
        currentFiltered.forEachIndexed { index, c ->
            if (solutionFiltered[index] != c &&
                solutionFiltered.contains(c)
            ) {
                // Counts the copies of this letter already marked `WRONG_PLACE`. Earlier marks use
                // up the solution's spare copies, working left to right.
                val countInFoundResult = foundChars.count {
                    it.value == c.toString()
                            && it.state == MotusWord.MotusChar.State.WRONG_PLACE
                }


                // Collects the solution copies of this letter that are not matched `CORRECT`.
                // `foundChars` is indexed by solution position, which works because both strings
                // have equal length.
                val solutionUnusedCharMutable = StringBuilder()
                solutionFiltered.forEachIndexed { solutionIndex, solutionChar ->

                    val checkedState = foundChars[solutionIndex].state
                    when {
                        solutionChar == c && checkedState != MotusWord.MotusChar.State.CORRECT -> {
                            solutionUnusedCharMutable.append(solutionChar)
                        }

                        else -> Unit
                    }
                }

                val solutionUnusedChar = solutionUnusedCharMutable.toString()
                // Example with solution "PAPA" and guess "APPP". Pass 1 gives FALSE, FALSE,
                // CORRECT, FALSE. Index 0: 'A' has 0 marked and 2 unused, so it becomes
                // WRONG_PLACE. Index 1: 'P' has 0 marked and 1 unused (position 0), so it becomes
                // WRONG_PLACE. Index 3: 'P' has 1 marked and 1 unused, so it stays FALSE.
                if (countInFoundResult < solutionUnusedChar.length) {
                    foundChars[index] =
                        MotusWord.MotusChar(
                            c.toString(),
                            MotusWord.MotusChar.State.WRONG_PLACE
                        )
                }
            }
        }

        // Returns a new `ArrayList` holding the same elements as `foundChars`.
        return ArrayList(foundChars)
    }


}
