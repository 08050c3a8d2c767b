/*
 * Declares storing a poke and looking one up by battleId, possibly returning none.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.PokeDataModel

interface PokeRepository {
    suspend fun setPoke(model: PokeDataModel)
    suspend fun getPoke(battleId: String): PokeDataModel?
}
