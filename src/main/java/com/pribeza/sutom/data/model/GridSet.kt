package com.pribeza.sutom.data.model

import kotlinx.serialization.Serializable

/** A grid theme: its colour set, the shape of misplaced letters and a background image. */
@Serializable
data class GridSet(
    val colors: Colors,
    val shape: Shape? = null,
    val background: Background? = null,
) {
    @Serializable
    data class Colors(
        val id: String,
        val name: String,
        val cost: Int = 0,
        val matched: Color? = null,
        val misplaced: Color? = null,
        val none: Color? = null,
    )

    @Serializable
    data class Color(
        val bg: String? = null,
        val txt: String? = null,
        val shape: String? = null,
    )

    @Serializable
    data class Shape(val id: String? = null)

    @Serializable
    data class Background(val id: String? = null, val url: String? = null)
}
