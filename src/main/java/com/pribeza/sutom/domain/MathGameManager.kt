/*
 * Plays a math variant of the guessing game, where each guess is an equation of digits and
 * operators. A guess counts as valid only when its left side, evaluated with keval, equals the
 * integer on its right. getExpression draws an unplayed expression by excluding every expr already
 * saved through saveGameResult, so the two share mathRepository's data. Board cells are MotusWord
 * chars, and resetGuessWord and removeLastAvailableChar both write the EMPTY state with the value
 * ".".
 */
package com.pribeza.sutom.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.data.model.MathResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MathRepository
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.components.MathInput
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.components.model.KeyState
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.toMathKey
import com.notkamui.keval.keval
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

@StabilityInferred(parameters = 0)
class MathGameManager(
    motusRepository: MotusRepository,
    private val mathRepository: MathRepository
) : GameManager(motusRepository) {
    override suspend fun getWord(): Result<GameManager.WordToGuess> {
        TODO("Not yet implemented")
    }

    /**
     * Splits at the first "=", evaluates the left side as a Double, truncates it with toInt and
     * compares it with the right side parsed as an Int. For example, "3+4=7" gives 7 == 7, which
     * is true, and "7/2=3" truncates 3.5 to 3, which is also true. The language argument is not
     * used.
     */
    override suspend fun wordExists(word: String, language: SutomLanguage): Result<Boolean> {
        return try {
            if (word.contains("=") && word.indexOf("=") != word.length) {
                val trimString1 = word.substring(0, word.indexOf("="))
                val string1Res = trimString1.keval().toInt()
                val trimString2 = word.substring(word.indexOf("=") + 1)
                val string2Res = trimString2.toInt()
                Result.success(string1Res == string2Res)
            } else {
                Result.success(false)
            }
        } catch (e: Exception) {
            // A parse or evaluation error, such as the empty right side of "3+4=", yields
            // success(false), so invalid input reads as a non-matching equation.
            Result.success(false)
        }
    }

    override suspend fun getGameState(
        date: Date, userId: String, language: SutomLanguage
    ): Result<GameState> {
        TODO("Not yet implemented")
    }

    override suspend fun saveGameResult(gameResult: GameManager.GameResult): Result<Unit> {
        return try {
            // The guessed word is stored as expr, the field getExpression checks to skip
            // expressions that were already played.
            val result = gameResult.toMathResultLocalDataModel()
            mathRepository.saveGameResult(result)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun saveGameState(
        gameState: GameState, language: SutomLanguage
    ): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun deleteGameState(
        date: Date, userId: String, language: SutomLanguage
    ): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Builds one EMPTY "." cell per character of the expression, so "3+4=7" yields five empty
     * cells. gameMode is ignored.
     */
    override fun resetGuessWord(gameMode: GameEngine.GameMode, wordToGuess: String): MotusWord {
        val list = buildList {
            for (i in wordToGuess) {
                add(MotusWord.MotusChar(".", MotusWord.MotusChar.State.EMPTY))
            }
        }

        return MotusWord(word = ArrayList(list), animate = false)
    }

    // Digits and operators are no letter keys: the math keyboard's states come from GameInteractor.mapMathKeyStateList
    override fun mapKeyStateList(fullList: List<MotusWord>, freeKeyStates: List<KeyState>): List<KeyState> = emptyList()

    /**
     * Returns a list of the same length with the last non-EMPTY cell and every cell after it set
     * to EMPTY. For cells 3,+,4,.,. the last filled index is 2, so 3,+ is kept and three empty
     * cells are appended.
     */
    override fun removeLastAvailableChar(word: ArrayList<MotusWord.MotusChar>): Result<ArrayList<MotusWord.MotusChar>> {
        var letterIndexToOverride =
            word.indexOfLast { it.state != MotusWord.MotusChar.State.EMPTY }
        // A row with no filled cell has nothing to erase, and this is reported as a failure.
        if (letterIndexToOverride < 0) {
            return Result.failure(Exception("Nothing to replace"))
        }
        val toOverride = word.subList(0, letterIndexToOverride)
        val size = word.size
        while (letterIndexToOverride < size) {
            toOverride.add(
                MotusWord.MotusChar(".", MotusWord.MotusChar.State.EMPTY)
            )
            letterIndexToOverride++
        }
        return Result.success(ArrayList(toOverride))
    }

    /**
     * Runs on the IO dispatcher, loads all expressions and all results, and keeps only the
     * expressions that have no result with the same expr. It returns null when none remain or the
     * repository holds none.
     */
    suspend fun getExpression(): String? = withContext(Dispatchers.IO) {
        val mathExpressions = mathRepository.getAllMathExpressions()
        val mathResults = mathRepository.getAllMathResults()
        val validatedExpressions = mathExpressions.filter { expr ->
            mathResults.none { it.expr == expr }
        }
        if (validatedExpressions.isEmpty()) {
            null
        } else {
            // Picks one at random; the list is non-empty on this branch.
            validatedExpressions.shuffled()[0]
        }
    }

    /**
     * Builds the keyboard states from every played row, counting only cells judged FALSE,
     * WRONG_PLACE or CORRECT. FALSE maps to INCORRECT and WRONG_PLACE maps to BADLY_PLACED.
     */
    fun mapMathKeyStateList(fullList: List<MotusWord>): List<MathInput.KeyState> {
        val keyStateList = mutableListOf<MathInput.KeyState>()
        fullList.forEach { row ->
            row.word.filter { char ->
                char.state == MotusWord.MotusChar.State.FALSE
                        || char.state == MotusWord.MotusChar.State.WRONG_PLACE
                        || char.state == MotusWord.MotusChar.State.CORRECT
            }.map { char ->
                MathInput.KeyState(

                    key = char.value.toMathKey()!!, state = when (char.state) {
                        MotusWord.MotusChar.State.INVISIBLE -> MathInput.KeyState.State.INCORRECT
                        MotusWord.MotusChar.State.FALSE -> MathInput.KeyState.State.INCORRECT
                        MotusWord.MotusChar.State.CORRECT -> MathInput.KeyState.State.CORRECT
                        MotusWord.MotusChar.State.WRONG_PLACE -> MathInput.KeyState.State.BADLY_PLACED
                        MotusWord.MotusChar.State.EMPTY -> MathInput.KeyState.State.INCORRECT
                        MotusWord.MotusChar.State.PENDING_VALIDATION -> MathInput.KeyState.State.INCORRECT
                        MotusWord.MotusChar.State.PLACEHOLDER -> MathInput.KeyState.State.CORRECT
                    }
                )
            }.let {
                keyStateList.addAll(it)
            }
        }
        // Drop entries whose key also appears with a better state
        val filteredList = keyStateList.toMutableList()
        val iterator = filteredList.iterator()
        while (iterator.hasNext()) {
            val currentKeyState = iterator.next()
            // For example, "+" marked FALSE in one row and CORRECT in another keeps only the
            // CORRECT entry. The lookup runs over filteredList, so entries that were already
            // removed are not matched.
            if (currentKeyState.state == MathInput.KeyState.State.INCORRECT) {
                val foundElement = filteredList.firstOrNull { it.key == currentKeyState.key && (it.state == MathInput.KeyState.State.BADLY_PLACED || it.state == MathInput.KeyState.State.CORRECT) }
                if (foundElement != null) {
                    iterator.remove()
                }
            }
            if (currentKeyState.state == MathInput.KeyState.State.BADLY_PLACED) {
                val foundElement = filteredList.firstOrNull { it.key == currentKeyState.key && it.state == MathInput.KeyState.State.CORRECT }
                if (foundElement != null) {
                    iterator.remove()
                }
            }
        }

        val resultList = mutableListOf<MathInput.KeyState>()
        val seenKeys = mutableSetOf<MathInput.Key>()

        // Keeps the first remaining entry for each key, so equal states repeated across several
        // rows collapse to one.
        for (keyState in filteredList) {
            if (seenKeys.add(keyState.key)) {
                resultList.add(keyState)
            }
        }

        return resultList
    }

    /**
     * The Date becomes epoch milliseconds and attempts becomes a Gson JSON string, so the local
     * model holds only plain values.
     */
    private fun GameManager.GameResult.toMathResultLocalDataModel(): MathResultLocalDataModel {
        return MathResultLocalDataModel(
            uid = uid,
            resultDate = resultDate.time,
            tries = tries,
            maxTries = maxTries,
            expr = word,
            attempts = Gson().toJson(attempts),
            success = success
        )
    }
}
