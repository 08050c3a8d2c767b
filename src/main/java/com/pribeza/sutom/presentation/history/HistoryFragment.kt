package com.pribeza.sutom.presentation.history

import com.pribeza.sutom.presentation.components.MotusWord
import com.pribeza.sutom.utils.WordUtils

// Pads a non-empty history up to six lines with empty words of the same length.
fun List<MotusWord>.addMissingLines(): List<MotusWord> {
    if (this.isEmpty()) {
        return this
    }
    val result = this.toMutableList()
    repeat(6 - this.size) {
        result.add(WordUtils.createEmptyWord(this[0].word.size))
    }
    return result
}
