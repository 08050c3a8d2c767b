/*
 * Room data access for the word_es table: loading, clearing and counting words, finding or listing
 * them by length, and random picks.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pribeza.sutom.data.model.WordESLocalDataModel

@Dao
interface WordESDao {
    @Query("SELECT * FROM word_es")
    fun getAll(): List<WordESLocalDataModel>

    /**
     * Rows with a NULL value are not counted by COUNT(value).
     */
    @Query("SELECT COUNT(value) FROM word_es")
    fun count(): Int

    @Query("DELETE FROM word_es")
    fun deleteAll()

    @Insert
    fun insertAll(words: List<WordESLocalDataModel>)

    /**
     * Compares the raw value column using LIKE, which ignores ASCII case; null when nothing
     * matches.
     */
    @Query("SELECT * FROM word_es WHERE wordLength == :length AND value LIKE :word LIMIT 1")
    fun findWord(length: Int, word: String): WordESLocalDataModel?

    @Query("SELECT * FROM word_es WHERE wordLength == :length")
    fun getAllByLength(length: Int): List<WordESLocalDataModel>

    @Query("SELECT * FROM word_es LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from word_es)")
    fun getRandomWord(): WordESLocalDataModel

    /**
     * Only words of that length are counted for the modulo, so the offset stays within them: 20
     * such words give offsets 0 to 19.
     */
    @Query("SELECT * FROM word_es WHERE wordLength == :length LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from word_es WHERE wordLength == :length)")
    fun getRandomWordByLength(length: Int): WordESLocalDataModel
}
