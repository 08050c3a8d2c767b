/*
 * Saves whether the history list is shown as a calendar through the local data source, writing on
 * the IO dispatcher, and exposes the stored choice as a flow.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class HistoryRepositoryImpl(
    private val localDataSource: LocalDataSource
) : HistoryRepository {
    override suspend fun setListTypeCalendar(isCalendarList: Boolean) {
        withContext(Dispatchers.IO) {
            localDataSource.setListTypeCalendar(isCalendarList)
        }
    }

    override fun isListTypeCalendar(): Flow<Boolean> {
        return localDataSource.isListTypeCalendar()
    }
}
