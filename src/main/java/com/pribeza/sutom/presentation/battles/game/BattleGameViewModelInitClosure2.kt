/*
 * Sets up one battle game for BattleGameViewModel. It copies the language and difficulty, loads
 * the player, game style and settings into the model, and settles which duel is played. It then
 * builds a GameEngine whose callbacks feed the model's state, end-of-game handling, error events
 * and timer. Any failure along the way is caught at the end, logged, recorded to Crashlytics and
 * posted as an ErrorEvent, so the engine is never started.
 */
package com.pribeza.sutom.presentation.battles.game

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.GameEngine
import com.pribeza.sutom.R
import com.pribeza.sutom.data.repository.LanguageRepositoryImpl.SutomLanguage
import com.pribeza.sutom.data.repository.MotusRepository
import com.pribeza.sutom.domain.GameManager
import com.pribeza.sutom.presentation.battles.model.BattleNav
import com.pribeza.sutom.presentation.components.MotusWord
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The body of BattleGameViewModel.init: the player, the settings and the duel's word, then the engine that plays it.
// The word is the one of the duel the player has not played yet; without one, a new duel is created on a random
// practice word of the chosen difficulty.
internal class BattleGameViewModelInitClosure2(
    private val refresh: Boolean,
    private val model: BattleGameViewModel,
    private val language: SutomLanguage,
    private val difficulty: MotusRepository.Difficulty,
    private val battle: BattleNav
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            model.language = language
            model.difficulty = difficulty
            // getOrThrow turns a failed lookup into an exception, which the catch below handles.
            model.player = model.playerInteractor.getMe().getOrThrow()
            // Takes only the current style; later emissions of the style flow are not followed
            // here.
            model.gameStyle = model.gameStyleRepository.getGameStyle().first()
            model.isSutomKeyboardActive = model.sutomKeyboardRepository.isSutomKeyboardActive()
            // A failed read means no preview, whereas a failed audio read leaves isAudioOn null.
            model.isPreviewOn = model.settingsInteractor.isPreviewOn().getOrDefault(false)
            model.isAudioOn = model.settingsInteractor.isAudioOn().getOrNull()

            val word: String
            val duelId: String
            val currentDuel = battle.currentDuel
            // A pending duel is played on its own word, uppercased; otherwise a new duel is
            // created on a random practice word.
            if (currentDuel != null) {
                word = currentDuel.word.uppercase()
                duelId = currentDuel.id
            } else {
                word = model.gameInteractor.getRandomPracticeWord(difficulty, language)
                // The opponent is the first battle player whose id differs from the player's own.
                // For playerIds [me, p2, p3] it is p2, and if there is none an empty id is passed.
                val opponentId = battle.playerIds.firstOrNull { it != model.player.playerId } ?: ""
                duelId = model.battleInteractor.createDuel(model.player.playerId, battle.id, opponentId, word, 6)
                    .getOrThrow().id
            }
            model.duelId = duelId
            // The duel id is stored on the model and on the interactor before the engine is built
            // and started.
            model.gameInteractor.duelId = duelId

            val engine = GameEngine(model.gameInteractor, model.context, Date(), language)
            // A null preview becomes an empty MotusWord, so updateState always receives one. The
            // won and lost callbacks hand the end of the game to new coroutines in viewModelScope,
            // which are cancelled with the view model. Invalid words become ErrorEvents with a
            // formatted message.
            engine.setStateListeners(
                onUpdateGameState = { list, preview, _, _, _ ->
                    model.updateState(list, preview ?: MotusWord(ArrayList(), false))
                },
                onGameWon = { list, wordToGuess, attempts, _, _ ->
                    model.viewModelScope.launch(block = BattleGameViewModelInitClosure2x8x1(model, attempts, list, wordToGuess))
                },
                onGameLost = { list, wordToGuess, _, _ ->
                    model.viewModelScope.launch(block = BattleGameViewModelInitClosure2x9x1(model, list, wordToGuess))
                },
                onWordError = { errorWord ->
                    model.liveEvent.value = BattleGameViewModel.Event.ErrorEvent(
                        model.context.getString(R.string.word_invalid, errorWord)
                    )
                },
                onTimerStarted = {
                    model.timer?.cancel()
                    model.timer = model.viewModelScope.launch {
                        val tick = BattleGameViewModelInitClosure2x11x1(model)
                        // Collects ticks until this job is cancelled. Each timer start cancels the
                        // previous job first, so only one collector updates the model at a time.
                        model.tickerFlow().collect { tick(it) }
                    }
                }
            )
            // Stored before init, so the model already holds the engine while init runs.
            model.gameEngine = engine
            // restore is true unless a refresh was asked for, so a refresh starts the word anew.
            engine.init(GameManager.WordToGuess(word = word), difficulty, restore = !refresh)
        } catch (e: Exception) {
            Log.e("Sutom", e.stackTraceToString())
            FirebaseCrashlytics.getInstance().recordException(e)
            // An exception without a message posts an empty error text.
            model.liveEvent.value = BattleGameViewModel.Event.ErrorEvent(e.message ?: "")
        }
    }
}
