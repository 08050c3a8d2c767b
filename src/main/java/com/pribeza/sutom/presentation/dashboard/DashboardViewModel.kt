/*
 * Runs the daily word game behind the dashboard screen: it loads today's word and any saved
 * progress, builds the guess that letters are typed into, scores each submitted guess, and
 * publishes the grid as LiveData states. init must run first, because it sets wordToGuess,
 * gameStyle and the settings that every later call reads. Typed letters go through addChar and
 * removeChar into newGuess. submitWord scores the guess, appends it to wordAttemptList and hands
 * over to validateAttempt, which ends the game or starts a fresh guess row. Finished games are
 * stored as a daily result, and onDestroy stores unfinished ones as a game state so that init can
 * restore them.
 */
package com.pribeza.sutom.presentation.dashboard

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.CreateWordDataBaseRepository
import com.pribeza.sutom.data.repository.DailyRepository
import com.pribeza.sutom.data.repository.GameStyleRepository
import com.pribeza.sutom.data.repository.LanguageRepository
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.SettingsRepository
import com.pribeza.sutom.data.repository.SutomKeyboardRepository
import com.pribeza.sutom.data.repository.WordRepository
import com.pribeza.sutom.presentation.SingleLiveEvent
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.dashboard.model.DailyResult
import com.pribeza.sutom.presentation.dashboard.model.GameState
import com.pribeza.sutom.presentation.dashboard.model.toDailyResultLocalDataModel
import com.pribeza.sutom.presentation.daily.model.GameState as DailyGameState
import com.pribeza.sutom.utils.toKey
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DashboardViewModel(
    private val motusRepository: MotusRepository,
    private val settingsRepository: SettingsRepository,
    private val wordRepository: WordRepository,
    private val dailyRepository: DailyRepository,
    private val languageRepository: LanguageRepository,
    private val createWordDataBaseRepository: CreateWordDataBaseRepository,
    private val gameStyleRepository: GameStyleRepository,
    private val sutomKeyboardRepository: SutomKeyboardRepository,
    private val context: Application,
) : ViewModel() {

    /**
     * Every screen update goes through this value: loading, the playable grid, a success or
     * failure end screen, or an error.
     */
    private val _liveState = MutableLiveData<State>(State.InitialState)
    val liveState: LiveData<State> = _liveState

    /**
     * One-off actions for the view: the audio toggle, an invalid-word message, the share text and
     * the review flow.
     */
    val liveEvent = SingleLiveEvent<Event>()

    /**
     * Submitted attempts in order; its size is the number of tries used and is compared with
     * MAX_WORD_COUNT. init can replace it with a list restored from storage.
     */
    private var wordAttemptList = mutableListOf<MotusWord>()
    /**
     * The row being typed. resetGuessWord and removeChar replace the object rather than editing it
     * in place.
     */
    private var newGuess: MotusWord = MotusWord(ArrayList(), false)
    /**
     * Null until init has loaded today's word, and stored upper-cased. Most methods use it with
     * !!, so calling them before init finishes throws.
     */
    private var wordToGuess: String? = null
    private lateinit var gameStyle: SingleCharTextView.Style

    /**
     * Null until init reads the setting; onAudioIconClicked does nothing while it is null.
     */
    private var isAudioOn: Boolean? = null
    private var isSutomKeyboardActive: Boolean? = null

    /**
     * Clears the board and shows loading, then reads the settings and ensures the word database
     * exists before fetching today's word. If today's result is already stored, the saved attempts
     * are replayed through validateAttempt, which shows the end screen again. Otherwise a saved
     * in-progress game is reused only when its word matches today's word. Any exception is logged
     * to Crashlytics and turns into ErrorState.
     */
    fun init() {
        wordAttemptList.clear()
        newGuess.word.clear()
        _liveState.value = State.LoadingState

        viewModelScope.launch {
            try {
                isAudioOn = settingsRepository.isAudioOn()
                gameStyle = gameStyleRepository.getGameStyle().first()
                isSutomKeyboardActive = sutomKeyboardRepository.isSutomKeyboardActive()
                liveEvent.value = Event.AudioEvent(isAudioOn!!)

                createWordDataBaseRepository.createWordDataBase()
                wordToGuess = wordRepository.getTodaysWord().word.toUpperCase(Locale.ROOT)

                val dailyResult = dailyRepository.getDailyResultForToday(wordToGuess!!)
                if (dailyResult != null) {
                    // The stored attempts are a JSON array, read back with a type token so that
                    // Gson can build a list of MotusWord.
                    wordAttemptList = Gson().fromJson(dailyResult.attempts, DashboardViewModelInitClosure1x1x1().type)
                    // A stored result has zero attempts if the list is empty; lastOrNull then
                    // gives null, whose string form does not match an upper-cased word.
                    validateAttempt(wordAttemptList.lastOrNull().toString())
                } else {
                    val gameState = dailyRepository.getDailyGameState(Date(), wordToGuess!!, languageRepository.getLanguage().key)?.toString()
                    // The guess row is built before updateState, which appends it under the
                    // restored attempts.
                    resetGuessWord()

                    if (gameState != null) {
                        val game: GameState = Gson().fromJson(gameState, GameState::class.java)

                        // A saved game for an earlier word is ignored, and play starts with no
                        // attempts.
                        if (game.word == wordToGuess) {
                            wordAttemptList = game.attempts.toMutableList()
                        }
                    }

                    updateState()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("Error: ${e.message}")
                _liveState.value = State.ErrorState
            }
        }
    }

    /**
     * When the game has ended, checks whether there's a new daily word to guess
     * and resets the game if so
     */
    fun onStart() {
        // Only a finished game is checked, so a game in progress is never reset when the screen
        // returns.
        if (!isGameEnded()) return

        viewModelScope.launch {
            try {
                val dailyWord = wordRepository.getTodaysWord().word.toUpperCase(Locale.ROOT)

                // Both sides are upper-cased with Locale.ROOT, so only a change of word, not of
                // case, triggers init.
                if (wordToGuess != dailyWord) {
                    init()
                }
            } catch (e: java.lang.Exception) {
                Log.d("Error", e.stackTraceToString())
            }
        }
    }

    /**
     * Fills the first EMPTY slot with the letter and marks it pending. Once every slot is filled,
     * later letters are dropped, but the state is still republished.
     */
    fun addChar(letter: String) {
        if (isGameEnded()) return

        newGuess.word.firstOrNull { it.state == MotusWord.MotusChar.State.EMPTY }?.let {
            it.value = letter
            it.state = MotusWord.MotusChar.State.PENDING_VALIDATION
        }

        updateState()
    }

    fun removeChar() {
        if (isGameEnded()) return

        // Index of the last filled slot. Index 0 holds the preset first letter, so pos > 0 keeps
        // that letter from being erased.
        val pos = newGuess.word.indexOfLast { it.state != MotusWord.MotusChar.State.EMPTY }

        if (pos > 0) {
            val list = mutableListOf<MotusWord.MotusChar>()
            for (i in 0 until pos) {
                list.add(newGuess.word[i])
            }

            // For example, a 5-letter word with slots 0 to 2 filled gives pos = 2. Slots 0 and 1
            // are copied, and slots 2 to 4 become EMPTY ".".
            for (i in pos until wordToGuess!!.length) {
                list.add(MotusWord.MotusChar(".", MotusWord.MotusChar.State.EMPTY))
            }

            newGuess = MotusWord(ArrayList(list), false)
            updateState()
        }
    }

    fun submitWord() {
        val stringWord = newGuess.toString()

        // Nothing is sent while the guess is shorter than the word or the game has ended. The
        // check that the word exists is suspending, so the scoring runs in a coroutine.
        if (stringWord.length >= wordToGuess!!.length && !isGameEnded()) {
            viewModelScope.launch {
                if (motusRepository.wordExists(stringWord, languageRepository.getLanguage())) {
                    val list = mutableListOf<MotusWord.MotusChar>()

                    // correct letters
                    for (i in stringWord.indices) {
                        val char = stringWord[i]
                        if (wordToGuess!![i] == char) {
                            list += MotusWord.MotusChar(char.toString(), MotusWord.MotusChar.State.CORRECT)
                        } else {
                            list += MotusWord.MotusChar(char.toString(), MotusWord.MotusChar.State.FALSE)
                        }
                    }

                    // wrong place letters
                    for (i in stringWord.indices) {
                        if (wordToGuess!![i] == stringWord[i]) continue

                        val char = stringWord[i]
                        if (wordToGuess!!.contains(char)) {
                            val currentDiscoveredCount = list.count { it.value == char.toString() && it.state == MotusWord.MotusChar.State.WRONG_PLACE }
                            val totalCount = wordToGuess!!.filterIndexed { index, c ->
                                c == char && list[index].state != MotusWord.MotusChar.State.CORRECT
                            }.length

                            if (currentDiscoveredCount < totalCount) {
                                list[i] = MotusWord.MotusChar(char.toString(), MotusWord.MotusChar.State.WRONG_PLACE)
                            }
                        }
                    }

                    // The true flag marks the new row for animation; cleanWordListOfAnimations
                    // clears the flag after the next state has been published.
                    wordAttemptList.add(MotusWord(ArrayList(list), true))
                    validateAttempt(stringWord)
                } else {
                    liveEvent.value = Event.ErrorEvent(context.getString(R.string.word_invalid))
                }
            }
        }
    }

    /**
     * Picks the outcome after an attempt. If the last attempt equals the word, the game is won.
     * Otherwise reaching MAX_WORD_COUNT attempts means the game is lost. In every other case a new
     * guess row is started. Both endings publish their state and then store a DailyResult tagged
     * with the current language key.
     */
    private suspend fun validateAttempt(stringWord: String) {
        if (isWordFound(stringWord)) {
            val wordToGuess = wordToGuess!!
            val successMessage =
                context.resources.getString(R.string.success_message, this.wordToGuess, wordAttemptList.size.toString(), MAX_WORD_COUNT.toString())
            _liveState.value = State.SuccessState(wordAttemptList, wordToGuess, successMessage)
            // The state is set before the flags are cleared, so observers notified by the
            // assignment still see the new attempt's animate flag. The list object itself is
            // shared with the state.
            cleanWordListOfAnimations()
            dailyRepository.addDailyResult(
                DailyResult(
                    Date(),
                    wordAttemptList.size,
                    MAX_WORD_COUNT,
                    this.wordToGuess!!,
                    wordAttemptList,
                    true,
                ).toDailyResultLocalDataModel(languageRepository.getLanguage().key),
            )
        } else if (wordAttemptList.size >= MAX_WORD_COUNT) {
            val wordToGuess = this.wordToGuess!!
            // For a failure, the state carries the word in title case (ARBRE becomes Arbre), while
            // the message is formatted with the upper-case form.
            val wordWithImportantCase = wordToGuess.lowercase().replaceFirstChar {
                it.titlecase()
            }
            val failedMessage = context.resources.getString(R.string.fail_message, this.wordToGuess)
            _liveState.value = State.FailedState(wordAttemptList, wordWithImportantCase, failedMessage)
            cleanWordListOfAnimations()
            dailyRepository.addDailyResult(
                DailyResult(
                    resultDate = Date(),
                    tries = wordAttemptList.size,
                    maxTries = MAX_WORD_COUNT,
                    word = this.wordToGuess!!,
                    attempts = wordAttemptList,
                    success = false,
                ).toDailyResultLocalDataModel(languageRepository.getLanguage().key),
            )
        } else {
            resetGuessWord()
            updateState()
        }
    }

    /**
     * Builds the full grid: the attempts, then the current guess, then blank rows up to
     * MAX_WORD_COUNT. For example, two attempts plus the guess make 3 rows, so 3 blank rows are
     * added. The copy is taken before the flags are cleared, so the published rows keep this
     * round's animation.
     */
    private fun updateState() {
        val allWords = wordAttemptList.toMutableList()
        allWords += newGuess

        cleanWordListOfAnimations()

        val placeholder = mutableListOf<MotusWord.MotusChar>()
        repeat(wordToGuess!!.length) { placeholder.add(MotusWord.MotusChar("", MotusWord.MotusChar.State.EMPTY)) }
        // A single placeholder instance is added for every blank row.
        val placeHolderMotusWord = MotusWord(ArrayList(placeholder), false)
        val size = MAX_WORD_COUNT - allWords.size
        if (size > 0) {
            repeat(size) { allWords.add(placeHolderMotusWord) }
        }

        // A null keyboard setting is treated as active; only an explicit false leaves the key list
        // empty.
        val keyStateList = if (isSutomKeyboardActive != false) mapKeyStateList(allWords) else listOf()
        _liveState.value = State.GameState(allWords, gameStyle, keyStateList)
    }

    /**
     * Derives one colour state per key from every scored letter in the grid, letting the strongest
     * result win. An INCORRECT entry is removed if the same key is also BADLY_PLACED or CORRECT,
     * and a BADLY_PLACED entry is removed if the key is also CORRECT. distinctBy then keeps the
     * first remaining entry per key. For example, E scored FALSE, then WRONG_PLACE, then CORRECT
     * leaves only CORRECT for E.
     */
    private fun mapKeyStateList(fullList: MutableList<MotusWord>): List<KeyState> {
        val keyStateList = fullList
            .flatMap {
                it.word
                    .filter { motusChar ->
                        motusChar.state == MotusWord.MotusChar.State.CORRECT ||
                            motusChar.state == MotusWord.MotusChar.State.FALSE ||
                            motusChar.state == MotusWord.MotusChar.State.WRONG_PLACE
                    }
                    .map { motusChar ->
                        KeyState(
                            key = motusChar.value.toKey()!!,
                            state = when (motusChar.state) {
                                MotusWord.MotusChar.State.CORRECT -> KeyState.State.CORRECT
                                MotusWord.MotusChar.State.FALSE -> KeyState.State.INCORRECT
                                MotusWord.MotusChar.State.WRONG_PLACE -> KeyState.State.BADLY_PLACED
                                MotusWord.MotusChar.State.EMPTY -> KeyState.State.INCORRECT
                                MotusWord.MotusChar.State.PENDING_VALIDATION -> KeyState.State.INCORRECT
                                MotusWord.MotusChar.State.PLACEHOLDER -> KeyState.State.CORRECT
                                MotusWord.MotusChar.State.INVISIBLE -> KeyState.State.INCORRECT
                            },
                        )
                    }
            }
            .toMutableList()
            .apply {
                val iterator = iterator()
                while (iterator.hasNext()) {
                    val currentState = iterator.next()
                    if (currentState.state == KeyState.State.INCORRECT &&
                        this.any { it.key == currentState.key && (it.state == KeyState.State.BADLY_PLACED || it.state == KeyState.State.CORRECT) }
                    ) {
                        iterator.remove()
                    } else if (currentState.state == KeyState.State.BADLY_PLACED &&
                        this.any { it.key == currentState.key && it.state == KeyState.State.CORRECT }
                    ) {
                        iterator.remove()
                    }
                }
            }
            .distinctBy { it.key }

        return keyStateList
    }

    /**
     * Replaces each attempt that has animate set with a copy that has it cleared, writing through
     * the list iterator so that the list keeps its order and size.
     */
    private fun cleanWordListOfAnimations() {
        val iterator = wordAttemptList.listIterator()
        while (iterator.hasNext()) {
            val wordAttempt = iterator.next()
            if (wordAttempt.animate) {
                iterator.set(wordAttempt.copy(animate = false))
            }
        }
    }

    /**
     * Starts a fresh row with the word's first letter already CORRECT and the remaining slots
     * EMPTY; ARBRE gives A followed by four dots.
     */
    private fun resetGuessWord() {
        val list = mutableListOf<MotusWord.MotusChar>()
        list += MotusWord.MotusChar(wordToGuess!![0].toString().uppercase(), MotusWord.MotusChar.State.CORRECT)

        for (i in 0 until wordToGuess!!.length - 1) {
            list += MotusWord.MotusChar(".", MotusWord.MotusChar.State.EMPTY)
        }

        newGuess = MotusWord(ArrayList(list), false)
    }

    /**
     * Builds one line of symbols per attempt, one symbol per letter state, then wraps it in the
     * success or failure share text with the tries used out of MAX_WORD_COUNT.
     */
    fun shareClicked() {
        val emojiList = StringBuilder()

        wordAttemptList.forEach { attempt ->
            attempt.word.forEach { motusChar ->
                emojiList.append(
                    Character.toChars(
                        when (motusChar.state) {
                            MotusWord.MotusChar.State.CORRECT -> 0x1F7E5
                            MotusWord.MotusChar.State.FALSE -> 0x1F7E6
                            MotusWord.MotusChar.State.WRONG_PLACE -> 0x1F7E1
                            MotusWord.MotusChar.State.PENDING_VALIDATION -> 0x00_00
                            MotusWord.MotusChar.State.EMPTY -> 0x00_00
                            MotusWord.MotusChar.State.PLACEHOLDER, MotusWord.MotusChar.State.INVISIBLE -> 0x00_00
                        },
                    ),
                )
            }

            emojiList.append("\n")
        }

        // Won or lost is decided as in isGameEnded: the game counts as won only when the last
        // attempt equals the word.
        val isWordFound = isWordFound(this.wordAttemptList.lastOrNull().toString())

        val message = if (isWordFound) {
            context.resources.getString(R.string.share_success_message, wordAttemptList.size.toString(), MAX_WORD_COUNT.toString(), emojiList)
        } else {
            context.resources.getString(R.string.share_failed_message, wordAttemptList.size.toString(), MAX_WORD_COUNT.toString(), emojiList)
        }

        liveEvent.value = Event.ShareEvent(message)
    }

    /**
     * Compares a string form with the upper-cased word; a null word never matches once wordToGuess
     * has been set.
     */
    private fun isWordFound(word: String?): Boolean {
        return wordToGuess == word
    }

    /**
     * The game is over when the last attempt is the word or when MAX_WORD_COUNT attempts have been
     * used.
     */
    private fun isGameEnded(): Boolean {
        return isWordFound(wordAttemptList.lastOrNull()?.toString()) || wordAttemptList.size >= MAX_WORD_COUNT
    }

    /**
     * Asks Play for a review flow; the view receives LaunchReview only when the request succeeds,
     * and a failed request sends nothing.
     */
    fun rateApp() {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                liveEvent.value = Event.LaunchReview(reviewInfo)
            }
        }
    }

    /**
     * Flips the setting, tells the view at once, then saves the new value in a coroutine.
     */
    fun onAudioIconClicked() {
        isAudioOn?.let { audioSetting ->
            isAudioOn = !audioSetting
            liveEvent.value = Event.AudioEvent(isAudioOn!!)

            viewModelScope.launch {
                settingsRepository.setIsAudioOn(isAudioOn!!)
            }
        }
    }

    /**
     * Saves an unfinished game with today's date and its attempts so that init can restore it;
     * finished games are already stored as daily results.
     */
    fun onDestroy() {
        if (!isGameEnded()) {
            viewModelScope.launch {
                val language = languageRepository.getLanguage()
                dailyRepository.saveDailyGameState(DailyGameState(Date(), wordToGuess!!, wordAttemptList, null, null, 0, language.key), language)
            }
        }
    }

    /**
     * Screen states published through liveState.
     */
    sealed class State {
        object InitialState : State()
        object LoadingState : State()

        data class GameState(
            val motusWordList: MutableList<MotusWord>,
            val gameStyle: SingleCharTextView.Style,
            val keyStateList: List<KeyState>,
        ) : State()

        data class SuccessState(val motusWordList: MutableList<MotusWord>, val wordToGuess: String, val message: String) : State()
        data class FailedState(val motusWordList: MutableList<MotusWord>, val wordToGuess: String, val message: String) : State()

        object ErrorState : State()
    }

    sealed class Event {
        data class ErrorEvent(val message: String) : Event()
        data class AudioEvent(val active: Boolean) : Event()
        data class ShareEvent(val message: String) : Event()
        data class LaunchReview(val reviewInfo: ReviewInfo) : Event()
    }

    /**
     * Number of attempts allowed per daily word, also used for the grid's row count and the
     * messages.
     */
    companion object {
        private const val MAX_WORD_COUNT = 6
    }
}
