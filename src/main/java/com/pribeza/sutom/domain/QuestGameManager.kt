/*
 * Runs quest-mode games on top of GameManager: setLevel picks the level number, and getWord loads
 * that quest level from QuestRepository in the stored language, falling back to French. The loaded
 * level is kept and later supplies the game mode and the quest name saved with results, so getWord
 * must succeed before gameMode or saveGameResult are used. Game state is kept per language only,
 * so the date and word arguments of the state methods are ignored. Repository failures come back
 * as Result.failure instead of being thrown.
 */
package com.pribeza.sutom.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.data.model.QuestLevelDataModel
import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.data.repository.LanguageRepository
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.data.repository.QuestRepository
import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.presentation.daily.model.GameState
import java.util.Date

class QuestGameManager(
    motusRepository: MotusRepository,
    private val languageRepository: LanguageRepository,
    private val questRepository: QuestRepository
) : GameManager(motusRepository) {

    /**
     * Null until setLevel runs; getWord then fails through the non-null assertion, and the
     * exception is returned as Result.failure.
     */
    private var level: Int? = null
    /**
     * Set only by getWord; reading gameMode before a successful getWord throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questLevelDataModel: QuestLevelDataModel

    override val MAX_WORD_COUNT = Int.MAX_VALUE
    override val INIT_WORD_COUNT = 2

    fun setLevel(newLevel: Int) {
        level = newLevel
    }

    override suspend fun getWord(): Result<WordToGuess> {
        return try {
            questLevelDataModel = questRepository.getQuestLevel(
                language = languageRepository.getLanguage() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH,
                id = level!!
            )
            Result.success(WordToGuess(questLevelDataModel.id, questLevelDataModel.word.uppercase()))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun saveGameResult(result: GameResult): Result<Unit> {
        return try {
            // A result is written only when none exists yet for this word and language, so
            // replaying a level keeps its first outcome.
            val questResult = questRepository.getQuestResult(result.word, languageRepository.getLanguage() ?: LanguageRepositoryImpl.SutomLanguage.FRENCH)
            if (questResult == null) {
                questRepository.saveQuestResult(result.toQuestResultLocalDataModel())
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Attempts are stored as a JSON string, and level is stored as 0 if setLevel was never called.
     */
    private fun GameResult.toQuestResultLocalDataModel(): QuestResultLocalDataModel =
        QuestResultLocalDataModel(
            uid = uid,
            resultDate = resultDate.time,
            time = tries,
            maxTime = maxTries,
            word = word,
            attempts = Gson().toJson(attempts),
            success = this.success,
            questName = questLevelDataModel.name,
            level = level ?: 0,
            language = this.lang
        )

    override suspend fun saveGameState(
        state: GameState,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<Unit> {
        return try {
            // Animation flags are cleared before saving, so a restored grid does not replay its
            // reveal animations.
            questRepository.saveQuestGameState(state.copy(attempts = state.attempts.map { it.copy(animate = false) }), language)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun getGameState(
        date: Date,
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<GameState?> {
        return try {
            Result.success((questRepository.getQuestGameState(language)))
        } catch (e: Exception) {
            // Unlike the other methods, this one catches only Exception and also reports it to
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    override suspend fun deleteGameState(
        date: Date,
        word: String,
        language: LanguageRepositoryImpl.SutomLanguage
    ): Result<Unit> {
        return try {
            questRepository.deleteQuestGameState(language)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Any type string other than BLIND or CLASSIC falls back to Classic.
     */
    override val gameMode: GameEngine.GameMode
        get() = when (questLevelDataModel.type) {
            "BLIND" -> GameEngine.GameMode.Blind
            "CLASSIC" -> GameEngine.GameMode.Classic
            else -> GameEngine.GameMode.Classic
        }

    /**
     * The returned list holds the existing attempts, then one empty row for the next guess, then
     * invisible padding rows.
     */
    override fun fillWordList(wordAttemptList: List<MotusWord>, wordLength: Int): ArrayList<MotusWord> {
        val newWordAttempts = ArrayList<MotusWord>(wordAttemptList)

        newWordAttempts.add(
            createEmptyWord(wordLength)
        )

        // Pads the grid with invisible rows up to a fixed size
        val emptyWordsCount = 5 - wordAttemptList.size

        // With 2 attempts this adds 3 rows, for 2 + 1 + 3 = 6 in all; with 5 or more attempts the
        // count is zero or negative and nothing is added.
        repeat(emptyWordsCount) {
            newWordAttempts.add(
                MotusWord(
                    word = ArrayList(
                        (0 until wordLength).map { MotusWord.MotusChar("", MotusWord.MotusChar.State.INVISIBLE) }
                    ),
                    animate = false
                )
            )
        }

        return newWordAttempts
    }
}
