/*
 * Contract for reading and incrementing the count of games played.
 */
package com.pribeza.sutom.data.repository

interface GlobalGameRepository {

    suspend fun getGamePlayedCount(): Long

    suspend fun incrementGamePlayedCount()
}
