/*
 * Turns each share effect from the quest game view model into a system share sheet, sending the
 * effect's message as plain text through a chooser started from the held context.
 */
package com.pribeza.sutom.presentation.quest.game

import android.content.Context
import android.content.Intent

import com.pribeza.sutom.R

import kotlinx.coroutines.flow.FlowCollector

internal class ShareEffectCollector(
    private val context: Context,
) : FlowCollector<QuestGameViewModel.Effect> {

    override suspend fun emit(value: QuestGameViewModel.Effect) {
        when (value) {
            is QuestGameViewModel.Effect.ShareEffect -> {
                // An ACTION_SEND intent with EXTRA_TEXT and the text/plain type is what
                // text-sharing apps match, so those apps are offered in the chooser.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, value.message)
                    type = "text/plain"
                }
                // The chooser asks the user to pick an app each time instead of reusing a default
                // handler.
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        context.getString(R.string.share_result_text),
                    ),
                )
            }
        }
    }
}
