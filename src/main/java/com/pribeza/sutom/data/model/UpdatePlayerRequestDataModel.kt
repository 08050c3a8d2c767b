package com.pribeza.sutom.data.model

/** A partial update of a player: only the fields that are set are sent (Gson leaves nulls out). */
data class UpdatePlayerRequestDataModel(
    val name: String? = null,
    val email: String? = null,
    val bio: String? = null,
    val emoji: String? = null,
    val stats: String? = null,
    val enableAds: Boolean? = null,
)
