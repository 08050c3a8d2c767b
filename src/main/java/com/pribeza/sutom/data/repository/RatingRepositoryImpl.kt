/*
 * Backs the rating flag with LocalDataSource and uses runBlocking so that the synchronous
 * interface can call suspend functions. Both methods block the calling thread until storage
 * responds.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class RatingRepositoryImpl(
    private val localDataSource: LocalDataSource,
) : RatingRepository {
    @Throws(InterruptedException::class)
    override fun setHasRated() {
        runBlocking {
            localDataSource.setHasRated(true)
        }
    }

    override fun hasRated(): Boolean {
        return runBlocking {
            // Takes only the flow's first emitted value, then stops collecting.
            localDataSource.hasRated().first()
        }
    }
}
