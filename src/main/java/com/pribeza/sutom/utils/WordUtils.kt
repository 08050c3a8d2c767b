/*
 * Turns a semicolon-separated list of guesses into scored rows against the word to guess, and
 * builds blank rows of a given length. Each guess is scored in two passes: exact position matches
 * first, then letters present elsewhere, capped by how many unmatched occurrences the word still
 * has.
 */
package com.pribeza.sutom.utils

import com.pribeza.sutom.presentation.components.MotusWord

object WordUtils {


    /**
     * Returns one row per non-blank guess, in grid order; an empty or blank grid gives an empty
     * list.
     */
    fun mapGridToWordList(grid: String, wordToGuess: String): List<MotusWord> {

        return grid.split(";")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { str ->
                val offset = wordToGuess.length - str.length
                // Padding or truncating to the word's length keeps every guess index valid in
                // wordToGuess and in list below; a short guess gets trailing space characters.
                var fixedStr = str;
                if (offset > 0) {
                    fixedStr += " ".repeat(offset)
                } else if (offset < 0) {
                    fixedStr = fixedStr.substring(0, wordToGuess.length)
                }
                fixedStr

            }
            .map { guess ->
                val list: MutableList<MotusWord.MotusChar> = mutableListOf()
                guess.forEachIndexed { index, char ->
                    if (wordToGuess[index].equals(char, true)) {
                        list += MotusWord.MotusChar(
                            value = char.toString().uppercase(),
                            state = MotusWord.MotusChar.State.CORRECT
                        )
                    } else {
                        list += MotusWord.MotusChar(
                            value = char.toString().uppercase(),
                            state = MotusWord.MotusChar.State.FALSE
                        )
                    }
                }
                // Only positions that did not match exactly are revisited. Example: word ABBA,
                // guess BBBB gives CORRECT at indexes 1 and 2; at index 0 every B in the word
                // already sits under a CORRECT cell, so the free count is 0 and the cell stays
                // FALSE.
                guess.forEachIndexed { indexGuess, charGuess ->
                    if (!wordToGuess[indexGuess].equals(charGuess, true)) {
                        if (wordToGuess.contains(charGuess, true)) {

                            val valueCharGuess = charGuess.toString().uppercase()

                            // check how many WRONG_PLACE [MotusWord.MotusChar] already have the value == [valueCharGuess]
                            val wrongPlaceCount = list.count {
                                it.value == valueCharGuess && it.state === MotusWord.MotusChar.State.WRONG_PLACE
                            }

                            // collect the occurrences of [charGuess] in the word to guess, excluding CORRECT positions
                            val list2 = StringBuilder()
                            wordToGuess.forEachIndexed { index2, char2 ->
                                if (char2.equals(charGuess, true) && list[index2].state !== MotusWord.MotusChar.State.CORRECT) {
                                    list2.append(char2)
                                }
                            }

                            // Scanning left to right, a letter becomes WRONG_PLACE only while
                            // fewer cells of that letter are so marked than unmatched occurrences
                            // remain in the word.
                            if (wrongPlaceCount < list2.length) {
                                list[indexGuess] = MotusWord.MotusChar(
                                    value = valueCharGuess,
                                    state = MotusWord.MotusChar.State.WRONG_PLACE
                                )
                            }
                        }
                    }
                }
                MotusWord(ArrayList(list), false)
            }
    }

    /**
     * A zero or negative wordSize yields a row with no cells.
     */
    fun createEmptyWord(wordSize: Int): MotusWord {
        val list: MutableList<MotusWord.MotusChar> = mutableListOf()
        for (i in 0..<wordSize) {
            list += MotusWord.MotusChar(value = "", state = MotusWord.MotusChar.State.EMPTY)
        }
        return MotusWord(ArrayList(list), false)
    }

}
