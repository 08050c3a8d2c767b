package com.pribeza.sutom.presentation.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One row of the grid: its letters and whether the row is revealed with an animation. */
@Parcelize
data class MotusWord(
    val word: ArrayList<MotusChar>,
    val animate: Boolean
) : Parcelable {

    @Parcelize
    data class MotusChar(
        var value: String,
        var state: State
    ) : Parcelable {
        enum class State {
            EMPTY,
            PENDING_VALIDATION,
            PLACEHOLDER,
            CORRECT,
            WRONG_PLACE,
            FALSE,
            INVISIBLE
        }
    }

    override fun toString(): String = word.filter { it.state != MotusChar.State.EMPTY }.joinToString("") { it.value }
}
