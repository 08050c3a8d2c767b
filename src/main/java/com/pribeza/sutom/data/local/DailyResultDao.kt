/*
 * Room data-access interface for the daily_result table. It inserts and updates result rows, looks
 * them up by word, word server id, language or calendar day, and deletes them singly, by day, all
 * at once or as duplicates. Day-based queries divide the stored millisecond resultDate by 1000 so
 * SQLite's date() can compare calendar days.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pribeza.sutom.data.model.DailyResultLocalDataModel

@Dao
interface DailyResultDao {
    @Insert
    fun insert(localDataModel: DailyResultLocalDataModel)

    @Update
    fun update(localDataModel: DailyResultLocalDataModel)

    @Query("SELECT * FROM daily_result WHERE word LIKE :word")
    fun findDailyResult(word: String): List<DailyResultLocalDataModel>

    @Query("SELECT * FROM daily_result")
    fun findAll(): List<DailyResultLocalDataModel>

    /**
     * date('now') has no modifier, so it gives the current UTC day and "today" follows UTC, not
     * local time. LIMIT 1 returns one arbitrary match, or null when there is none.
     */
    @Query("SELECT * FROM daily_result WHERE date(resultDate / 1000, 'unixepoch') = date('now') LIMIT 1")
    fun findDailyResultByDate(): DailyResultLocalDataModel?

    @Query("SELECT * FROM daily_result WHERE wordServerId LIKE :wordId  LIMIT 1")
    fun findDailyResultByWordId(wordId: String): DailyResultLocalDataModel?

    @Query("DELETE FROM daily_result WHERE date(resultDate / 1000, 'unixepoch') = date(:givenDate / 1000, 'unixepoch')")
    fun deleteByDate(givenDate: Long)

    @Query("SELECT * FROM daily_result WHERE date(resultDate / 1000, 'unixepoch') = date(:givenDate / 1000, 'unixepoch')")
    fun findDailyResultsByDate(givenDate: Long): List<DailyResultLocalDataModel>

    @Query("DELETE FROM daily_result")
    fun deleteAll()

    @Query("DELETE FROM daily_result WHERE word LIKE :word")
    fun delete(word: String)

    @Query("SELECT * FROM daily_result WHERE lang LIKE :language")
    fun findAllByLanguage(language: String): List<DailyResultLocalDataModel>

    /**
     * For each (word, lang) pair, keeps only the row with the smallest uid. For example, rows with
     * uid 3 and 7 that share word and lang leave only uid 3.
     */
    @Query("DELETE FROM daily_result WHERE uid NOT IN (SELECT MIN(uid) FROM daily_result GROUP BY word, lang)")
    fun deleteDuplicates()
}
