/*
 * Keeps pokes as one list in LocalDataSource, with at most one entry per battleId. Each method
 * takes only the first emission of the list flow. setPoke writes the whole modified list back.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.local.LocalDataSource
import com.pribeza.sutom.data.model.PokeDataModel
import kotlinx.coroutines.flow.first

class PokeRepositoryImpl(
    private val localDataSource: LocalDataSource,
) : PokeRepository {
    override suspend fun setPoke(pokeDataModel: PokeDataModel) {
        // check if poke exists with the same battleId and remove it
        val pokes = localDataSource.getPokeList().first().toMutableList()
        val index = pokes.indexOfFirst { it.battleId == pokeDataModel.battleId }
        // For example, with [A, B] and a new B', the old B is removed and B' is appended, giving
        // [A, B']. The replaced entry moves to the end.
        if (index != -1) {
            pokes.removeAt(index)
        }
        // add the new poke
        pokes.add(pokeDataModel)

        localDataSource.setPokeList(pokes)
    }

    override suspend fun getPoke(battleId: String): PokeDataModel? {
        val pokes = localDataSource.getPokeList().first().toMutableList()
        // Returns null when no stored poke has this battleId.
        return pokes.firstOrNull { it.battleId == battleId }
    }
}
