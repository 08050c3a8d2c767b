/*
 * Room data-access interface for duel_state rows, addressed by duelId for lookup and deletion,
 * with a row count and a full wipe.
 */
package com.pribeza.sutom.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pribeza.sutom.data.model.DuelStateLocalDataModel

@Dao
interface DuelStateDao {
    /**
     * REPLACE overwrites a conflicting row instead of failing, so saving a duel's state again
     * replaces what was stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(localDataModel: DuelStateLocalDataModel)

    @Query("DELETE FROM duel_state WHERE duelId LIKE :duelId")
    fun delete(duelId: String)

    @Query("DELETE FROM duel_state")
    fun deleteAll()

    @Query("SELECT * FROM duel_state WHERE duelId LIKE :duelId LIMIT 1")
    fun getDuelState(duelId: String): DuelStateLocalDataModel?

    @Query("SELECT COUNT(*) FROM duel_state")
    fun count(): Int
}
