/*
 * Plain data for a theme: a name, an id, a background and text color pair for each of the matched,
 * misplaced and none states, and a shape.
 */
package com.pribeza.sutom.presentation.components.dailytheme.model

data class Theme(
    val name: String,
    val id: String,
    val matched: Colors,
    val misplaced: Colors,
    val none: Colors,
    val shape: Shape,
) {
    data class Colors(
        val bg: String,
        val txt: String,
    )

    data class Shape(
        val bg: String,
        val id: String,
    )
}
