package com.pribeza.sutom.presentation.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A finished game shown again on the history screen; wordList is the grid as JSON. */
@Parcelize
data class HistoryPreviewUIModel(
    val word: String,
    val wordList: String,
    val success: Boolean,
    val gameDuration: Long = -1L,
    val date: String,
    val lang: String,
) : Parcelable
