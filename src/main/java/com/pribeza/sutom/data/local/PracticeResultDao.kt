/*
 * Room data access for practice results, with lookups by word or by language and a pruning query
 * that keeps one row per word and language pair.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pribeza.sutom.data.model.PracticeResultLocalDataModel

@Dao
interface PracticeResultDao {

    @Query("SELECT * FROM practice_result WHERE word LIKE :word")
    fun findPracticeResult(word: String): List<PracticeResultLocalDataModel>

    @Insert
    fun insert(practiceResult: PracticeResultLocalDataModel)

    @Query("SELECT * FROM practice_result")
    fun findAll(): List<PracticeResultLocalDataModel>

    @Query("SELECT * FROM practice_result WHERE lang LIKE :language")
    fun findAllByLanguage(language: String): List<PracticeResultLocalDataModel>

    /**
     * Each word-and-lang group keeps only its smallest uid, so uids 3, 7 and 9 for one pair leave
     * just 3.
     */
    @Query("DELETE FROM practice_result WHERE uid NOT IN (SELECT MIN(uid) FROM practice_result GROUP BY word, lang)")
    fun deleteDuplicates()

    @Query("DELETE FROM practice_result")
    fun deleteAll()

    @Update
    fun update(practiceResult: PracticeResultLocalDataModel)
}
