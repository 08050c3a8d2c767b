/*
 * Fetches a stored quest result by id and returns a Result that holds any thrown Throwable as a
 * failure.
 */
package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.QuestResultLocalDataModel
import com.pribeza.sutom.data.repository.QuestRepository

class GetCompletedQuestUseCase(
    private val questRepository: QuestRepository
){
    suspend operator fun invoke(id: Int): Result<QuestResultLocalDataModel> =
        try {
            // The !! turns a missing result into a failure.
            Result.success(questRepository.getQuestResultById(id = id)!!)
        } catch (t: Throwable) {
            Result.failure(t)
        }
}
