package com.pribeza.sutom.data.model

/** A credits-for-XP swap of the shop. */
class StandardApiDataModel {
    companion object {
        const val CREDITS_COST = 10
    }
}
