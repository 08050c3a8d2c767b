package com.pribeza.sutom.data.model

/** A credits-for-XP swap of the shop. */
class StreakApiDataModel {
    companion object {
        const val CREDITS_COST = 80
    }
}
