/*
 * Room data access for the practice_word table: clear, count, bulk insert and look up words, or
 * draw one at random with length and frequency in given lists. The draw skips ABS(RANDOM()) modulo
 * the match count, so 10 matches give an offset from 0 to 9.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pribeza.sutom.data.model.PracticeWordLocalDataModel

@Dao
interface PracticeWordFRDao {

    @Query("DELETE FROM practice_word")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM practice_word")
    fun count(): Int

    @Insert
    fun insertAll(words: List<PracticeWordLocalDataModel>)

    /**
     * Looks at value_clean, not the raw word, and LIKE ignores ASCII case; null when nothing
     * matches.
     */
    @Query("SELECT * FROM practice_word WHERE wordLength == :length AND value_clean LIKE :word LIMIT 1")
    fun findWord(length: Int, word: String): PracticeWordLocalDataModel?

    @Query("SELECT * FROM practice_word WHERE wordLength IN (:lengths) AND frequency IN (:frequency) LIMIT 1 OFFSET ABS(RANDOM()) % (SELECT COUNT(*) from practice_word WHERE wordLength IN (:lengths) AND frequency IN (:frequency) )")
    fun getRandomWordByLengthAndFrequency(lengths: List<Int>, frequency: List<Int>): PracticeWordLocalDataModel
}
