/*
 * Implements a suspend function type over a CoroutineScope that walks the stored letters in order
 * and has the view model play a sound chosen by each letter's state.
 */
package com.pribeza.sutom.presentation.quest.game

import com.pribeza.sutom.presentation.components.MotusWord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Plays one sound per letter of the last guess, 250 ms apart.
internal class QuestGameViewModelPlaySoundsClosure(
    private val last: ArrayList<MotusWord.MotusChar>,
    private val model: QuestGameViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (motusChar in last) {
            // The indices don't follow state order: CORRECT uses sounds[0], FALSE uses sounds[1]
            // and WRONG_PLACE uses sounds[2]. Any other state plays nothing.
            when (motusChar.state) {
                MotusWord.MotusChar.State.CORRECT -> {
                    model.playSound(model.sounds[0].toInt())
                }

                MotusWord.MotusChar.State.WRONG_PLACE -> {
                    model.playSound(model.sounds[2].toInt())
                }

                MotusWord.MotusChar.State.FALSE -> {
                    model.playSound(model.sounds[1].toInt())
                }

                else -> {}
            }
            // The pause follows every letter, silent ones included, so five letters take about
            // 1250 ms.
            delay(250L)
        }
    }
}
