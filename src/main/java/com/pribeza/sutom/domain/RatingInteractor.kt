/*
 * Passes the has-rated flag straight through to RatingRepository, both for reading it and for
 * setting it.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.repository.RatingRepository

class RatingInteractor(
    private val ratingRepository: RatingRepository
) {
    @Throws(InterruptedException::class)
    fun setHasRated() {
        ratingRepository.setHasRated()
    }

    fun hasRated(): Boolean {
        return ratingRepository.hasRated()
    }
}
