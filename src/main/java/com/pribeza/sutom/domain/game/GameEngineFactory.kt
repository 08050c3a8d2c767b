/*
 * Builds a GameEngine for a chosen game mode by pairing that mode's manager with the application
 * context, a date and a language. Callers describe the mode with an EngineType value, and
 * createGameEngine switches on it to pick the manager and the date. The factory holds one instance
 * of each manager, so every engine of a given mode shares that manager's state.
 */
package com.pribeza.sutom.domain.game

import android.app.Application
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl
import com.pribeza.sutom.domain.BattleGameManager
import com.pribeza.sutom.domain.DailyGameManager
import com.pribeza.sutom.domain.HistoryGameManager
import com.pribeza.sutom.domain.PracticeGameManager
import com.pribeza.sutom.domain.QuestGameManager
import java.util.Date

class GameEngineFactory(
    private val context: Application,
    private val dailyGameManager: DailyGameManager,
    private val battleGameManager: BattleGameManager,
    private val historyGameManager: HistoryGameManager,
    private val practiceGameManager: PracticeGameManager,
    private val questGameManager: QuestGameManager,
) {
    /**
     * Being sealed makes the when in createGameEngine exhaustive, so adding a mode here fails to
     * compile until a matching branch exists.
     */
    sealed interface EngineType {
        val language: LanguageRepositoryImpl.SutomLanguage

        data class Daily(override val language: LanguageRepositoryImpl.SutomLanguage) : EngineType

        data class Battle(override val language: LanguageRepositoryImpl.SutomLanguage) : EngineType

        /**
         * Only History carries its own date; every other mode starts from the current time.
         */
        data class History(
            override val language: LanguageRepositoryImpl.SutomLanguage,
            val date: Date,
        ) : EngineType

        data class Practice(override val language: LanguageRepositoryImpl.SutomLanguage) :
            EngineType

        data class Quest(
            override val language: LanguageRepositoryImpl.SutomLanguage,
            val level: Int,
        ) : EngineType
    }

    fun createGameEngine(type: EngineType): GameEngine {
        return when (type) {
            is EngineType.Daily -> GameEngine(
                dailyGameManager, context, Date(), type.language
            )

            is EngineType.Battle -> GameEngine(
                battleGameManager, context, Date(), type.language
            )

            is EngineType.History -> GameEngine(
                historyGameManager, context, type.date, type.language
            )

            is EngineType.Practice -> GameEngine(
                practiceGameManager, context, Date(), type.language
            )

            is EngineType.Quest -> {
                // This runs before the engine is built because every Quest engine gets the same
                // questGameManager, which holds only the level from the latest call.
                questGameManager.setLevel(type.level)
                GameEngine(
                    questGameManager,
                    context,
                    Date(),
                    type.language
                )
            }
        }
    }
}
