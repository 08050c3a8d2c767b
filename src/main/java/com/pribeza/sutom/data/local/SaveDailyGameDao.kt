/*
 * Room data access for saved daily game states, matched by the UTC day of a millisecond timestamp
 * plus word and lang.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pribeza.sutom.data.model.SaveDailyGameLocalDataModel

@Dao
interface SaveDailyGameDao {

    /**
     * Dividing by 1000 turns milliseconds into unixepoch seconds, so timestamps anywhere in the
     * same UTC day match whatever the hour.
     */
    @Query("SELECT * FROM save_daily_game WHERE date(:gameDate / 1000, 'unixepoch') = date(gameDate / 1000, 'unixepoch') AND word LIKE :word AND lang LIKE :lang LIMIT 1")
    fun getSavedGameState(gameDate: Long, word: String, lang: String): SaveDailyGameLocalDataModel?

    @Query("SELECT COUNT(*) FROM save_daily_game")
    fun count(): Int

    @Query("DELETE FROM save_daily_game")
    fun deleteAll()

    @Query("DELETE FROM save_daily_game WHERE date(:gameDate / 1000, 'unixepoch') = date(gameDate / 1000, 'unixepoch') AND word LIKE :word AND lang LIKE :lang")
    fun delete(gameDate: Long, word: String, lang: String)

    /**
     * A conflicting row is replaced instead of making the insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(saveDailyGame: SaveDailyGameLocalDataModel)
}
