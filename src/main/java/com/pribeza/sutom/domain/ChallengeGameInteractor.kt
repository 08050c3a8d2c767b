/*
 * A GameManager for challenge mode that plays one word handed in by the caller. Every persistence
 * override succeeds without storing anything, so each challenge starts fresh and leaves no trace.
 * initGame runs the whole setup on the view model. It stores the normalized word, reads the
 * keyboard and style settings, builds a GameEngine on this manager, and routes its callbacks into
 * the view model's live state and events. getWord only returns what initGame last stored, so
 * initGame must run before the engine asks for the word.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.R
import com.pribeza.sutom.data.model.GameStyleModel
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.presentation.challenge.ChallengeGameViewModel
import com.pribeza.sutom.presentation.daily.model.GameState
import com.pribeza.sutom.utils.removeAccents
import kotlinx.coroutines.flow.first
import java.util.Date

class ChallengeGameInteractor(
    private val motusRepository: MotusRepository
) : GameManager(motusRepository) {

    // The word another player picked for this challenge
    private var challengeWord = ""

    /**
     * Returns an empty word if initGame has not run yet.
     */
    override suspend fun getWord(): Result<WordToGuess> = runCatching { WordToGuess(word = challengeWord) }

    override suspend fun getGameState(date: Date, wordToGuess: String, language: SutomLanguage): Result<GameState?> {
        // game state is not persisted in challenge mode
        return Result.success(null)
    }

    override suspend fun saveGameState(state: GameState, language: SutomLanguage): Result<Unit> {
        // game state is not persisted in challenge mode
        return Result.success(Unit)
    }

    override suspend fun saveGameResult(gameResult: GameResult): Result<Unit> {
        // game result is not persisted in challenge mode
        return Result.success(Unit)
    }

    override suspend fun deleteGameState(gameDate: Date, word: String, language: SutomLanguage): Result<Unit> {
        // game state is not persisted in challenge mode
        return Result.success(Unit)
    }

    // Plays the challenge's word through a GameEngine on this manager, reporting to the view model
    suspend fun initGame(refresh: Boolean, inputWord: String, viewModel: ChallengeGameViewModel) = with(viewModel) {
        // Ads are only handled on refresh, and before the rest of setup.
        if (refresh) handleAd()
        // Set before the engine is built, so getWord already returns it when gameEngine.init runs;
        // uppercase turns "word" into "WORD".
        challengeWord = inputWord.removeAccents().uppercase()
        isSutomKeyboardActive = sutomKeyboardRepository.isSutomKeyboardActive()
        // first() takes the current style once; later style changes do not reach this game.
        gameStyle = gameStyleRepository.getGameStyle().first().let {
            // When shapeColor is null, the wrong-place background color becomes the missed color.
            GameStyleModel(it.default.backgroundColor, it.correct.backgroundColor, it.shapeColor ?: it.wrongPlace.backgroundColor, it.default.textColor)
        }
        // Language is fixed to French here, whatever the view model uses.
        gameEngine = GameEngine(this@ChallengeGameInteractor, context, language = SutomLanguage.FRENCH)
        // Unused callback arguments are dropped. Won and lost replace the live state with a final
        // state carrying the board, the word and the style.
        gameEngine.setStateListeners(
            onUpdateGameState = { list, preview, _, _, _ -> updateState(list, preview) },
            onGameWon = { list, wordToGuess, _, _, _ ->
                _liveState.value = ChallengeGameViewModel.State.SuccessState(list, wordToGuess, gameStyle)
            },
            onGameLost = { list, wordToGuess, _, _ ->
                _liveState.value = ChallengeGameViewModel.State.FailedState(list, wordToGuess, gameStyle)
            },
            onWordError = { word ->
                liveEvent.value = ChallengeGameViewModel.Event.ErrorEvent(context.getString(R.string.word_invalid, word))
            },
        )
        // Called last, after the word, style and listeners are all in place.
        gameEngine.init(null)
    }
}
