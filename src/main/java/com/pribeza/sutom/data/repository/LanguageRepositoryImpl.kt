/*
 * Stores the chosen language by its short key in the local data source and maps the stored key
 * back to an enum entry, running both calls on the IO dispatcher.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageRepositoryImpl(
    private val localDataSource: LocalDataSource
) : LanguageRepository {

    override suspend fun setLanguage(language: SutomLanguage) {
        withContext(Dispatchers.IO) {
            localDataSource.setLanguage(language.key)
        }
    }

    override suspend fun getLanguage(): SutomLanguage {
        return withContext(Dispatchers.IO) {
            val language = localDataSource.getLanguage()
            // If the stored value matches no entry's key, first throws NoSuchElementException.
            SutomLanguage.entries.first { it.key == language }
        }
    }

    /**
     * Each key is the string written to and compared with storage, so keys must stay unique and
     * unchanged.
     */
    enum class SutomLanguage(val key: String, val flag: String) {
        FRENCH("fr", "\uD83C\uDDEB\uD83C\uDDF7"),
        ENGLISH("en","\uD83C\uDDFA\uD83C\uDDF8"),
        GERMAN("de","\uD83C\uDDE9\uD83C\uDDEA"),
        SPANISH("es","\uD83C\uDDEA\uD83C\uDDF8"),
        ITALIAN("it","\uD83C\uDDEE\uD83C\uDDF9"),
        PORTUGUESE("pt", "\uD83C\uDDF5\uD83C\uDDF9"),
    }

}
