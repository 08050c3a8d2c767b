/*
 * Rows of a profile history list: either a dated entry with its preview, or a loading placeholder.
 */
package com.pribeza.sutom.presentation.publicprofile.model

import com.pribeza.sutom.presentation.history.HistoryPreviewUIModel

sealed class ProfileHistoryItem {

    data class HistoryItem(
        val id: String,
        val date: String,
        val flag: String,
        val preview: HistoryPreviewUIModel,
    ) : ProfileHistoryItem()

    /**
     * A singleton, so every loader row is the same instance.
     */
    object Loader : ProfileHistoryItem()
}
