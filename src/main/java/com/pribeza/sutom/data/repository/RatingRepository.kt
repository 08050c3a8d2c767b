/*
 * Contract for setting and reading a persisted has-rated flag.
 */
package com.pribeza.sutom.data.repository

interface RatingRepository {
    @Throws(InterruptedException::class)
    fun setHasRated()
    fun hasRated(): Boolean
}
