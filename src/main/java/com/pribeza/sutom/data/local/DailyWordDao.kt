/*
 * Room data-access interface for cached daily words, with lookups by word, id or date string, plus
 * listing and clearing. Writes are meant to go through insert, which stamps each row before
 * storing it.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pribeza.sutom.data.model.DailyWordLocalDataModel

@Dao
interface DailyWordDao {
    /**
     * Copies the model with timestamp set to the current epoch milliseconds and passes it to
     * privateInsert, so each insert made here records when the row was stored.
     */
    fun insert(localDataModel: DailyWordLocalDataModel) =
        privateInsert(localDataModel.copy(timestamp = System.currentTimeMillis()))

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun privateInsert(localDataModel: DailyWordLocalDataModel)

    @Query("SELECT * FROM daily_word WHERE word LIKE :word")
    fun findWord(word: String): DailyWordLocalDataModel?

    @Query("SELECT * FROM daily_word WHERE id == :id")
    fun findWordById(id: String): DailyWordLocalDataModel?

    @Query("SELECT * FROM daily_word WHERE date == :date")
    fun findWordByDate(date: String): List<DailyWordLocalDataModel>

    @Query("SELECT * FROM daily_word")
    fun getAll(): List<DailyWordLocalDataModel>

    @Query("DELETE FROM daily_word")
    fun deleteAll()
}
