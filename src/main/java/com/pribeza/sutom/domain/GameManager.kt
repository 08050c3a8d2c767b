/*
 * Holds the board rules of a word-guessing game, with storage and word lookup left to subclasses
 * through suspend functions that return Result. The UI keeps the current guess as a list of
 * MotusChar, edits it with addChar and removeLastAvailableChar, and rebuilds it with
 * resetGuessWord. createPreview and mapKeyStateList turn the earlier attempts into a hint row and
 * keyboard key states, and fillWordList pads the board to INIT_WORD_COUNT rows. gameMode decides
 * whether the first letter is fixed, which changes how the reset, removal and preview methods
 * behave.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.WordUtils
import com.pribeza.sutom.utils.toKey
import java.util.Date

abstract class GameManager(private val motusRepository: MotusRepository) {
    data class GameResult(
        val uid: Int? = null,
        val resultDate: Date,
        val tries: Int,
        val maxTries: Int,
        val word: String,
        val attempts: List<MotusWord>,
        val success: Boolean,
        val difficulty: Int? = null,
        val wordServerId: String?,
        val timeSpent: Long,
        val lang: String,
    )
    data class WordToGuess (
        val id: String? = null,
        val word: String
    )

    /**
     * Classic unless a subclass overrides it; removeLastAvailableChar and createPreview read this
     * property, while resetGuessWord takes the mode as a parameter instead.
     */
    open val gameMode: GameEngine.GameMode
        get() = GameEngine.GameMode.Classic
    abstract suspend fun getWord() : Result<WordToGuess>
    abstract suspend fun saveGameResult(gameResult: GameResult): Result<Unit>
    abstract suspend fun getGameState(date: Date, wordToGuess: String, language: SutomLanguage): Result<GameState?>
    abstract suspend fun saveGameState(gameState: GameState, language: SutomLanguage): Result<Unit>
    abstract suspend fun deleteGameState(date: Date, wordToGuess: String, language: SutomLanguage): Result<Unit>
    open val MAX_WORD_COUNT = 6
    /**
     * fillWordList pads the attempt list up to this many rows.
     */
    open val INIT_WORD_COUNT = 6
    /**
     * Any exception from the repository is returned as Result.failure, so callers branch on the
     * Result instead of catching.
     */
    open suspend fun wordExists(word: String, language: SutomLanguage): Result<Boolean> {
        return try {
            Result.success(motusRepository.wordExists(word, language))
        }
        catch (exception: Exception) {
            Result.failure(exception)
        }
    }
    fun createEmptyWord(length: Int) = WordUtils.createEmptyWord(length)

    /**
     * Blanks the last filled slot and every slot after it. Example: [A, B, ., .] gives
     * placeholderIndex 1, which is above 0, so the result is [A, ., ., .]. In Classic the fixed
     * first letter at index 0 is never removed, because the index must be above 0; in other modes
     * it must be above -1, so index 0 can be cleared.
     */
    open fun removeLastAvailableChar(word: ArrayList<MotusWord.MotusChar>): Result<ArrayList<MotusWord.MotusChar>> {
        // Replace with EMPTY on right side
        val placeholderIndex = word.indexOfLast { it.state != MotusWord.MotusChar.State.EMPTY }
        val min = if (gameMode == GameEngine.GameMode.Classic) 0 else -1
        if (placeholderIndex > min) {
            val subWord = word.subList(0, placeholderIndex)
            val charsOfRemainingLength = word.subList(placeholderIndex, word.size)
                .map {
                    MotusWord.MotusChar(".", MotusWord.MotusChar.State.EMPTY)
                }
            subWord += charsOfRemainingLength
            return Result.success(ArrayList(subWord))
        }
        // Also reached when every slot is EMPTY (indexOfLast returns -1), or in Classic when only
        // the first letter is filled.
        return Result.failure(Exception("Nothing to replace"))

    }

    /**
     * Puts the letter in the first EMPTY slot. The caller must make sure one exists: with a full
     * row indexOfFirst returns -1 and the assignment throws.
     */
    fun addChar(word: ArrayList<MotusWord.MotusChar>, letter: String) {
        val placeholderIndex = word.indexOfFirst { it.state == MotusWord.MotusChar.State.EMPTY }
        word[placeholderIndex] = MotusWord.MotusChar(letter, MotusWord.MotusChar.State.PENDING_VALIDATION)
    }

    fun createPreview(
        wordAttemptList: List<MotusWord>,
        wordToGuess: String,
        currentGuessWord: ArrayList<MotusWord.MotusChar>,
        freeLetterList: List<KeyState> = listOf(),
    ): MotusWord {
        // For each position, the attempts are checked in order and the first rule that matches
        // decides the cell. In Classic, position 0 copies the first attempt's letter as CORRECT. A
        // letter marked CORRECT in an attempt is shown as PLACEHOLDER. A target letter found in
        // freeLetterList is also shown as PLACEHOLDER. Otherwise the next attempt is checked.
        val wordPreview = wordToGuess.mapIndexed { i, letter ->
            if (wordAttemptList.isNotEmpty()) {
                wordAttemptList.forEach { guessWord: MotusWord ->
                    if (i == 0 && gameMode == GameEngine.GameMode.Classic) {
                        return@mapIndexed guessWord.word[i].copy(state = MotusWord.MotusChar.State.CORRECT)
                    } else if (guessWord.word[i].state == MotusWord.MotusChar.State.CORRECT) {
                        return@mapIndexed guessWord.word[i].copy(state = MotusWord.MotusChar.State.PLACEHOLDER)
                    }
                    else if (freeLetterList.any { it.key.value == letter.toString() }) {
                        return@mapIndexed MotusWord.MotusChar(letter.toString(), MotusWord.MotusChar.State.PLACEHOLDER)
                    }
                }
            }
            else{
                // With no attempts yet, only free letters are revealed.
                if (freeLetterList.any { it.key.value == letter.toString() }) {
                    return@mapIndexed MotusWord.MotusChar(letter.toString(), MotusWord.MotusChar.State.PLACEHOLDER)
                }

            }
            // If nothing matched, the cell keeps a copy of the current guess character, so every
            // list must be at least as long as wordToGuess.
            currentGuessWord[i].copy()
        }

        return MotusWord(
            ArrayList(wordPreview),
            false
        )
    }

    /**
     * Example: "chat" in Classic gives [C as CORRECT, ., ., .], with the first letter uppercased.
     * In Blind it gives four EMPTY slots.
     */
    open fun resetGuessWord(gameMode: GameEngine.GameMode, wordToGuess: String): MotusWord {
        val wordList: MutableList<MotusWord.MotusChar> = mutableListOf()

        when (gameMode) {
            GameEngine.GameMode.Classic -> {
                wordList.add(
                    MotusWord.MotusChar(
                        wordToGuess[0].toString().uppercase(),
                        MotusWord.MotusChar.State.CORRECT
                    )
                )
                for (i in 1 until wordToGuess.length) {
                    wordList.add(
                        MotusWord.MotusChar(
                            ".",
                            MotusWord.MotusChar.State.EMPTY
                        )
                    )
                }
            }
            GameEngine.GameMode.Blind -> {
                for (i in wordToGuess.indices) {
                    wordList.add(
                        MotusWord.MotusChar(
                            ".",
                            MotusWord.MotusChar.State.EMPTY
                        )
                    )
                }
            }
        }

        return MotusWord(
            ArrayList(wordList),
            false
        )
    }


    /**
     * Exact, case-sensitive comparison; a null guess never matches.
     */
    fun isWordFound(wordToGuess: String, currentGuessWord: String?) : Boolean = wordToGuess ==  currentGuessWord

    /**
     * Builds one key state per letter, with the most informative state winning. Example: A marked
     * FALSE in one attempt and WRONG_PLACE in another gives INCORRECT and BADLY_PLACED. The
     * INCORRECT entry is dropped and A ends up BADLY_PLACED; a CORRECT A would also drop the
     * BADLY_PLACED one.
     */
    open fun mapKeyStateList(fullList: List<MotusWord>, freeKeyStates: List<KeyState>): List<KeyState> {
        val found : (MotusWord.MotusChar) -> Boolean = {
            it.state == MotusWord.MotusChar.State.CORRECT || it.state == MotusWord.MotusChar.State.FALSE || it.state == MotusWord.MotusChar.State.WRONG_PLACE
        }
        fun toState(mc: MotusWord.MotusChar): KeyState =
            KeyState(
                key = toKey(mc.value),
                state = when (mc.state) {
                    MotusWord.MotusChar.State.CORRECT -> { KeyState.State.CORRECT }
                    MotusWord.MotusChar.State.FALSE -> { KeyState.State.INCORRECT }
                    MotusWord.MotusChar.State.WRONG_PLACE -> { KeyState.State.BADLY_PLACED }
                    MotusWord.MotusChar.State.EMPTY -> { KeyState.State.DEFAULT }
                    MotusWord.MotusChar.State.PENDING_VALIDATION -> { KeyState.State.DEFAULT }
                    MotusWord.MotusChar.State.PLACEHOLDER -> { KeyState.State.CORRECT }
                    MotusWord.MotusChar.State.INVISIBLE -> { KeyState.State.DEFAULT }
                }
            )

        // Only cells that have been evaluated (CORRECT, FALSE, WRONG_PLACE) reach toState, so the
        // EMPTY, pending and placeholder branches are not taken from here.
        val finalList = fullList.flatMap {motusWord -> motusWord.word.filter { found(it) }.map { toState(it) }}.toMutableList()

        // Free keys come after the attempt-derived states, so for the same key with an equally
        // strong state, the attempt's state is the one distinctBy keeps.
        finalList.addAll(freeKeyStates)
        val filteredList = finalList.filter { current ->
            // Check if any other state has the same key and is BADLY_PLACED or CORRECT
            !(finalList.any { other ->
                other.key == current.key &&
                        (other.state == KeyState.State.BADLY_PLACED || other.state == KeyState.State.CORRECT) &&
                        current.state == KeyState.State.INCORRECT
            } || finalList.any { other ->
                other.key == current.key &&
                        other.state == KeyState.State.CORRECT &&
                        current.state == KeyState.State.BADLY_PLACED
            })
        }

// Remove duplicates based on 'key', keeping the first occurrence
        val uniqueFilteredList = filteredList.distinctBy { it.key }
        return uniqueFilteredList

    }
    /**
     * Example: 2 attempts with INIT_WORD_COUNT 6 adds 4 copies of the same emptyWord instance.
     * With 6 or more attempts, the range 0..missingLength-1 is empty and nothing is added.
     */
    open fun fillWordList(wordAttemptList: List<MotusWord>, length: Int): ArrayList<MotusWord> {
        val fixedList = wordAttemptList.toMutableList()
        val emptyWord = createEmptyWord(length)
        val missingLength = INIT_WORD_COUNT - fixedList.size
        for (i in 0..missingLength - 1) {
            fixedList += emptyWord
        }
        return ArrayList(fixedList)
    }

}
