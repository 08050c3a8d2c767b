package com.pribeza.sutom.domain

/**
 * Interactor that monitors the game counter and determines if the Interstitial ad needs to be displayed.
 *
 * An ad is shown only when the number of games played is a multiple of the configured frequency.
 * It combines the configuration setting (frequency) and the user's actual progress (played count)
 * to return a simple boolean decision.
 *
 *
 * ### Logic details:
 * 1. **Input:** Retrieves the frequency threshold from [GetNbGameBetweenInterstitialInteractor].
 * 2. **Current State:** Retrieves the number of completed games from [GetGamesPlayedCounterInteractor].
 * 3. **Safety Check:** If either value is less than or equal to 0, it returns `false` immediately
 *    to prevent unwanted ads or mathematical errors.
 * 4. **Decision:** Reads the games-played counter again and returns `true` only if it is
 *    divisible by `frequency` (modulo 0).
 */
class ShouldShowGlobalInterstitialCounterInteractor(
    private val getNbGameBetweenInterstitialInteractor: GetNbGameBetweenInterstitialInteractor,
    private val getGamesPlayedCounterInteractor: GetGamesPlayedCounterInteractor
) {

    suspend operator fun invoke(): Boolean {
        val frequency = getNbGameBetweenInterstitialInteractor().toLong()
        val totalGamesCompleted = getGamesPlayedCounterInteractor().toLong()

        // A zero frequency must stop here, because Long % 0 throws ArithmeticException. A zero
        // count is also refused, although 0 % n is 0.
        if (totalGamesCompleted <= 0 || frequency <= 0) return false

        // With frequency 3, counts 3, 6 and 9 give true, and 4 or 5 give false.
        return getGamesPlayedCounterInteractor().toLong() % frequency == 0L
    }
}
