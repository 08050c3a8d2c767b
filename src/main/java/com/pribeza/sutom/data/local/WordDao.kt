/*
 * Room data access for the word table: loading, clearing and counting words, finding or listing
 * them by length, and random draws.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pribeza.sutom.data.model.WordLocalDataModel

@Dao
interface WordDao {
    @Query("SELECT * FROM word")
    fun getAll(): List<WordLocalDataModel>

    /**
     * COUNT(value) skips rows whose value is NULL.
     */
    @Query("SELECT COUNT(value) FROM word")
    fun count(): Int

    @Query("DELETE FROM word")
    fun deleteAll()

    @Insert
    fun insertAll(words: List<WordLocalDataModel>)

    /**
     * Matches the raw value column with LIKE, which ignores ASCII case; null when nothing fits.
     */
    @Query("SELECT * FROM word WHERE wordLength == :length AND value LIKE :word LIMIT 1")
    fun findWord(length: Int, word: String): WordLocalDataModel?

    @Query("SELECT * FROM word WHERE wordLength == (:length)")
    fun getAllByLength(length: Int): List<WordLocalDataModel>

    @Query("SELECT * FROM word LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from word)")
    fun getRandomWord(): WordLocalDataModel

    /**
     * The modulo uses the count for that length only, so 12 such words give offsets 0 to 11.
     */
    @Query("SELECT * FROM word WHERE wordLength == (:length) LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from word WHERE wordLength == (:length))")
    fun getRandomWordByLength(length: Int): WordLocalDataModel
}
