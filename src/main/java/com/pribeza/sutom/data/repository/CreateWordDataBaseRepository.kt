/*
 * Declares a single suspending call with no arguments that builds the word database.
 */
package com.pribeza.sutom.data.repository

interface CreateWordDataBaseRepository {
    suspend fun createWordDataBase()
}
