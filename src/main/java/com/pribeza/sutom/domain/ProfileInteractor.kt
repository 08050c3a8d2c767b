package com.pribeza.sutom.domain

import com.pribeza.sutom.data.model.ScoreDataModel

/** A player's public profile: the pages of their played grids. */
class ProfileInteractor(private val playerInteractor: PlayerInteractor) {

    suspend fun getHistory(playerId: String, page: Int): Result<ScoreDataModel> =
        playerInteractor.getScores(playerId, page)
}
