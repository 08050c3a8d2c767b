/*
 * Contract with a single suspend call posting a WordFeedbackApiDataModel.
 */
package com.pribeza.sutom.data.repository

import com.pribeza.sutom.data.model.WordFeedbackApiDataModel

interface FeedbackRepository {
    suspend fun postDailyWordFeedback(model: WordFeedbackApiDataModel)
}
