/*
 * Finishes a lost battle game. It bumps the games-played counter, reports the score as LOST, and
 * publishes a FailedState that reveals the word along with the elapsed time. Any exception is
 * logged to Crashlytics and swallowed, so a failure before the state update leaves the previous
 * state unchanged.
 */
package com.pribeza.sutom.presentation.battles.game

import android.text.format.DateUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.presentation.components.MotusWord
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope

internal class BattleGameViewModelInitClosure2x9x1(
    private val model: BattleGameViewModel,
    private val displayList: ArrayList<MotusWord>,
    private val wordToGuess: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            model.incrementGamesPlayedCounterInteractor.invoke()
            // The attempt count is fixed at 6 here, whereas the won case passes the actual number
            // of attempts.
            model.sendWordScore(6, "LOST", displayList.joinToString(";") { it.toString() })

            model._liveState.value = BattleGameViewModel.State.FailedState(
                motusWordList = displayList,
                wordToGuess = wordToGuess.lowercase().replaceFirstChar { char -> char.titlecase() },
                gameStyle = model.gameStyle,
                time =
                when {
                    model.gameEngine.gameDuration!! < DateUtils.HOUR_IN_MILLIS -> {
                        SimpleDateFormat("mm:ss").format(model.gameEngine.gameDuration)
                    }
                    else -> {
                        SimpleDateFormat("HH:mm:ss").format(model.gameEngine.gameDuration)
                    }
                }
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
        }
    }
}
