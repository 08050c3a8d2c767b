/*
 * Posts a daily word feedback model to the API, tagged with the current player's id. The whole
 * call runs on the IO dispatcher and leaves a Crashlytics log breadcrumb before any network work.
 */
package com.pribeza.sutom.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pribeza.sutom.data.model.WordFeedbackApiDataModel
import com.pribeza.sutom.data.service.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackRepositoryImpl(
    private val apiService: ApiService,
    private val playerRepository: PlayerRepository
) : FeedbackRepository {

    override suspend fun postDailyWordFeedback(model: WordFeedbackApiDataModel) {
        withContext(Dispatchers.IO) {
            FirebaseCrashlytics.getInstance().log("postDailyWordFeedback")
            // The id is resolved before posting, so the request waits on the player repository
            // first.
            val id = playerRepository.getOrCreatePlayerId()
            apiService.postDailyWordFeedback(id, model)
        }
    }
}
