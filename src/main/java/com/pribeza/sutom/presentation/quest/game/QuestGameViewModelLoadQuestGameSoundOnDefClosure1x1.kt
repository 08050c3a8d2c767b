package com.pribeza.sutom.presentation.quest.game

import kotlinx.coroutines.CoroutineScope

// Whether the letters' sounds are played (the audio setting; on when it can't be read).
internal class QuestGameViewModelLoadQuestGameSoundOnDefClosure1x1(
    private val model: QuestGameViewModel,
) : suspend (CoroutineScope) -> Boolean {
    /**
     * When the setting can't be read, this gives true, so the sounds stay on.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        model.settingsInteractor.isAudioOn().getOrDefault(true)
}
