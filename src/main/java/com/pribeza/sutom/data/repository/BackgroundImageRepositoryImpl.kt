/*
 * Passes the background image id straight through to LocalDataSource. Reads return its Flow
 * unchanged, and writes call its setter directly, with no dispatcher switch or caching.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource

import kotlinx.coroutines.flow.Flow

class BackgroundImageRepositoryImpl(private val localDataSource: LocalDataSource) : BackgroundImageRepository {
    override fun getSelectedImageBackgroundId(): Flow<String?> {
        return localDataSource.getBackgroundImageId()
    }

    override suspend fun setSelectedBackgroundImageId(id: String?) {
        localDataSource.setBackgroundImageId(id)
    }
}
