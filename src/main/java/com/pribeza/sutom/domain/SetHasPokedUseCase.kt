/*
 * Records a poke for the given battle key by saving a PokeDataModel stamped with the current time
 * through PokeRepository.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.PokeDataModel
import com.pribeza.sutom.data.repository.PokeRepository
import java.util.Date

class SetHasPokedUseCase(private val pokeRepository: PokeRepository) {
    suspend operator fun invoke(pokeKey: String) {
        val dataModel = PokeDataModel(
            battleId = pokeKey,
            date = Date(),
        )
        pokeRepository.setPoke(dataModel)
    }
}
