/*
 * Holds the game rules that concrete game modes share: building and editing the player's current
 * guess, building the preview row, deciding whether the word is found, and working out keyboard
 * key colors from past attempts. A guess is a list of MotusChar in which resetGuessWord puts the
 * given first letter at index 0 and EMPTY "." slots after it. addChar fills the first empty slot,
 * and removeLastAvailableChar clears back from the last filled slot. Word checks go through the
 * injected MotusRepository and return a Result. Saving and deleting game state and results are
 * abstract and also return a Result.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.MotusWord.MotusChar
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.WordUtils
import com.pribeza.sutom.utils.toKey
import java.util.Date

abstract class GameInteractor(
    private val motusRepository: MotusRepository,
) {

    companion object {
        const val MAX_WORD_COUNT = 6
    }

    /**
     * Record of a finished game; uid and difficulty default to null when not supplied.
     */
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

    fun createEmptyWord(wordSize: Int) = WordUtils.createEmptyWord(wordSize)

    /**
     * Rebuilds the guess without its last filled slot and keeps the same length, so it fails when
     * pos is 0 or -1 (nothing past the first letter); runCatching turns that throw into a failed
     * Result. Example: [M, A, I, ., ., .] gives pos 2, keeps [M, A] and adds four EMPTY slots. The
     * adds go through a subList view of word, so word itself also changes.
     */
    open fun removeLastAvailableChar(word: ArrayList<MotusChar>) = runCatching {
        val pos = word.indexOfLast { it.state != MotusChar.State.EMPTY}
        if (pos > 0) {
            val subList = word.subList(0, pos)
            for (i in pos until word.size) {
                subList.add(MotusChar(".", MotusChar.State.EMPTY))
            }
            ArrayList(subList)
        } else {
            throw Exception("Nothing to replace")
        }
    }

    /**
     * Changes the first EMPTY MotusChar in place and does nothing when no slot is empty, so the
     * caller's list reflects the letter at once.
     */
    fun addChar(word: ArrayList<MotusChar>, letter: String) {
        word.firstOrNull { it.state == MotusChar.State.EMPTY }?.let {
            it.value = letter
            it.state = MotusChar.State.PENDING_VALIDATION
        }
    }

    /**
     * Expects every attempt and currentGuessWord to be at least as long as wordToGuess.
     */
    fun createPreview(
        wordAttemptList: List<MotusWord>,
        wordToGuess: String,
        currentGuessWord: ArrayList<MotusChar>,
        freeLetterList: List<KeyState> = emptyList()
    ): MotusWord {
        // First letter is always shown; letters found in earlier attempts or given as free letters become placeholders
        val newPreviewWord = ArrayList<MotusChar>()
        mainLoop@ for (letterPosInWord in wordToGuess.indices) {
            if (wordAttemptList.isNotEmpty()) {
                for (attempt in wordAttemptList) {
                    // With attempts, position 0 always takes the first attempt's letter, marked
                    // CORRECT.
                    if (letterPosInWord == 0) {
                        newPreviewWord.add(attempt.word[letterPosInWord].copy(state = MotusChar.State.CORRECT))
                        continue@mainLoop
                    }
                    else if (attempt.word[letterPosInWord].state == MotusChar.State.CORRECT) {
                        newPreviewWord.add(attempt.word[letterPosInWord].copy(state = MotusChar.State.PLACEHOLDER))
                        continue@mainLoop
                    } else if (freeLetterList.any { it.key.value == wordToGuess[letterPosInWord].toString() }) {
                        newPreviewWord.add(MotusChar(wordToGuess[letterPosInWord].toString(), MotusChar.State.PLACEHOLDER))
                        continue@mainLoop
                    }
                }
            }
            else if (freeLetterList.any { it.key.value == wordToGuess[letterPosInWord].toString() }) {
                newPreviewWord.add(MotusChar(wordToGuess[letterPosInWord].toString(), MotusChar.State.PLACEHOLDER))
                continue
            }
            // Reached only when no attempt or free letter fixed this position, so the live guess
            // shows through.
            newPreviewWord.add(currentGuessWord[letterPosInWord].copy())
        }
        return MotusWord(ArrayList(newPreviewWord), animate = false)
    }

    open fun resetGuessWord(wordToGuess: String): MotusWord {
        val result = mutableListOf<MotusChar>()
        // Throws on an empty wordToGuess; callers need at least one letter.
        result.add(MotusChar(wordToGuess[0].toString().uppercase(), MotusChar.State.CORRECT))
        for (i in 1 ..< wordToGuess.length) {
            result.add(MotusChar(".", MotusChar.State.EMPTY))
        }
        return MotusWord(ArrayList(result), false)
    }

    fun isWordFound(wordToGuess: String, word: String?): Boolean {
        // Exact, case-sensitive match; a null word is never found.
        return wordToGuess == word
    }

    open suspend fun wordExists(word: String, sutomLanguage: SutomLanguage): Result<Boolean> {
        return try {
            Result.success(motusRepository.wordExists(word, sutomLanguage))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun mapKeyStateList(
        fullList: List<MotusWord>,
        freeKeyStates: List<KeyState> = emptyList()
    ): List<KeyState> {
        val keyList = fullList.flatMap { attempt ->
            val filteredLetterList = attempt.word.filter { it.state == MotusChar.State.CORRECT || it.state == MotusChar.State.FALSE || it.state == MotusChar.State.WRONG_PLACE }
            val newLetterList = filteredLetterList.map {
                KeyState(
                    key = it.value.toKey(),
                    state = when(it.state) {
                        MotusChar.State.FALSE, MotusChar.State.EMPTY,  MotusChar.State.PENDING_VALIDATION, MotusChar.State.INVISIBLE -> KeyState.State.INCORRECT
                        MotusChar.State.WRONG_PLACE -> KeyState.State.BADLY_PLACED
                        MotusChar.State.CORRECT, MotusChar.State.PLACEHOLDER -> KeyState.State.CORRECT
                    }
                )
            }
            newLetterList
        }.toMutableList().apply {
            // Free letters join after the attempt letters, so distinctBy keeps an attempt's entry
            // first when it has the same key.
            addAll(freeKeyStates)
        }
        // Remove incorrect letters in already found letters
        val iterator = keyList.iterator()
        // Remove incorrect letter keystate if it is present as correct or badly placed
        while (iterator.hasNext()) {
            val state = iterator.next()
            if (state.state == KeyState.State.INCORRECT) {
                for (key in keyList) {
                    // Keys match by reference (===). Example: E marked FALSE in one attempt and
                    // WRONG_PLACE in another loses its INCORRECT entry and stays BADLY_PLACED.
                    if (key.key === state.key && (key.state == KeyState.State.BADLY_PLACED || key.state == KeyState.State.CORRECT)) {
                        iterator.remove()
                        break
                    }
                }
            }
            // Remove badly placed letter keystate if it is present as correct
            if (state.state == KeyState.State.BADLY_PLACED) {
                for (key in keyList) {
                    if (key.key === state.key && key.state == KeyState.State.CORRECT) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
        // After the removals, any duplicates that remain share a state, and the first one is kept.
        return keyList.distinctBy { it.key }
    }

    /**
     * Persistence is left to subclasses; failures are reported through the Result rather than
     * thrown.
     */
    abstract suspend fun saveGameState(state: GameState, language: SutomLanguage): Result<Unit>
    abstract suspend fun deleteGameState(gameDate: Date, word: String, language: SutomLanguage): Result<Unit>

    abstract suspend fun saveGameResult(gameResult: GameResult): Result<Unit>
}
