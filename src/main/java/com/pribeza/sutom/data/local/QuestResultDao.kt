/*
 * Room data access for quest results, stored per word and lang. Rows can be looked up by word and
 * language, by uid, or by language alone, and the DAO also offers insert, update, clear and a
 * pruning query.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pribeza.sutom.data.model.QuestResultLocalDataModel

@Dao
interface QuestResultDao {

    /**
     * LIKE ignores ASCII case, and any % or _ in the arguments act as wildcards.
     */
    @Query("SELECT * FROM quest_result WHERE word LIKE :word AND lang LIKE :language")
    fun findQuestResult(word: String, language: String): List<QuestResultLocalDataModel>

    @Query("SELECT * FROM quest_result WHERE uid = :questResultId")
    fun findQuestResultById(questResultId: Int): List<QuestResultLocalDataModel>

    @Insert
    fun insert(questResult: QuestResultLocalDataModel)

    @Query("SELECT * FROM quest_result")
    fun findAll(): List<QuestResultLocalDataModel>

    @Query("SELECT * FROM quest_result WHERE lang LIKE :language")
    fun findAllByLanguage(language: String): List<QuestResultLocalDataModel>

    /**
     * Keeps the lowest uid of each word-and-lang group and deletes the rest, so a pair saved under
     * uids 2 and 5 keeps only 2.
     */
    @Query("DELETE FROM quest_result WHERE uid NOT IN (SELECT MIN(uid) FROM quest_result GROUP BY word, lang)")
    fun deleteDuplicates()

    @Query("DELETE FROM quest_result")
    fun deleteAll()

    @Update
    fun update(questResult: QuestResultLocalDataModel)
}
