package com.pribeza.sutom.data.model

/** The board's look, stored by ordinal in the settings. */
enum class GameStyle {
    Simple,
    Modern,
    Bold,
    PokeOriginal,
    PokeStadium,
}
