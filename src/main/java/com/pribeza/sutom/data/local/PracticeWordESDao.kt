/*
 * Room data access for the practice_word_es table: clear, count, bulk insert and look up words, or
 * pick a random word whose length and frequency are in given lists. The pick skips ABS(RANDOM())
 * modulo the match count, so 25 matches give an offset from 0 to 24.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pribeza.sutom.data.model.PracticeWordESLocalDataModel

@Dao
interface PracticeWordESDao {

    @Query("DELETE FROM practice_word_es")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM practice_word_es")
    fun count(): Int

    @Insert
    fun insertAll(words: List<PracticeWordESLocalDataModel>)

    /**
     * Matches on value_clean, not the raw word, and LIKE ignores ASCII case; null when no row
     * fits.
     */
    @Query("SELECT * FROM practice_word_es WHERE wordLength == :length AND value_clean LIKE :word LIMIT 1")
    fun findWord(length: Int, word: String): PracticeWordESLocalDataModel?

    @Query("SELECT * FROM practice_word_es WHERE wordLength IN (:lengths) AND frequency IN (:frequency) LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from practice_word_es WHERE wordLength IN (:lengths) AND frequency IN (:frequency) )")
    fun getRandomWordByLengthAndFrequency(lengths: List<Int>, frequency: List<Int>): PracticeWordESLocalDataModel
}
