/*
 * This file maps string shape ids to drawable resource ids. GridPreviewListItemView calls
 * getShapeById to give the T, M and icon characters their shape. The table is private to this
 * file, so lookups go through getShapeById only.
 */
@file:JvmName("GridPreviewListItemViewKt")

package com.pribeza.sutom.presentation.components

import com.pribeza.sutom.R

/**
 * Keys must match exactly, so "Star.fill" misses and falls back like any other unknown id. When a
 * key repeats, as "timelapse" does, the later pair replaces the earlier one in hashMapOf. Both
 * pairs here point to the same drawable.
 */
private val shapes: HashMap<String, Int> =
    hashMapOf(
        "circle.fill" to R.drawable.circle_fill,
        "star.fill" to R.drawable.star_fill,
        "timelapse" to R.drawable.timelapse,
        "powersleep" to R.drawable.powersleep,
        "diamond.fill" to R.drawable.diamond_fill,
        "octagon.fill" to R.drawable.octagon_fill,
        "peacesign" to R.drawable.peacesign,
        "hexagon.fill" to R.drawable.hexagon_fill,
        "pentagon.fill" to R.drawable.pentagon_fill,
        "seal.fill" to R.drawable.seal_fill,
        "capsule.fill" to R.drawable.capsule_fill,
        "rhombus.fill" to R.drawable.rhombus_fill,
        "shield.fill" to R.drawable.shield_fill,
        "cross.fill" to R.drawable.cross_fill,
        "bolt.fill" to R.drawable.bolt_fill,
        "books.vertical.fill" to R.drawable.books_vertical_fill,
        "circle.dashed.inset.filled" to R.drawable.circle_dashed_inset_filled,
        "circle.dashed" to R.drawable.circle_dashed,
        "cloud.fill" to R.drawable.cloud_fill,
        "drop.halffull" to R.drawable.drop_halffull,
        "face.smiling.inverse" to R.drawable.face_smiling_inverse,
        "fireworks" to R.drawable.fireworks,
        "flame.fill" to R.drawable.flame_fill,
        "gift.fill" to R.drawable.gift_fill,
        "heart.fill" to R.drawable.heart_fill,
        "lightspectrum_horizontal" to R.drawable.lightspectrum_horizontal,
        "mountain.2.fill" to R.drawable.mountain_2_fill,
        "puzzlepiece.extension.fill" to R.drawable.puzzlepiece_extension_fill,
        "puzzlepiece.fill" to R.drawable.puzzlepiece_fill,
        "rainbow" to R.drawable.rainbow,
        "scope" to R.drawable.scope,
        "snowflake" to R.drawable.snowflake,
        "suit.club.fill" to R.drawable.suit_club_fill,
        "suit.diamond.fill" to R.drawable.suit_diamond_fill,
        "suit.heart.fill" to R.drawable.suit_heart_fill,
        "suit.spade.fill" to R.drawable.suit_spade_fill,
        "swirl.circle.righthalf.filled.inverse" to R.drawable.swirl_circle_righthalf_filled_inverse,
        "swirl.circle.righthalf.filled" to R.drawable.swirl_circle_righthalf_filled,
        "target" to R.drawable.target,
        "timelapse" to R.drawable.timelapse,
        "viewfinder" to R.drawable.viewfinder
    )

// Unknown ids fall back to the filled circle
fun getShapeById(id: String): Int = shapes[id] ?: R.drawable.circle_fill
