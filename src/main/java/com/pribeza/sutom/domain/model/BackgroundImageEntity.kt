package com.pribeza.sutom.domain.model

/** A grid background offered by Remote Config ("gridBackgrounds": a JSON list of {id, url}). */
data class BackgroundImageEntity(
    val id: String,
    val url: String,
)
