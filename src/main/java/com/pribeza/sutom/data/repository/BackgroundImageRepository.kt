/*
 * Contract for reading and storing the chosen background image id, which may be null.
 */
package com.pribeza.sutom.data.repository

import kotlinx.coroutines.flow.Flow

interface BackgroundImageRepository {
    fun getSelectedImageBackgroundId(): Flow<String?>

    suspend fun setSelectedBackgroundImageId(id: String?)
}
