/*
 * Runs one round of a word-guessing game: it gets or receives the target word, holds the row being
 * typed and the submitted attempts, scores each submission letter by letter, and pushes the
 * rendered grid and keyboard colours to listener callbacks. Key presses go through
 * submitKeyPressed to addChar, removeChar or submitWord. submitWord scores the guess, appends it
 * and calls onWordAttempt, which ends in a win, a loss or the next row. Progress is saved through
 * GameManager as a GameState during play and as a GameResult at the end. setStateListeners must
 * run before init, because init and setAttemptList call the lateinit callbacks.
 */
package com.pribeza.sutom

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.QuestRepositoryImpl
import com.pribeza.sutom.domain.GameManager
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar
import com.pribeza.sutom.presentation.components.model.Key
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.daily.model.GameState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * date and language key both the saved in-progress state and the stored result, so two engines
 * with the same date, word and language share one saved game.
 */
class GameEngine(
    private val gameManager: GameManager,
    private val context: Application,
    private val date: Date = Date(),
    private val language: LanguageRepositoryImpl.SutomLanguage
) {

    enum class GameMode {
        Classic,
        Blind,
    }

    /**
     * Becomes true only at the end of a completed init; stop and the letter hints do nothing until
     * then.
     */
    private var isInitialized = false

    /**
     * Null until init sets it; isGameEnded treats null as ended, but most other methods
     * dereference it with !! and throw if called earlier.
     */
    var wordToGuess: GameManager.WordToGuess? = null
    private lateinit var onUpdateGameState: (wordState: ArrayList<MotusWord>, previewWord: MotusWord?, hasAnimatedRow: Boolean, rowPosition: Int, keyboardState: Map<Key, KeyState.State>) -> Unit
    private lateinit var onGameWon: (wordState: ArrayList<MotusWord>, wordToGuess: String, attempts: Int, rowPosition: Int,  keyboardState: Map<Key, KeyState.State>) -> Unit
    private lateinit var onGameLost: (wordState: ArrayList<MotusWord>, wordToGuess: String, rowPosition: Int, keyboardState: Map<Key, KeyState.State>) -> Unit
    private lateinit var onWordError: (String) -> Unit
    private lateinit var onNoMoreGames: () -> Unit
    private var onTimerStarted: (() -> Unit)? = null

    /**
     * The row currently being typed, rebuilt by resetGuessWord from the game mode and target word
     * after each accepted attempt.
     */
    private var newGuess = MotusWord(ArrayList(), false)
    private var gameMode = GameMode.Classic
    /**
     * On restore this starts at attempts.size - 1 and is then advanced by replaying the last
     * attempt, so two saved attempts give 1, then 2.
     */
    private var rowPosition = 0
    var wordAttemptList: MutableList<MotusWord> = mutableListOf()
    var freeLetterList: MutableList<KeyState> = mutableListOf()
    /**
     * -1L means the timer has not started; the first typed letter or setTimeSpent replaces it.
     */
    var startTime = -1L
    /**
     * Set only when onWordAttempt ends the game; generateShareMessage with backup dereferences it,
     * so it needs a finished game.
     */
    var gameDuration: Long? = null
    private var isGameOver = false
    var difficulty: MotusRepository.Difficulty? = null


    suspend fun init(
        wordToGuess: GameManager.WordToGuess?,
        difficulty: MotusRepository.Difficulty? = null,
        restore: Boolean = false
    ) {
        // With no word supplied, the next level comes from GameManager; NoMoreLevels is reported
        // through onNoMoreGames and leaves isInitialized false, while any other failure is
        // rethrown.
        if (wordToGuess == null) {
            val level = gameManager.getWord().getOrElse { e ->
                if (e is QuestRepositoryImpl.NoMoreLevels) {
                    return onNoMoreGames()
                }
                throw e
            }

            // Scoring in submitWord and the Key lookups compare characters exactly, so a word with
            // any lowercase letter is rejected here.
            if (level.word.any { it.isLowerCase() }) throw RuntimeException("Word should not be Lowercase")

            // The game mode is only updated on this path; a supplied word keeps whatever mode was
            // already set, Classic by default.
            gameMode = gameManager.gameMode
            this.wordToGuess = level

        } else {
            if (wordToGuess.word.any { it.isLowerCase() }) throw RuntimeException("Word should not be Lowercase")
            this.wordToGuess =  wordToGuess
        }

        // A fresh start clears the timer, hints and attempts; setAttemptList with an empty list
        // builds a new guess row and renders the empty grid.
        if (!restore) {
            rowPosition = 0
            startTime = -1L
            gameDuration = null
            freeLetterList = mutableListOf()
            setAttemptList(mutableListOf())
            this .difficulty = difficulty
            isInitialized = true
            isGameOver = false
            return
        }

        // A failed load is treated the same as having no saved state.
        val gameState = gameManager.getGameState(date, this.wordToGuess!!.word, language).getOrNull()

        // Saved state for a different word is ignored and play starts on row 0 with no attempts.
        if (gameState == null || gameState.word != this.wordToGuess!!.word) {
            rowPosition = 0
            setAttemptList(mutableListOf())

            this.difficulty = difficulty
            isInitialized = true
            isGameOver = false

            return
        }

        rowPosition = (gameState.attempts.size - 1).coerceAtLeast(0)
        freeLetterList = gameState.freeChars?.toMutableList() ?: mutableListOf()
        // setAttemptList replays the last saved attempt through onWordAttempt, which either
        // advances rowPosition and saves again or ends the game.
        setAttemptList(gameState.attempts.toMutableList())

        // refresh clears the animate flags so restored rows appear without replaying their reveal
        // animation.
        refresh()

        this.difficulty = difficulty
        isInitialized = true
        isGameOver = false
    }


    /**
     * All callbacks except onNoMoreGames and onTimerStarted are required; they are stored and used
     * by every later render and game end.
     */
    fun setStateListeners(
        onUpdateGameState: (wordState: ArrayList<MotusWord>, previewWord: MotusWord?, hasAnimatedRow: Boolean, rowPosition: Int,  keyboardState: Map<Key, KeyState.State>) -> Unit,
        onGameWon: (wordState: ArrayList<MotusWord>, wordToGuess: String, attempts: Int, rowPosition: Int,  keyboardState: Map<Key, KeyState.State>) -> Unit,
        onGameLost: (wordState: ArrayList<MotusWord>, wordToGuess: String, rowPosition: Int, keyboardState: Map<Key, KeyState.State>) -> Unit,
        onWordError: (word: String) -> Unit,
        onNoMoreGames: () -> Unit = {},
        onTimerStarted: (() -> Unit)? = null
        ) {
        this.onUpdateGameState = onUpdateGameState
        this.onGameWon = onGameWon
        this.onGameLost = onGameLost
        this.onWordError = onWordError
        this.onNoMoreGames = onNoMoreGames
        this.onTimerStarted = onTimerStarted
    }

    /**
     * A non-empty list re-evaluates its last attempt as if it had just been submitted; an empty
     * list only resets the guess and renders.
     */
    suspend fun setAttemptList(wordAttemptList: MutableList<MotusWord>) {
        this.wordAttemptList = wordAttemptList
        (wordAttemptList.lastOrNull())?.let {
            onWordAttempt(it.toString())
        } ?: run {
            resetGuessWord()
            updateState()
        }

    }

    /**
     * Runs after an attempt has been appended. A guess matching the target wins; otherwise, once
     * the attempt count reaches MAX_WORD_COUNT the game is lost, and below that the next row
     * opens.
     */
    suspend fun onWordAttempt(
        attempt: String,
    ) {
        // If we didn't guess correctly this turn, reset the guess to the initial word.
        val wordGuessed =
            gameManager.isWordFound(wordToGuess!!.word, attempt)

            if (!wordGuessed) {
            // With a limit of N, the Nth wrong attempt lands here, since the list already holds
            // it.
            if (wordAttemptList.size >=  gameManager.MAX_WORD_COUNT) {
                // lost
                val filledWordList = gameManager.fillWordList(wordAttemptList, wordToGuess!!.word.length)

                gameDuration = System.currentTimeMillis() - startTime

                gameManager.saveGameResult(
                    GameManager.GameResult(
                        resultDate = date,
                        tries = wordAttemptList.size,
                        maxTries = gameManager.MAX_WORD_COUNT,
                        word = wordToGuess!!.word,
                        attempts = wordAttemptList,
                        success = false,
                        wordServerId = wordToGuess!!.id,
                        timeSpent = gameDuration!!,
                        lang = language.key
                    )
                )

                // The result is saved before restart deletes the in-progress state, so a finished
                // game is not restored on the next launch.
                restart()
                cleanWordListOfAnimations()
                onGameLost.invoke(filledWordList, wordToGuess!!.word, rowPosition, mapKeyStateList(filledWordList))
                // isGameOver is set after the callback, so code run inside onGameLost still sees
                // the game as running.
                isGameOver = true
            } else {
                rowPosition += 1
                // State is saved after the row advances, so resuming continues on the next empty
                // row.
                saveGameState()

                resetGuessWord()
                updateState()
            }
        } else {
            // won
            val filledWordList = gameManager.fillWordList(wordAttemptList, wordToGuess!!.word.length)

            gameDuration = System.currentTimeMillis() - startTime
            gameManager.saveGameResult(
                GameManager.GameResult(
                    resultDate = date,
                    tries = wordAttemptList.size,
                    maxTries = gameManager.MAX_WORD_COUNT,
                    word = wordToGuess!!.word,
                    attempts = wordAttemptList,
                    success = true,
                    wordServerId = wordToGuess!!.id,
                    timeSpent = gameDuration!!,
                    lang = language.key
                )
            )
            restart()
            cleanWordListOfAnimations()
            onGameWon.invoke(filledWordList, wordToGuess!!.word, wordAttemptList.size, rowPosition, mapKeyStateList(filledWordList))
            isGameOver = true
        }
    }


    /**
     * Replaces entries in place through the iterator, so the same list instance stays in
     * wordAttemptList and a new row animates only on the first render after it is added.
     */
    private fun cleanWordListOfAnimations() {
        val iterator = wordAttemptList.listIterator()
        while (iterator.hasNext()) {
            val motusWord = iterator.next()
            if (motusWord.animate) {
                iterator.set(motusWord.copy(animate = false))
            }
        }
    }


    fun resetGuessWord() {
        newGuess = gameManager.resetGuessWord(gameMode, wordToGuess!!.word)
    }

    /**
     * Builds the displayed grid: submitted rows, then the current guess merged with preview hints,
     * padded by fillWordList to the full grid, and finally clears animate flags so the next render
     * does not replay them.
     */
    fun updateState() {
        val wordList = wordAttemptList.toMutableList()

        val animate = wordList.any { it.animate }


        // The preview is suppressed while a row is animating, so hints appear only on the render
        // after the reveal.
        val previewWord = if (!animate) {
            gameManager.createPreview(
                wordAttemptList,
                wordToGuess!!.word,
                newGuess.word,
                freeLetterList
            )
        } else {
            null
        }




        // Render all previous columns, then render the current guess word.
        if (previewWord != null) {
            // Typed letters take priority and empty slots take the preview's character; a guess "A
            // _ _" with preview "A _ E" renders as "A _ E".
            wordList.add(
                newGuess.copy(word = ArrayList(newGuess.word.mapIndexed { index, motusChar ->
                    if (motusChar.state == MotusChar.State.EMPTY
                        && previewWord.word[index].state != MotusChar.State.EMPTY
                    ) {
                        return@mapIndexed previewWord.word[index]
                    } else {
                        return@mapIndexed motusChar
                    }
                }))
            )
        }

        val filledWordList = gameManager.fillWordList(wordList, wordToGuess!!.word.length)


        // clean list of animations
        cleanWordListOfAnimations()

        onUpdateGameState(ArrayList(filledWordList), previewWord, animate, rowPosition, mapKeyStateList(filledWordList))
    }



    /**
     * Letters are ignored once the row has no empty slot; the first accepted letter starts the
     * timer.
     */
    fun addChar(letter: String) {
        if (isGameEnded()) return

        if (newGuess.word.any {it.state == MotusChar.State.EMPTY}) {
            if (startTime == -1L) {
                startTime = System.currentTimeMillis()
                onTimerStarted?.invoke()
            }
            gameManager.addChar(newGuess.word, letter)
            updateState()
        }
    }


    fun removeChar() {
        if (isGameEnded()) return
        // A failed removal, such as nothing left to remove, leaves the row unchanged and skips the
        // render.
        val newWord = gameManager.removeLastAvailableChar(newGuess.word).getOrElse {
            return
        }

        this.newGuess = MotusWord(newWord, false)
        updateState()
    }

    fun isGameEnded(): Boolean {
        return wordToGuess == null || isGameOver
    }

    fun refresh() {
        if (isGameEnded()) return

        wordAttemptList = wordAttemptList.map {
            it.copy(animate = false)
        }.toMutableList()

        updateState()
    }

    /**
     * Progress is saved only for an initialized game that has not ended, so a finished game does
     * not leave saved state behind.
     */
    suspend fun stop() {
        if (isInitialized && !isGameOver) {
            saveGameState()
        }
    }

    private suspend fun saveGameState() {
        // -1L is kept when the timer never started, which setTimeSpent later recognises and
        // ignores.
        val time = if (startTime == -1L) -1L else System.currentTimeMillis() - startTime

        gameManager.saveGameState(
            GameState(
                attemptFormatDate = date,
                word = wordToGuess!!.word,
                attempts = wordAttemptList,
                freeChars = freeLetterList,
                difficulty = difficulty,
                timeSpent = time,
                lang = language.key,
            ),
            language
        )
    }

    /**
     * Builds one line of coloured squares per attempt, then wraps them in a localized success or
     * failure message.
     */
    fun generateShareMessage(backup: Boolean) : String {
        val line = StringBuilder()
        wordAttemptList.forEach {
            it.word.forEach { char ->
                val emoji: Int = when (char.state) {
                    MotusChar.State.CORRECT -> 0x1F7E5 // red square
                    MotusChar.State.WRONG_PLACE -> 0x1F7E1 // yellow circle
                    MotusChar.State.FALSE -> 0x1F7E6 // blue square
                    MotusChar.State.EMPTY,
                    MotusChar.State.PENDING_VALIDATION,
                    MotusChar.State.PLACEHOLDER,
                    MotusChar.State.INVISIBLE -> 0
                }
                line.append(Character.toChars(emoji))
            }

            line.append("\n")
        }

        // Success is judged from the last attempt only.
        val isWordFound = gameManager.isWordFound(wordToGuess!!.word, wordAttemptList.lastOrNull()?.toString())
        return if (isWordFound) {

            if (backup) {
                // Hours are shown only from one hour up: 75000 ms formats as 01:15, while 3725000
                // ms formats as 01:02:05.
                val dureeString =
                    if (gameDuration!! < 1000L * 60 * 60) "mm:ss" else "HH:mm:ss"
                // The duration is formatted as a UTC time of day so the local offset is not added
                val durationFormat = SimpleDateFormat(dureeString).apply { timeZone = TimeZone.getTimeZone("UTC") }
                // The attempt count chooses the plural form and also fills the first placeholder.
                context.resources.getQuantityString(R.plurals.share_success_time_message,wordAttemptList.size, wordAttemptList.size.toString(), durationFormat.format(gameDuration), line)
            } else {
                context.resources.getQuantityString(R.plurals.share_success_message,wordAttemptList.size, wordAttemptList.size.toString(), line)
            }
        } else {
            context.resources.getString(R.string.share_failed_message, line)
        }
    }

    /**
     * Returns true only when the guess was accepted, scored and appended.
     */
    suspend fun submitWord(): Boolean {

        val guess = newGuess.toString()

        // An incomplete row or an ended game rejects the submission.
        if (guess.length < (wordToGuess?.word?.length ?: wordAttemptList.lastOrNull()?.word?.size ?: 100) || isGameEnded()) return false
        // Submitting the same word as the previous row is rejected without counting as an attempt.
        if (wordAttemptList.lastOrNull()?.toString() == guess) return false

        // A failed dictionary lookup counts as the word existing, so a lookup error does not block
        // play.
        val isWordExist = gameManager.wordExists(guess, language).getOrDefault(true)

        // The target word is always accepted, even if the dictionary lacks it.
        if (!gameManager.isWordFound(wordToGuess!!.word, guess) && !isWordExist) {
            onWordError(guess)
            return false
        }


        val commonCharList = mutableListOf<MotusChar>()



        // The first pass marks exact-position matches CORRECT and everything else FALSE.
        guess.forEachIndexed { index, character ->
            if (wordToGuess!!.word[index] == character) {
                commonCharList.add(
                    MotusChar(
                        character.toString(),
                        MotusChar.State.CORRECT
                    )
                )
            } else {
                commonCharList.add(
                    MotusChar(
                        character.toString(),
                        MotusChar.State.FALSE
                    )
                )
            }
        }


        // The second pass upgrades a misplaced letter to WRONG_PLACE only while fewer of that
        // letter are marked misplaced than the target has unmatched copies. For target POMME and
        // guess MAMAN, the M at index 0 becomes WRONG_PLACE because the M at index 3 is unmatched.
        // Guess PAPAS against LAPIN leaves the first P FALSE, since the only P is already matched.
        guess.forEachIndexed { index, character ->
            if (wordToGuess!!.word[index] != character) {
                if (character in wordToGuess!!.word) {

                    if (commonCharList.count {
                            it.value == character.toString() && it.state == MotusChar.State.WRONG_PLACE
                        } < wordToGuess!!.word.filterIndexed { i, c ->
                            character == c && commonCharList[i].state != MotusChar.State.CORRECT
                        }.length
                    ) {
                        commonCharList[index] =
                            MotusChar(
                                character.toString(),
                                MotusChar.State.WRONG_PLACE
                            )
                    }


                }

            }
        }

        // The row is added with animate set, so the next render plays its reveal.
        wordAttemptList.add(MotusWord(ArrayList(commonCharList), true))

        onWordAttempt(guess)
        return true
    }

    /**
     * Only deletes the saved in-progress state; the engine's fields are left as they are.
     */
    suspend fun restart() {
        wordToGuess?.run {
            gameManager.deleteGameState(date, word, language)
         }

    }

    /**
     * Records a loss with the elapsed time, or 0 if no letter was ever typed, and calls none of
     * the listeners.
     */
    suspend fun abandonGame() {
        val attempts = wordAttemptList.size

        val duration = if (startTime == -1L) 0L else System.currentTimeMillis() - startTime

        gameManager.saveGameResult(
            GameManager.GameResult(
                resultDate = date,
                tries = attempts,
                maxTries = gameManager.MAX_WORD_COUNT,
                word = wordToGuess!!.word,
                attempts = wordAttemptList,
                success = false,
                wordServerId = wordToGuess!!.id,
                timeSpent = duration,
                lang = language.key
            )
        )
        restart()
        isGameOver = true
    }

    /**
     * Back-dates startTime so the elapsed time includes earlier play: a timeSpent of 30000 sets
     * startTime 30 seconds before now. It only applies while the timer has not started.
     */
    fun setTimeSpent(timeSpent: Long) {
        if (startTime == -1L && timeSpent != -1L) {
            startTime = System.currentTimeMillis() - timeSpent
            onTimerStarted?.invoke()
        }
    }

    /**
     * The analytics event is logged before the guard, so rejected calls are counted too. It adds a
     * random target letter not yet known as CORRECT to freeLetterList as CORRECT.
     */
    fun revealKeyboardLetter(): Boolean {

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("reveal_letter", null)
        if (!isInitialized || isGameOver || wordToGuess == null) {
            return false
        }
        val alreadyCharFoundList = gameManager.mapKeyStateList(wordAttemptList, freeLetterList).toMutableSet()

        // In Classic mode the first letter counts as already found, so it is never the letter
        // revealed.
        if (gameMode == GameMode.Classic) {
            val mainWordChar = Key.entries.firstOrNull { it.value.uppercase() == wordToGuess!!.word[0].toString().uppercase() }

            if (mainWordChar != null) {
                alreadyCharFoundList.add(KeyState(mainWordChar, KeyState.State.CORRECT))
            }
        }

        val charList = Key.entries.toMutableSet()

        // first throws NoSuchElementException if a target character has no matching Key.
        val charWordList = wordToGuess!!.word.map { c -> charList.first { it.value == c.toString() }}.toSet()
        val alreadyFoundChars = alreadyCharFoundList.filter { it.state == KeyState.State.CORRECT}.map { it.key }

        val mustBeDisplayedCharList = (charWordList-alreadyFoundChars.toSet()).shuffled()

        if (mustBeDisplayedCharList.isNotEmpty()) {
            freeLetterList.add(KeyState(mustBeDisplayedCharList[0], KeyState.State.CORRECT))
            return true
        } else {

            val alreadyCharFoundList = alreadyCharFoundList.map { it.key}
            val mustBeDisplayedCharList = (charWordList-alreadyCharFoundList.toSet()).shuffled()

            if (mustBeDisplayedCharList.isNotEmpty()) {
                freeLetterList.add(KeyState(mustBeDisplayedCharList[0], KeyState.State.CORRECT))
                return true
            } else {
                return false
            }
        }

    }

    /**
     * Adds a random letter that is neither in the target nor already coloured on the keyboard,
     * marked INCORRECT. The target's first letter is treated as known in every mode.
     */
    fun removeKeyboardLetter(): Boolean {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent("remove_letter", null)
        if (!isInitialized || isGameOver || wordToGuess == null) {
            return false
        }
        val alreadyCharFoundList = gameManager.mapKeyStateList(wordAttemptList, freeLetterList).map { it.key }.toMutableSet()

        Key.values().forEach {
            if (it.value.uppercase() == wordToGuess!!.word[0].toString().uppercase()) {
                alreadyCharFoundList.add(it)

                // Enter and Backspace are excluded so only letter keys can be picked.
                val charList = Key.values().filter { it != Key.Enter && it != Key.Backspace }.toMutableSet()
                val charWordList = wordToGuess!!.word.map { c -> charList.first { it.value == c.toString() }}.toSet()

                val mustBeDisplayedCharList = (charList-alreadyCharFoundList-charWordList).shuffled()

                if (mustBeDisplayedCharList.isNotEmpty()) {

                    freeLetterList.add(KeyState(mustBeDisplayedCharList[0], KeyState.State.INCORRECT))
                    return true
                } else {
                    return false
                }




            }
        }

        // Reached only when the target's first letter matches no Key.
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }


    /**
     * If a key appears more than once, associate keeps its last state.
     */
    private fun mapKeyStateList(filledWordList: List<MotusWord>): Map<Key, KeyState.State>  {
        return gameManager.mapKeyStateList(filledWordList, freeLetterList).associate { it.key to it.state }

    }

    /**
     * blankSpaceIndex is -1 only when the row has no empty or placeholder slot; Enter submits only
     * then, and on an incomplete row it is ignored.
     */
    suspend fun submitKeyPressed(key: Key) {

        val blankSpaceIndex = newGuess.word.indexOfFirst { it.state == MotusChar.State.EMPTY || it.state == MotusChar.State.PLACEHOLDER}

        if (blankSpaceIndex == -1 && key == Key.Enter) {
            submitWord()
        } else if (key == Key.Backspace) {
            removeChar()
        } else if (key != Key.Enter && blankSpaceIndex >= 0) {
            addChar(key.value)
        }
    }

}
