/*
 * Room data access for the practice_word_en table: clear, count, bulk insert and look up words, or
 * draw a random word whose length and frequency lie in given lists. The draw skips ABS(RANDOM())
 * modulo the match count, so 40 matches give an offset from 0 to 39.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pribeza.sutom.data.model.PracticeWordENLocalDataModel

@Dao
interface PracticeWordENDao {

    @Query("DELETE FROM practice_word_en")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM practice_word_en")
    fun count(): Int

    @Insert
    fun insertAll(words: List<PracticeWordENLocalDataModel>)

    /**
     * Compares against value_clean rather than the raw word, and LIKE ignores ASCII case; null
     * when no row matches.
     */
    @Query("SELECT * FROM practice_word_en WHERE wordLength == :length AND value_clean LIKE :word LIMIT 1")
    fun findWord(length: Int, word: String): PracticeWordENLocalDataModel?

    @Query("SELECT * FROM practice_word_en WHERE wordLength IN (:lengths) AND frequency IN (:frequency) LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from practice_word_en WHERE wordLength IN (:lengths) AND frequency IN (:frequency) )")
    fun getRandomWordByLengthAndFrequency(lengths: List<Int>, frequency: List<Int>): PracticeWordENLocalDataModel
}
