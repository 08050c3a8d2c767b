/*
 * Reports whether the uid's stored poke is under 24 hours old, a rolling window rather than the
 * calendar day.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.PokeRepository
import java.util.Calendar

class HasPokedTodayUseCase(private val pokeRepository: PokeRepository) {
    suspend operator fun invoke(uid: String): Boolean {
        val lastPoke = pokeRepository.getPoke(uid)
        return lastPoke != null && lastPoke.date.time.hoursAgo() < 24
    }

    /**
     * Truncates to whole hours: a poke 23h59m ago gives 23, which still counts.
     */
    private fun Long.hoursAgo(): Int = ((Calendar.getInstance().timeInMillis - this) / 1000 / 60 / 60).toInt()
}
