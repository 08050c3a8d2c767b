/*
 * Describes a grid theme that kotlinx.serialization can read and write, and turns it into the
 * board's style with toStyle, filling every colour or shape the theme leaves out with a fixed
 * fallback.
 */
package com.pribeza.sutom.data.model

import android.graphics.Color
import com.pribeza.sutom.presentation.components.SingleCharTextView
import com.pribeza.sutom.presentation.components.getShapeById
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

    /**
     * One state's colours as hex strings; any of them may be null.
     */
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

/** The grid theme as the board's style (colours given as "#RRGGBB" or "RRGGBB"). */
fun GridSet.toStyle(): SingleCharTextView.Style {
    // Adds a missing # so "C95861" and "#C95861" both parse; null takes the fallback, and text
    // parseColor cannot read throws IllegalArgumentException.
    val color = { value: String?, fallback: String ->
        Color.parseColor(value?.let { if (it.startsWith("#")) it else "#$it" } ?: fallback)
    }
    // With no matched colours the correct cell gets a C95861 background and FFFFFF text; no shape
    // id gives circle.fill.
    return SingleCharTextView.Style(
        id = colors.id,
        default = SingleCharTextView.Style.Colors(color(colors.none?.bg, "#247BA0"), color(colors.none?.txt, "#FFFFFF")),
        correct = SingleCharTextView.Style.Colors(color(colors.matched?.bg, "#C95861"), color(colors.matched?.txt, "#FFFFFF")),
        wrongPlace = SingleCharTextView.Style.Colors(color(colors.misplaced?.bg, "#247BA0"), color(colors.misplaced?.txt, "#FFFFFF")),
        shape = getShapeById(shape?.id ?: "circle.fill"),
        shapeColor = color(colors.misplaced?.shape, "#EAC379"),
    )
}
