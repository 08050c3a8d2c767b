package com.pribeza.sutom.domain.model

fun BattleEntity.getNbPlayedDuels(playerId: String): Int = this.duels.count {
    it.scores.any { score -> score.playerId == playerId }
}
