/*
 * Holds a game's title and whether it is completed or not yet started.
 */
package com.pribeza.sutom.presentation.ffr

data class GameItemModel(
    val title: String,
    val state: State,
) {
    enum class State {
        Completed, NotStarted
    }
}
