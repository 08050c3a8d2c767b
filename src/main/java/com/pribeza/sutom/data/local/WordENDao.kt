/*
 * Room data access for the word_en table: loading, clearing and counting words, finding or listing
 * them by length, and random draws.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pribeza.sutom.data.model.WordENLocalDataModel

@Dao
interface WordENDao {
    @Query("SELECT * FROM word_en")
    fun getAll(): List<WordENLocalDataModel>

    /**
     * COUNT(value) leaves out rows whose value is NULL.
     */
    @Query("SELECT COUNT(value) FROM word_en")
    fun count(): Int

    @Query("DELETE FROM word_en")
    fun deleteAll()

    @Insert
    fun insertAll(words: List<WordENLocalDataModel>)

    /**
     * Matches the raw value column with LIKE, which ignores ASCII case; null when no row fits.
     */
    @Query("SELECT * FROM word_en WHERE wordLength == :length AND value LIKE :word LIMIT 1")
    fun findWord(length: Int, word: String): WordENLocalDataModel?

    @Query("SELECT * FROM word_en WHERE wordLength == :length")
    fun getAllByLength(length: Int): List<WordENLocalDataModel>

    @Query("SELECT * FROM word_en LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from word_en)")
    fun getRandomWord(): WordENLocalDataModel

    /**
     * The modulo uses only the count for that length, keeping the offset inside the filtered rows:
     * 8 such words give offsets 0 to 7.
     */
    @Query("SELECT * FROM word_en WHERE wordLength == :length LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from word_en WHERE wordLength == :length)")
    fun getRandomWordByLength(length: Int): WordENLocalDataModel
}
