/*
 * Implements the keyboard settings by running each call on Dispatchers.IO, logging the method name
 * to Crashlytics and then delegating to LocalDataSource.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.local.LocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SutomKeyboardRepositoryImpl(
    private val localDataSource: LocalDataSource,
) : SutomKeyboardRepository {

    override suspend fun isSutomKeyboardActive(): Boolean {
        // withContext returns the block's last expression, so the data source's Boolean becomes
        // the result unchanged.
        return withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("isSutomKeyboardActive")
            localDataSource.isSutomKeyboardActive()
        }
    }

    override suspend fun setIsSutomKeyboardActive(active: Boolean) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("setIsSutomKeyboardActive")
            localDataSource.setIsSutomKeyboardActive(active)
        }
    }

    override suspend fun setKeyboardType(type: Int) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("setKeyboardType")
            localDataSource.setKeyboardType(type)
        }
    }

    /**
     * The nullable type from the data source is passed through as is, so callers must supply their
     * own default when it is null.
     */
    override suspend fun getKeyboardType(): Int? {
        return withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("getKeyboardType")
            localDataSource.getKeyboardType()
        }
    }
}
