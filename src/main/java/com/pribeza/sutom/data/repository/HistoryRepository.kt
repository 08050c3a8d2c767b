/*
 * Contract for saving and observing whether history shows as a calendar.
 */
package com.pribeza.sutom.data.repository

import kotlinx.coroutines.flow.Flow

interface HistoryRepository {

    suspend fun setListTypeCalendar(value: Boolean)
    fun isListTypeCalendar(): Flow<Boolean>
}
